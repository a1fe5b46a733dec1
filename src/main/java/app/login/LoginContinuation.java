package app.login;

public final class LoginContinuation extends ib.c_2 {
    public SignInViewModel viewModelRef;
    public Object result;
    public final SignInViewModel viewModel;
    public int state;

    public LoginContinuation(SignInViewModel viewModel, ib.c_2 continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object q(Object obj) {
        this.result = obj;
        // Stores the resumed result and sets the sign bit of state before handing this object back
        // to registerCode.
        this.state |= Integer.MIN_VALUE;
        return SignInViewModel.registerCode(this.viewModel, null, this);
    }
}
