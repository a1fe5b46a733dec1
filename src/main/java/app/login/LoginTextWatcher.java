/*
 * Watches login text fields and calls LoginFragment.onInputChanged after every edit. Both selector
 * values behave the same, and the before-change and on-change callbacks do nothing.
 */
package app.login;

import android.text.Editable;
import android.text.TextWatcher;

import com.peltato.console.presentation.login.LoginFragment;

public final class LoginTextWatcher implements TextWatcher {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ LoginFragment fragment;

    public LoginTextWatcher(LoginFragment loginFragment, int i) {
        this.$r8$classId = i;
        this.fragment = loginFragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.$r8$classId) {
            case 0:
                LoginFragment.onInputChanged(this.fragment);
                return;
            default:
                LoginFragment.onInputChanged(this.fragment);
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.$r8$classId) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.$r8$classId) {
            case 0:
                return;
            default:
                return;
        }
    }
}
