/*
 * Keeps the forgot-password screen's buttons in step with its text fields: after every edit the
 * watcher calls ForgotPasswordFragment.updateButtonStates, whatever its caseId. caseId only tells
 * apart instances attached to different fields. All three switch branches do the same thing, and
 * the before-change and on-change callbacks do nothing, so button state is recomputed once per
 * edit, after the Editable has already changed.
 */
package app.account;

import android.text.Editable;
import android.text.TextWatcher;

import com.peltato.console.presentation.account.ForgotPasswordFragment;

public final class ForgotPasswordTextWatcher implements TextWatcher {
    public final int caseId;
    public final ForgotPasswordFragment fragment;

    public ForgotPasswordTextWatcher(ForgotPasswordFragment forgotPasswordFragment, int i) {
        this.caseId = i;
        this.fragment = forgotPasswordFragment;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable s) {
        switch (this.caseId) {
            case 0:
                this.fragment.updateButtonStates();
                break;
            case 1:
                this.fragment.updateButtonStates();
                break;
            default:
                this.fragment.updateButtonStates();
                break;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        int i = this.caseId;
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        int i = this.caseId;
    }

    private final void ignoreChangeA(int start, int before, int count, CharSequence text) {
    }

    private final void ignoreChangeB(int start, int before, int count, CharSequence text) {
    }

    private final void ignoreChangeC(int start, int before, int count, CharSequence text) {
    }

    private final void ignoreChangeD(int start, int before, int count, CharSequence text) {
    }

    private final void ignoreChangeE(int start, int before, int count, CharSequence text) {
    }

    private final void ignoreChangeF(int start, int before, int count, CharSequence text) {
    }
}
