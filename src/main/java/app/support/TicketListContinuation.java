/*
 * A continuation frame for `TicketListFragment.resumeTicketList`. On resumption it stores the
 * result, sets the sign bit of `label` to mark itself as resumed, and calls that function again
 * with itself.
 */
package app.support;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import com.peltato.console.presentation.support.TicketListFragment;

public final class TicketListContinuation extends ContinuationImpl {
    public Object result;
    /**
     * The low bits record the step at which the suspend function paused.
     */
    public int label;
    public final TicketListFragment fragment;

    public TicketListContinuation(TicketListFragment ticketListFragment, Continuation completion) {
        super(completion);
        this.fragment = ticketListFragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks the continuation as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        // The re-entered function reads `result` and `label` back from this frame.
        TicketListFragment.resumeTicketList(this.fragment, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
