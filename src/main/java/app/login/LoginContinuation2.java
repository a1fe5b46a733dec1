/*
 * Coroutine continuation for a login step of LoginFragment: when resumed, it stores the incoming
 * result and calls LoginFragment.continueLogin with itself, so result, label and fragment travel
 * together.
 */
package app.login;

import com.peltato.console.presentation.login.LoginFragment;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoginContinuation2 extends ContinuationImpl {
    public Object result;
    public int label;
    public final LoginFragment fragment;
    public LoginContinuation2(LoginFragment fragment, Continuation completion) {
        super(completion);
        this.fragment = fragment;
    }
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the continuation as resumed.
        label |= -2147483648;
        LoginFragment.continueLogin(fragment, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
