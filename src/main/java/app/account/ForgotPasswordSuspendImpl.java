/*
 * Continuation object for ForgotPasswordFragment.collectEffects: when resumed, it stores the
 * incoming result and re-enters that function with itself as the continuation.
 */
package app.account;

import com.peltato.console.presentation.account.ForgotPasswordFragment;

public final class ForgotPasswordSuspendImpl extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final ForgotPasswordFragment fragment;

    public ForgotPasswordSuspendImpl(ForgotPasswordFragment forgotPasswordFragment, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.fragment = forgotPasswordFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks label with its sign bit before re-entering; the low bits are left as they were.
        this.label |= Integer.MIN_VALUE;
        ForgotPasswordFragment.collectEffects(this.fragment, this);
        return kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
