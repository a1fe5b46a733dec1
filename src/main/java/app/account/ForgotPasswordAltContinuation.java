/*
 * Continuation that stores the resumed value, flags label and calls
 * ForgotPasswordFragment.collectPending again with itself. It always reports suspension, whatever
 * that call returns.
 */
package app.account;

import com.peltato.console.presentation.account.ForgotPasswordFragment;

public final class ForgotPasswordAltContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final ForgotPasswordFragment fragment;

    public ForgotPasswordAltContinuation(ForgotPasswordFragment fragment, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting only the sign bit leaves the low bits of label unchanged, so 1 becomes
        // 0x80000001.
        this.label |= Integer.MIN_VALUE;
        ForgotPasswordFragment.collectPending(this.fragment, this);
        return kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
