/*
 * Resumption record for a suspending call in InboxFragment. It keeps the resumed value and the
 * state label, and on resume it calls InboxFragment.observeList2 again with itself, so that
 * function can pick up its saved state.
 */
package app.inbox;

import com.peltato.console.presentation.inbox.InboxFragment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class InboxFragmentContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    /**
     * The fragment whose observeList2 call is resumed.
     */
    public final InboxFragment fragment;

    public InboxFragmentContinuation(InboxFragment inboxFragment, Continuation continuation) {
        super(continuation);
        this.fragment = inboxFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the call as a resumption of the suspended state machine.
        this.label |= Integer.MIN_VALUE;
        InboxFragment.observeList2(this.fragment, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
