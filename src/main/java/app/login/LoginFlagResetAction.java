/*
 * Function0 that clears SignInViewModel's loading state: every branch, including the default,
 * calls setLoading(false) and returns Unit, so the id passed in never changes the effect.
 */
package app.login;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LoginFlagResetAction implements Function0 {
    public final int id;
    public final SignInViewModel viewModel;

    @Override // Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                this.viewModel.setLoading(false);
                break;
            case 1:
                this.viewModel.setLoading(false);
                break;
            case 2:
                this.viewModel.setLoading(false);
                break;
            case 3:
                this.viewModel.setLoading(false);
                break;
            default:
                this.viewModel.setLoading(false);
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * id is stored, but every value leads to the same call.
     */
    public LoginFlagResetAction(SignInViewModel signInViewModel, int id) {
        this.id = id;
        this.viewModel = signInViewModel;
    }
}
