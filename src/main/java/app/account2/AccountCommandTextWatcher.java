/*
 * Reacts to edits in the account command edit fragment's text fields. After each change, kind 0
 * (the URL field) hides that field's error text and then recomputes the fragment's enabled state;
 * any other kind only recomputes the enabled state. The before-change and during-change callbacks
 * do nothing for either kind.
 */
package app.account2;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.ui.binding.FieldRowBinding;
import com.peltato.console.presentation.connections.AccountCommandEditFragment;
import kotlin.jvm.internal.Intrinsics;

public final class AccountCommandTextWatcher implements TextWatcher {
    public final int kind;
    public final AccountCommandEditFragment fragment;

    public AccountCommandTextWatcher(AccountCommandEditFragment accountCommandEditFragment, int i) {
        this.kind = i;
        this.fragment = accountCommandEditFragment;
    }

    // Empty text-change callbacks; only afterTextChanged does any work.
    private final void skipBeforeTextChanged(int start, int before, int count, CharSequence charSequence) {}

    private final void skipOnTextChanged(int start, int before, int count, CharSequence charSequence) {}

    private final void skipBeforeTextChangedOther(int start, int before, int count, CharSequence charSequence) {}

    private final void skipOnTextChangedOther(int start, int before, int count, CharSequence charSequence) {}

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.kind) {
            case 0:
                AccountCommandEditFragment accountCommandEditFragment = this.fragment;
                FieldRowBinding fieldRowBinding = accountCommandEditFragment.urlField;
                // If urlField has not been set yet, this throws
                // UninitializedPropertyAccessException naming the property, so the throw null
                // after it is never reached.
                if (fieldRowBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("urlField");
                    throw null;
                }
                View tvError = fieldRowBinding.errorText;
                Intrinsics.checkNotNullExpressionValue(tvError, "tvError");
                // 8 is View.GONE: the error text disappears as soon as the user edits the URL, and
                // its row then takes no space.
                tvError.setVisibility(8);
                // Both kinds end by calling updateEnabledState, so any edit in a watched field
                // re-evaluates the enabled state.
                accountCommandEditFragment.updateEnabledState();
                return;
            default:
                this.fragment.updateEnabledState();
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        switch (this.kind) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        switch (this.kind) {
            case 0:
                return;
            default:
                return;
        }
    }
}
