/*
 * Text watcher shared by two screens, chosen by kind. For 0 it hands the edit to ResultUtils with
 * an item binding, a chat picker adapter, a reference holder and a context. Otherwise it hides a
 * field's error text and lets SendPacingFragment re-evaluate its save button. The generic fields
 * target, item and extra are cast differently for each kind, so the constructor arguments must
 * match the kind passed.
 */
package app.chat3;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.dispatch2.ResultUtils;
import app.ui.binding.ContentBinding;
import app.ui.binding.FieldRowBinding;
import app.ui.binding.ItemActionBinding;

import com.peltato.console.model.response.WaAccount;
import com.peltato.console.presentation.connections.SendPacingFragment;

public final class TextChangeHandler implements TextWatcher {
    public final Object extra;
    public final androidx.viewbinding.ViewBinding holder;
    public final Object item;
    public final Object target;
    public final int kind;

    /**
     * The argument order differs from the field order: kind comes last here.
     */
    public TextChangeHandler(androidx.viewbinding.ViewBinding holder, Object target, Object item, Object extra, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.target = target;
        this.item = item;
        this.extra = extra;
    }

    private void unusedChangeA(int i, int i2, int i3, CharSequence charSequence) {
    }

    private void unusedChangeB(int i, int i2, int i3, CharSequence charSequence) {
    }

    private void unusedChangeC(int i, int i2, int i3, CharSequence charSequence) {
    }

    private void unusedChangeD(int i, int i2, int i3, CharSequence charSequence) {
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        switch (this.kind) {
            // Kind 0 does no work of its own; all reaction to the edit happens in
            // handleTextChanged.
            case 0:
                ResultUtils.handleTextChanged((ItemActionBinding) this.holder, (PickChatAdapter) this.target, (kotlin.jvm.internal.Ref.ObjectRef) this.item, (Context) this.extra);
                return;
            default:
                View tvError = ((FieldRowBinding) this.holder).errorText;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tvError, "tvError");
                // 8 is View.GONE, so the error text stops taking up space as soon as the user
                // edits.
                tvError.setVisibility(8);
                ((SendPacingFragment) this.target).updateSaveButton((ContentBinding) this.item, (WaAccount) this.extra);
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Only the finished text is acted on, so the earlier notifications are ignored.
        switch (this.kind) {
            default:
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (this.kind) {
            default:
                return;
        }
    }
}
