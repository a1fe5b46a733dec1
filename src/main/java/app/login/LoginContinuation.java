/*
 * Keeps the suspended state of SignInViewModel.registerCode. On resume it stores the incoming
 * result, ORs Integer.MIN_VALUE into state and calls registerCode again with itself.
 */
package app.login;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoginContinuation extends ContinuationImpl {
    public SignInViewModel viewModelRef;
    public Object result;
    public final SignInViewModel viewModel;
    public int state;

    public LoginContinuation(SignInViewModel viewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return SignInViewModel.registerCode(this.viewModel, null, this);
    }
}
