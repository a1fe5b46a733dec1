/*
 * Continuation for SecurityFragment.observeUser3. It saves the resumed value, marks label and
 * calls that method again with itself, then always reports suspension.
 */
package app.account;

import com.peltato.console.presentation.account.SecurityFragment;

public final class SecurityContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final SecurityFragment fragment;

    public SecurityContinuation(SecurityFragment fragment, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit changes, so a label of 1 reads 0x80000001 afterwards.
        this.label |= Integer.MIN_VALUE;
        SecurityFragment.observeUser3(this.fragment, this);
        return kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
