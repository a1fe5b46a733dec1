package com.peltato.console.presentation;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.support.TextChangeHandler;

import app.chat2.ShowKeyboardRunnable;

import com.peltato.console.R;

import java.util.ArrayList;

import app.avatar.ChatUtilsKt;
import app.avatar.FocusChangeListener;

import kotlin.jvm.functions.Function1;

import kotlin.text.StringsKt;

import kotlin.collections.CollectionsKt;

/**
 * Six display boxes with one transparent EditText laid over them. The EditText holds the real
 * input and the boxes only mirror `code`, so all typing, paste and autofill go through a single
 * field.
 */
public final class CodeBoxesView extends FrameLayout {
    public static final int UNSET = 0;
    
    public final ArrayList<TextView> codeBoxes;
    public final EditText inputField;
    public Function1 onCodeChanged;
    public Function1 onCodeComplete;
    public String code;
    public boolean ignoreTextChange;
    public boolean errorState;
    /** The message of the error the boxes show (set by setError); empty when there is none. */
    public String errorMessage = "";
    
    
    public CodeBoxesView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.code = "";
        
        // 0 is LAYOUT_DIRECTION_LTR, so the digit order stays left to right even in right-to-left
        // locales.
        this.setLayoutDirection(UNSET);
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        int tileGap = ChatUtilsKt.dpToPx(context, 8);
        ArrayList<TextView> boxes = new ArrayList<>(6);
        for (int index = 0; index < 6; ++index) {
            TextView box = new TextView(context);
            box.setGravity(17);
            box.setTextSize(2, 22.0F);
            box.setTextColor(context.getColor(R.color.foreground));
            box.setImportantForAccessibility(2);
            // Zero width with weight 1 splits the row evenly across the six boxes, whatever the
            // view's width.
            LinearLayout.LayoutParams slot = new LinearLayout.LayoutParams(UNSET, ChatUtilsKt.dpToPx(context, 52), 1.0F);
            // The gap goes only before the second and later boxes, so the row has no leading
            // margin.
            if (index > UNSET) {
                slot.setMarginStart(tileGap);
            }
            container.addView(box, slot);
            boxes.add(box);
        }
        this.codeBoxes = boxes;
        this.addView(container, new FrameLayout.LayoutParams(-1, -2));
        EditText hiddenField = new EditText(context);
        hiddenField.setBackground(null);
        // Transparent text and no cursor keep the typed digits hidden. The field is added after
        // the box row, so it sits on top and still takes touches and input.
        hiddenField.setTextColor(context.getColor(android.R.color.transparent));
        hiddenField.setCursorVisible(false);
        hiddenField.setInputType(InputType.TYPE_CLASS_NUMBER);
        hiddenField.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // This autofill hint lets an SMS one-time code fill the field directly.
        hiddenField.setAutofillHints("smsOTPCode");
        hiddenField.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_YES);
        hiddenField.setContentDescription(context.getString(R.string.code_content_description));
        hiddenField.addTextChangedListener(new TextChangeHandler(5, this));
        hiddenField.setOnFocusChangeListener(new FocusChangeListener(0, this));
        this.inputField = hiddenField;
        this.addView(this.inputField, new FrameLayout.LayoutParams(-1, ChatUtilsKt.dpToPx(context, 52)));
        this.updateBoxes();
    }
    
    
    public final Function1 getOnCodeChanged() { return this.onCodeChanged; }
    
    public final void setOnCodeChanged(Function1 listener) { this.onCodeChanged = listener; }
    
    public final Function1 getOnCodeComplete() { return this.onCodeComplete; }
    
    public final void setOnCodeComplete(Function1 listener) { this.onCodeComplete = listener; }
    
    public final String getCode() { return this.code; }
    
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        this.inputField.setEnabled(enabled);
        this.setAlpha(enabled ? 1.0F : 0.5F);
    }
    
    
    /**
     * Every box gets the error background until the next text change or reset() clears errorState.
     */
    public final void showError() {
        this.errorState = true;
        this.updateBoxes();
    }
    
    /**
     * setFieldText suppresses handleTextChange, so a reset fires neither onCodeChanged nor
     * onCodeComplete.
     */
    public final void reset() {
        this.errorState = false;
        this.code = "";
        this.setFieldText("");
        this.updateBoxes();
    }
    
    /**
     * Marks the boxes with an error for [message] (read out as the view's description); a null or
     * empty message clears the error state.
     */
    public final void setError(String message) {
        this.errorState = message != null && !message.isEmpty();
        this.errorMessage = this.errorState ? message : "";
        this.setContentDescription(this.errorState ? message : null);
        this.updateBoxes();
    }

    /** Redraws the boxes and puts the focus (and keyboard) back on the input, e.g. when the screen resumes. */
    public final void refresh() {
        this.updateBoxes();
        this.requestInputFocus();
    }

    /** Empties the boxes and clears any error, like reset(). */
    public final void clear() {
        this.reset();
    }

    /** Empties the boxes and clears any error (reset()), under the name the phone screens call. */
    public final void clearCode() {
        this.reset();
    }

    /** Puts the focus and keyboard on the input (requestInputFocus()), under the name the code screens call. */
    public final void focusInput() {
        this.requestInputFocus();
    }

    /** Puts the focus and keyboard on the input, under the name the forgot-password screen calls. */
    public final void focus() {
        this.requestInputFocus();
    }

    /** Empties the boxes and clears any error (reset()), under the name the email-change screen calls after a refused code. */
    public final void e() {
        this.reset();
    }

    /** Empties the boxes and clears any error (reset()), under the name the email-change screen calls when a code goes to another address. */
    public final void b() {
        this.reset();
    }

    /** Puts the focus and keyboard on the input, under the name the email-change screen calls on its code step. */
    public final void c() {
        this.requestInputFocus();
    }

    /**
     * The input's text watcher: handles a change of the field's text as {@link #handleTextChange}
     * does, under the name the watcher calls.
     */
    public static final void onCodeChanged(CodeBoxesView view, String text) {
        handleTextChange(view, text);
    }

    public final void requestInputFocus() {
        final EditText field = this.inputField;
        
        field.requestFocus();
        // Posted to the field's queue, so it runs after the focus request above has been handled.
        field.post(new ShowKeyboardRunnable(field, UNSET));
    }
    
    
    public final void updateBoxes() {
        int position = UNSET;
        
        for (Object element : this.codeBoxes) {
            int index = position++;
            if (index < 0) { CollectionsKt.throwIndexOverflow(); }
            TextView boxView = (TextView) element;
            Character ch = StringsKt.getOrNull(code, index);
            String charText = ch == null ? null : String.valueOf(ch);
            boxView.setText(charText == null ? "" : charText);
            
            // The box for the next digit (or the last box) is highlighted while focused
            int activeIndex = code.length();
            // Clamped to 5, so with all six digits entered the last box stays highlighted rather
            // than none.
            if (activeIndex > 5) { activeIndex = 5; }
            
            int background = 0;
            if (errorState) { background = R.drawable.bg_code_box_error;}
            
            else if (inputField.hasFocus()) {
                if (index == activeIndex) { background = R.drawable.bg_code_box_active; }
                
                else background = R.drawable.bg_code_box;
            } else background = R.drawable.bg_code_box;
            
            
            boxView.setBackgroundResource(background);
        }
    }
    
    /**
     * Programmatic writes set ignoreTextChange, so handleTextChange skips the echo of this text
     * and cannot recurse. The caret is put at the end.
     */
    private final void setFieldText(String text) {
        this.ignoreTextChange = true;
        EditText field = this.inputField;
        field.setText(text);
        field.setSelection(text.length());
        this.ignoreTextChange = false;
    }
    
    /**
     * Non-digits are dropped first, so pasted text such as "12-34 56" becomes "123456".
     */
    public static final void handleTextChange(CodeBoxesView view, String text) {
        if (!view.ignoreTextChange) {
            StringBuilder digitsBuilder = new StringBuilder();
            
            String filteredText;
            
            for (int index = 0, length = text.length(); index < length; ++index) {
                char char_ = text.charAt(index);
                
                if (Character.isDigit(char_)) { digitsBuilder.append(char_); }
            }
            String digitsText = digitsBuilder.toString();
            
            // After an error, keep only the digits typed beyond the previous code
            if (view.errorState) {
                // The first edit after showError() clears the error state, whatever was typed.
                view.errorState = false;
                if (digitsText.length() > view.code.length()) {
                    int startIndex = digitsText.length() - view.code.length();
                    filteredText = StringsKt.takeLast(digitsText, startIndex);
                } else {
                    filteredText = "";
                }
                
            } else {
                filteredText = digitsText;
            }
            
            String limitedText = StringsKt.take(filteredText, 6);
            // The field is rewritten only when filtering changed the text. The rewritten text does
            // not trigger this handler again.
            if (!limitedText.equals(text)) { view.setFieldText(limitedText); }
            
            boolean complete;
            // This must be computed before `code` is reassigned below. It is true only on the
            // change from fewer than six digits to six, so onCodeComplete fires once per fill and
            // not on later edits while full.
            if (limitedText.length() == 6 && view.code.length() < 6) { complete = true; }
            else complete = false;
            
            
            // `code` is updated before the boxes and the callbacks, so listeners calling getCode()
            // see the new value.
            view.code = limitedText;
            view.updateBoxes();
            
            Function1 changed = view.onCodeChanged;
            if (changed != null) { changed.invoke(limitedText); }
            
            if (complete) {
                Function1 completeLambda = view.onCodeComplete;
                if (completeLambda != null) { completeLambda.invoke(limitedText); }
            }
        }
    }
    
}
