/*
 * Continuation frame for LoginFragment.observeLoading, holding the fragment, the resume result and
 * the state label. On resume, invokeSuspend stores the result and calls observeLoading again with
 * this frame.
 */
package app.login;

import com.peltato.console.presentation.login.LoginFragment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoginFragmentContinuationP extends ContinuationImpl {
    public Object result;
    /**
     * Resume point stored by observeLoading; invokeSuspend sets its sign bit.
     */
    public int label;
    public final LoginFragment fragment;

    public LoginFragmentContinuationP(LoginFragment loginFragment, Continuation continuation) {
        super(continuation);
        this.fragment = loginFragment;
    }

    @Override // ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the resume so the suspend function continues from its saved label
        this.label |= Integer.MIN_VALUE;
        LoginFragment.observeLoading(this.fragment, this);
        // The marker is returned regardless, so observeLoading's return value is dropped here.
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
