/*
 * A click listener whose constructor int chooses the action: 0 clears the sign-in view model's
 * error, and any other value resets that view model.
 */
package app.login;

import android.view.View;

import com.peltato.console.presentation.login.LoginFragment;

public final class LoginClickListener implements View.OnClickListener {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ LoginFragment fragment;

    public LoginClickListener(LoginFragment loginFragment, int i) {
        this.$r8$classId = i;
        this.fragment = loginFragment;
    }

    @Override
    public final void onClick(View v) {
        switch (this.$r8$classId) {
            case 0:
                // The clicked view v is ignored; both branches act only through the fragment's
                // view model.
                this.fragment.createViewModel().clearError();
                return;
            default:
                this.fragment.createViewModel().reset();
                return;
        }
    }
}
