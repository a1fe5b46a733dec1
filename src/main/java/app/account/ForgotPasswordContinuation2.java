/*
 * Continuation object for the suspending ForgotPasswordFragment.collectResend. On resume it keeps
 * the value in result, flags label and calls collectResend again with itself, so that function
 * continues from its saved point.
 */
package app.account;

import com.peltato.console.presentation.account.ForgotPasswordFragment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ForgotPasswordContinuation2 extends ContinuationImpl {
    public Object result;
    public int label;
    public final ForgotPasswordFragment fragment;

    public ForgotPasswordContinuation2(ForgotPasswordFragment forgotPasswordFragment, Continuation continuation) {
        super(continuation);
        this.fragment = forgotPasswordFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells collectResend it is being resumed, not called afresh.
        this.label |= Integer.MIN_VALUE;
        ForgotPasswordFragment.collectResend(this.fragment, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
