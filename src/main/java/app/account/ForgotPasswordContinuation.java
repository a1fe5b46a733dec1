/*
 * Continuation for the suspend function ForgotPasswordFragment.collectStep. When resumed, it
 * records the incoming result and calls collectStep again with itself, so the function continues
 * from its stored state.
 */
package app.account;

import com.peltato.console.presentation.account.ForgotPasswordFragment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ForgotPasswordContinuation extends ContinuationImpl {
    public final ForgotPasswordFragment fragment;
    public Object result;
    public int label;

    public ForgotPasswordContinuation(ForgotPasswordFragment forgotPasswordFragment, Continuation continuation) {
        super(continuation);
        this.fragment = forgotPasswordFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this call as a resumption, so collectStep uses this object
        // rather than creating another continuation.
        this.label |= Integer.MIN_VALUE;
        ForgotPasswordFragment.collectStep(this.fragment, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
