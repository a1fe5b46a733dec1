package app.login;

import com.peltato.console.presentation.login.LoginFragment;

public final class LoginContinuation2 extends ib.c_2 {
    public Object result;
    public int label;
    public final LoginFragment fragment;
    public LoginContinuation2(LoginFragment fragment, gb.c_2 completion) {
        super(completion);
        this.fragment = fragment;
    }
    @Override
    public final Object q(Object result) {
        this.result = result;
        // Marks the continuation as resumed.
        label |= -2147483648;
        LoginFragment.continueLogin(fragment, this);
        return hb.a_2.COROUTINE_SUSPENDED;
    }
}
