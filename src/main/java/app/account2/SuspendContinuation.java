/*
 * Continuation for AccountFragment.awaitPending: on resume it keeps the result, flags itself as
 * resumed and calls awaitPending again with itself.
 */
package app.account2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SuspendContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final AccountFragment fragment;

    public SuspendContinuation(AccountFragment accountFragment, Continuation continuation) {
        super(continuation);
        this.fragment = accountFragment;
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        this.result = p0;
        // The sign bit tells awaitPending that this continuation is being resumed, not freshly
        // started.
        this.label |= Integer.MIN_VALUE;
        AccountFragment.awaitPending(this.fragment, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
