/*
 * Continuation for SecurityFragment.observeAppLock2. It saves the resumed value, marks label and
 * calls that method again with itself, then always reports suspension.
 */
package app.account;

import com.peltato.console.presentation.account.SecurityFragment;

public final class SecurityAltContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final SecurityFragment fragment;

    public SecurityAltContinuation(SecurityFragment fragment, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit changes, so a label of 2 reads 0x80000002 afterwards.
        this.label |= Integer.MIN_VALUE;
        SecurityFragment.observeAppLock2(this.fragment, this);
        return kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
