/*
 * Continuation frame for LoginCodeFragment.observeCodeError4 that keeps the fragment, the resume
 * result and the state label across suspension. On resume, invokeSuspend saves the result and
 * calls observeCodeError4 again with this frame.
 */
package app.login;

import com.peltato.console.presentation.login.LoginCodeFragment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoginCodeContinuationU extends ContinuationImpl {
    public Object result;
    /**
     * Resume point stored by observeCodeError4; its sign bit is set on resume.
     */
    public int label;
    public final LoginCodeFragment fragment;

    public LoginCodeContinuationU(LoginCodeFragment loginCodeFragment, Continuation continuation) {
        super(continuation);
        this.fragment = loginCodeFragment;
    }

    @Override // ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the resume so the suspend function continues from its saved label
        this.label |= Integer.MIN_VALUE;
        LoginCodeFragment.observeCodeError4(this.fragment, this);
        // The call's return value is discarded; returning the marker tells the resume machinery to
        // stop at this frame.
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
