/*
 * Watches text fields on the delete account screen, with the mode given at construction choosing
 * the reaction. Only afterTextChanged acts. Mode 0 copies the typed text into the view model's
 * phone field and refreshes the counter, while every other mode only asks the fragment to refresh
 * its button states. The before-change and on-change callbacks do nothing for any mode.
 */
package app.account;

import android.text.Editable;
import android.text.TextWatcher;

import com.peltato.console.presentation.account.DeleteAccountFragment;

import java.util.List;

public final class DeleteAccountTextWatcher implements TextWatcher {
    /**
     * 0 for the phone field; any other value only triggers the button-state refresh.
     */
    public final int mode;
    public final DeleteAccountFragment owner;

    public DeleteAccountTextWatcher(DeleteAccountFragment deleteAccountFragment, int i) {
        this.mode = i;
        this.owner = deleteAccountFragment;
    }

    private final void ignoreChangeA(int i, int i2, int i3, java.lang.CharSequence charSequence) {
    }

    private final void ignoreChangeB(int i, int i2, int i3, java.lang.CharSequence charSequence) {
    }

    private final void ignoreChangeC(int i, int i2, int i3, java.lang.CharSequence charSequence) {
    }

    private final void ignoreChangeD(int i, int i2, int i3, java.lang.CharSequence charSequence) {
    }

    private final void ignoreChangeE(int i, int i2, int i3, java.lang.CharSequence charSequence) {
    }

    private final void ignoreChangeF(int i, int i2, int i3, java.lang.CharSequence charSequence) {
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        switch (this.mode) {
            case 0:
                String string;
                DeleteAccountFragment deleteAccountFragment = this.owner;
                DeleteAccountViewModel deleteAccountViewModelCreateViewModel = deleteAccountFragment.createViewModel();
                // A null editable, or one whose text is null, is stored as an empty string, so
                // phone is never set to null here.
                if (editable != null) {
                    string = editable.toString();
                } else {
                    string = null;
                }
                if (string == null) {
                    string = "";
                }
                deleteAccountViewModelCreateViewModel.phone = string;
                // Runs after the phone is stored, so the counter reads the new value.
                deleteAccountFragment.updateCounter();
                break;
            case 1:
                List list = DeleteAccountFragment.REASONS;
                this.owner.updateButtonStates();
                break;
            default:
                List list2 = DeleteAccountFragment.REASONS;
                this.owner.updateButtonStates();
                break;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(java.lang.CharSequence charSequence, int i, int i2, int i3) {
        // Empty for every mode, so nothing happens before a change.
        switch (this.mode) {
        }
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(java.lang.CharSequence charSequence, int i, int i2, int i3) {
        switch (this.mode) {
        }
    }
}
