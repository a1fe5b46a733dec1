/*
 * Builds, shows and returns a confirmation bottom sheet from the sheet_confirm layout. The two
 * wrapper methods pass every argument unchanged to showConfirmSheet. That method reads a defaults
 * bit mask to null out optional arguments, binds each required child view, and fills in text, icon
 * tint and an optional type-to-confirm field. It wires both buttons through one shared boolean
 * holder. When the context is a LifecycleOwner, a DialogDismisser is added as that lifecycle's
 * observer, and AttachStateListener removes it when the window detaches.
 */
package app.avatar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.peltato.console.R;

import app.listeners.ClickActions;
import app.ui.binding.FieldRowBinding;
import app.ui.binding.SectionCardBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.Pair;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ConfirmSheets {
    /** {@link #showConfirmSheet} under the name the security overview's Google row calls. */
    public static BottomSheetDialog show(Context context, String title, String message, String confirmText, boolean destructive, String cancelText, Integer iconRes, String footnote, String confirmPhrase, String confirmPhraseLabel, Function0 onConfirm, int defaults) {
        return showConfirmSheet(context, title, message, confirmText, destructive, cancelText, iconRes, footnote, confirmPhrase, confirmPhraseLabel, onConfirm, defaults);
    }

    /** {@link #showConfirmSheet} under the name of its defaults form, as the shell's handlers call it. */
    public static BottomSheetDialog showConfirmSheet$default(Context context, String title, String message, String confirmText, boolean destructive, String cancelText, Integer iconRes, String footnote, String confirmPhrase, String confirmPhraseLabel, Function0 onConfirm, int defaults) {
        return showConfirmSheet(context, title, message, confirmText, destructive, cancelText, iconRes, footnote, confirmPhrase, confirmPhraseLabel, onConfirm, defaults);
    }

    public static BottomSheetDialog showConfirmSheet(final Context context, String title, String message, String confirmText, final boolean destructive, String cancelText, Integer iconRes, String footnote, String confirmPhrase, String confirmPhraseLabel, final Function0 onConfirm, int defaults) {
        Pair pair;
        // Each bit of defaults nulls one optional argument, whatever the caller passed: 32 cancel
        // text, 64 icon, 128 footnote, 256 phrase, 512 phrase label. For example, defaults 96 sets
        // bits 32 and 64, so cancelText and iconRes are ignored: the cancel button keeps its
        // layout label and the icon tile is left untouched.
        String cancelLabel = (defaults & 32) != 0 ? null : cancelText;
        Integer icon = (defaults & 64) != 0 ? null : iconRes;
        String footnoteText = (defaults & 128) != 0 ? null : footnote;
        String phrase = (defaults & 256) != 0 ? null : confirmPhrase;
        String phraseLabel = (defaults & 512) != 0 ? null : confirmPhraseLabel;
        // Only title and message are checked for null; confirmText is passed straight to setText.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(message, "message");
        final BottomSheetDialog dialog = new BottomSheetDialog(context);
        // Inflated without a parent; the root later becomes the sheet's content view.
        View inflate = LayoutInflater.from(context).inflate(R.layout.sheet_confirm, null, false);
        // missingId is set before each lookup. If a lookup returns null, the exception thrown
        // after the nested ifs names the view that was missing. The lookups run in this fixed
        // order.
        int missingId = R.id.btnCancel;
        MaterialButton cancelButton = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.btnCancel);
        if (cancelButton != null) {
            missingId = R.id.btnConfirm;
            MaterialButton confirmButton = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.btnConfirm);
            if (confirmButton != null) {
                missingId = R.id.iconTile;
                FrameLayout iconTile = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.iconTile);
                if (iconTile != null) {
                    missingId = R.id.ivIcon;
                    ImageView iconView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.ivIcon);
                    if (iconView != null) {
                        missingId = R.id.tvFootnote;
                        TextView footnoteView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvFootnote);
                        if (footnoteView != null) {
                            missingId = R.id.tvMessage;
                            TextView messageView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvMessage);
                            if (messageView != null) {
                                missingId = R.id.tvTitle;
                                TextView titleView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvTitle);
                                if (titleView != null) {
                                    missingId = R.id.typeField;
                                    View find = ViewBindings.findChildViewById(inflate, R.id.typeField);
                                    if (find != null) {
                                        FieldRowBinding typeField = FieldRowBinding.bind(find);
                                        TextView typeInput = typeField.input;
                                        // The layout root is cast to LinearLayout, so a different
                                        // root type throws ClassCastException.
                                        LinearLayout rootLayout = (LinearLayout) inflate;
                                        // This binding goes to the phrase watcher, which enables
                                        // or dims a button in it as the typed text changes.
                                        final SectionCardBinding sectionCardBinding = new SectionCardBinding(rootLayout, cancelButton, confirmButton, iconTile, iconView, footnoteView, messageView, titleView, typeField);
                                        titleView.setText(title);
                                        messageView.setText(message);
                                        confirmButton.setText(confirmText);
                                        if (cancelLabel != null) {
                                            cancelButton.setText(cancelLabel);
                                        }
                                        // With no icon, the tile stays as the layout defines it.
                                        // With an icon, destructive picks danger colours over
                                        // brand colours: the first colour of the pair tints the
                                        // image and the second tints the tile background.
                                        if (icon != null) {
                                            iconTile.setVisibility(0);
                                            iconView.setImageResource(icon.intValue());
                                            if (destructive) {
                                                pair = new Pair(Integer.valueOf(R.color.danger), Integer.valueOf(R.color.danger_soft));
                                            } else {
                                                pair = new Pair(Integer.valueOf(R.color.brand), Integer.valueOf(R.color.brand_soft));
                                            }
                                            int intValue = ((Number) pair.getFirst()).intValue();
                                            int intValue2 = ((Number) pair.getSecond()).intValue();
                                            iconView.setImageTintList(ColorStateList.valueOf(context.getColor(intValue)));
                                            iconTile.setBackgroundTintList(ColorStateList.valueOf(context.getColor(intValue2)));
                                        }
                                        // When a confirmation phrase is given, it has to be typed before confirming.
                                        if (phrase != null) {
                                            View root = typeField.root;
                                            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                            root.setVisibility(0);
                                            typeField.labelText.setText(phraseLabel);
                                            typeInput.setHint(phrase);
                                            // The button starts disabled at 0.4 alpha, and the
                                            // phrase is also shown as the input hint.
                                            // TextChangeListener kind 0 compares the trimmed input
                                            // with the trimmed phrase and restores alpha 1 on a
                                            // match. A null phraseLabel leaves the label empty.
                                            confirmButton.setEnabled(false);
                                            confirmButton.setAlpha(0.4f);
                                            typeInput.addTextChangedListener(new TextChangeListener(phrase, 0, sectionCardBinding));
                                        }
                                        footnoteView.setText(footnoteText);
                                        // 0 is View.VISIBLE and 8 is View.GONE, so the footnote
                                        // takes no space when there is no footnote text.
                                        footnoteView.setVisibility(footnoteText != null ? 0 : 8);
                                        // destructive also recolours the confirm button, and
                                        // through ActionClickListener it adds haptic feedback on
                                        // confirm.
                                        if (destructive) {
                                            confirmButton.setBackgroundTintList(ColorStateList.valueOf(context.getColor(R.color.destructive)));
                                            confirmButton.setTextColor(context.getColor(R.color.brand_foreground));
                                        }
                                        final Ref.BooleanRef flagHolder = new Ref.BooleanRef();
                                        // Kind 0 selects the confirm-sheet branch of
                                        // ActionClickListener.
                                        confirmButton.setOnClickListener(new ActionClickListener(flagHolder, destructive, dialog, onConfirm, 0));
                                        cancelButton.setOnClickListener(new ClickActions(flagHolder, 3, dialog));
                                        dialog.setContentView(rootLayout);
                                        // State 3 is BottomSheetBehavior.STATE_EXPANDED, so the
                                        // sheet opens fully; with skipCollapsed it skips the
                                        // collapsed state when dragged down.
                                        dialog.getBehavior().setState(3);
                                        dialog.getBehavior().setSkipCollapsed(true);
                                        // Only a context that is itself a LifecycleOwner, such as
                                        // a ComponentActivity, gets the lifecycle link; other
                                        // contexts skip this block.
                                        Lifecycle lifecycle = context instanceof LifecycleOwner ? ((LifecycleOwner) context).getLifecycle() : null;
                                        if (lifecycle != null) {
                                            final DialogDismisser dialogDismisser = new DialogDismisser(dialog);
                                            lifecycle.addObserver(dialogDismisser);
                                            Window window = dialog.getWindow();
                                            if (window != null) {
                                                View decorView = window.getDecorView();
                                                if (decorView != null) {
                                                    // The observer is removed only through this
                                                    // listener, which is attached only when both the
                                                    // window and its decor view exist.
                                                    decorView.addOnAttachStateChangeListener(new AttachStateListener(lifecycle, dialogDismisser));
                                                }
                                            }
                                        }
                                        // The sheet is already showing when returned, so callers
                                        // can keep the dialog and dismiss it themselves.
                                        dialog.show();
                                        return dialog;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, a layout without tvFootnote fails
        // with that resource's name in the message.
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
