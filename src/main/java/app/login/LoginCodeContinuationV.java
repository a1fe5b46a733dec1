/*
 * Continuation frame for LoginCodeFragment.collectStates, holding the fragment, the resume result
 * and the state label. invokeSuspend stores the result and re-enters collectStates with this frame
 * when the awaited work resumes.
 */
package app.login;

import com.peltato.console.presentation.login.LoginCodeFragment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoginCodeContinuationV extends ContinuationImpl {
    public Object result;
    /**
     * Resume point stored by collectStates; invokeSuspend sets its sign bit.
     */
    public int label;
    public final LoginCodeFragment fragment;

    public LoginCodeContinuationV(LoginCodeFragment loginCodeFragment, Continuation continuation) {
        super(continuation);
        this.fragment = loginCodeFragment;
    }

    @Override // ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the resume so the suspend function continues from its saved label
        this.label |= Integer.MIN_VALUE;
        LoginCodeFragment.collectStates(this.fragment, this);
        // The suspension marker is returned unconditionally, so collectStates' return value never
        // reaches the resume machinery.
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
