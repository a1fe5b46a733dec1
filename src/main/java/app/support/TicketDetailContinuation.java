/*
 * A continuation frame for `TicketDetailFragment.resumeTicketDetail`. On resumption it stores the
 * result, marks itself as resumed and calls that function again with itself, so the function
 * carries on from the step recorded in `label`.
 */
package app.support;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import com.peltato.console.presentation.support.TicketDetailFragment;

public final class TicketDetailContinuation extends ContinuationImpl {
    public Object result;
    /**
     * The low bits hold the step at which the suspend function paused.
     */
    public int label;
    public final TicketDetailFragment fragment;

    public TicketDetailContinuation(TicketDetailFragment ticketDetailFragment, Continuation completion) {
        super(completion);
        this.fragment = ticketDetailFragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks the continuation as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        // The re-entered function reads `result` and `label` back from this frame to decide where
        // to carry on.
        TicketDetailFragment.resumeTicketDetail(this.fragment, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
