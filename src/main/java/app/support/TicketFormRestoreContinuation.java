/*
 * Continuation object for TicketFormFragment.observeSubmitState. Resuming it records the result in
 * result, sets label's sign bit, and re-enters observeSubmitState with this continuation, always
 * returning COROUTINE_SUSPENDED to the caller.
 */
package app.support;

import com.peltato.console.presentation.support.TicketFormFragment;

// Continuation of TicketFormFragment.observeSubmitState.
public final class TicketFormRestoreContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;

    public final TicketFormFragment fragment;
    public int label;

    public TicketFormRestoreContinuation(TicketFormFragment fragment, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        TicketFormFragment.observeSubmitState(this.fragment, this);
        return kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
