/*
 * Text watcher that acts only after a change; the before-change and on-change callbacks do nothing
 * for any kind. The kind set at construction decides the role of the two Object fields. Kind 0
 * enables a confirm button only for an exact phrase, kind 1 rebinds an action row with a fixed
 * string, and any other kind hides a field error and recomputes ApiKeysFragment's create state.
 */
package app.avatar;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.button.MaterialButton;
import com.peltato.console.presentation.more.ApiKeysFragment;

import app.rows.RowTextBinder;
import app.ui.binding.ActionRowBinding;
import app.ui.binding.FieldRowBinding;
import app.ui.binding.SectionCardBinding;
import app.ui.binding.ShotItemBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class TextChangeListener implements TextWatcher {
    public final int kind;
    public final Object listener;
    public final Object listener2;

    public TextChangeListener(ActionRowBinding actionRowBinding, String text) {
        this.kind = 1;
        this.listener2 = actionRowBinding;
        this.listener = text;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        String srcText;
        switch (this.kind) {
            case 0:
                SectionCardBinding sectionCardBinding = (SectionCardBinding) this.listener2;
                String entered = null;
                // A null editable leaves entered null, which never equals the trimmed phrase, so
                // the button stays disabled.
                if (editable != null && (srcText = editable.toString()) != null) {
                    entered = StringsKt.trim(srcText).toString();
                }
                // The confirm button is only enabled once the typed text matches.
                boolean matches = Intrinsics.areEqual(entered, StringsKt.trim((String) this.listener).toString());
                MaterialButton materialButton = (MaterialButton) sectionCardBinding.card;
                materialButton.setEnabled(matches);
                // The 0.4 alpha matches the dimmed look ConfirmSheets gives the button when it
                // disables it.
                materialButton.setAlpha(matches ? 1.0f : 0.4f);
                return;
            case 1:
                // The two-argument constructor stores the string in listener and the binding in
                // listener2, which matches these casts.
                RowTextBinder.bindText((ActionRowBinding) this.listener2, (String) this.listener);
                return;
            default:
                ShotItemBinding shotItemBinding = (ShotItemBinding) this.listener;
                FieldRowBinding fieldRowBinding = (FieldRowBinding) shotItemBinding.fieldLabel;
                // 8 is View.GONE, so a shown error disappears as soon as the user edits, before
                // the create state is recomputed.
                fieldRowBinding.errorText.setVisibility(8);
                ApiKeysFragment.updateCreateState(shotItemBinding, (ApiKeysFragment) this.listener2);
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.kind) {
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.kind) {
        }
    }

    /**
     * Callers must pass objects that match the casts for their kind; ConfirmSheets passes the
     * phrase, 0 and a SectionCardBinding.
     */
    public TextChangeListener(Object listener, int kind, Object listener2) {
        this.kind = kind;
        this.listener = listener;
        this.listener2 = listener2;
    }
}
