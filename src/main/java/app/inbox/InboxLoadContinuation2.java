/*
 * Resumption state for InboxFragment.observeSearchBar2: invokeSuspend stores the delivered result,
 * flags label and re-enters that function with itself.
 */
package app.inbox;

import com.peltato.console.presentation.inbox.InboxFragment;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class InboxLoadContinuation2 extends ContinuationImpl {
    public Object result;
    public int label;
    public final InboxFragment fragment;

    public InboxLoadContinuation2(InboxFragment inboxFragment, Continuation continuation) {
        super(continuation);
        this.fragment = inboxFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption, so the re-entered function reuses the state saved here;
        // COROUTINE_SUSPENDED is returned rather than that call's result.
        this.label |= Integer.MIN_VALUE;
        InboxFragment.observeSearchBar2(this.fragment, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
