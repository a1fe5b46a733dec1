/*
 * Back-press handling for LoginFragment, chosen by id. Id 0 steps back inside the flow while a
 * step is active and closes the screen otherwise; any other id hands the press to the view model's
 * handleBack.
 */
package app.login;

import com.peltato.console.presentation.login.LoginFragment;

import androidx.activity.OnBackPressedCallback;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class LoginFragmentBackCallback extends OnBackPressedCallback {
    public final int id;
    public final LoginFragment this$0;

    @Override // OnBackPressedCallback
    public final void handleOnBackPressed() {
        switch (this.id) {
            case 0:
                LoginFragment loginFragment = this.this$0;
                // Step back inside the flow while a step is active, otherwise leave the screen
                if (loginFragment.createViewModel().activeStep.getValue() != null) {
                    loginFragment.createViewModel().stepBack();
                } else {
                    loginFragment.getViewModel().close();
                }
                return;
            default:
                // Any id other than 0 leaves the decision entirely to handleBack.
                this.this$0.createViewModel().handleBack();
                return;
        }
    }

    public LoginFragmentBackCallback(LoginFragment loginFragment, int id) {
        // Created disabled via super(false), so handleOnBackPressed only runs after the callback
        // is enabled elsewhere.
        super(false);
        this.id = id;
        this.this$0 = loginFragment;
    }
}
