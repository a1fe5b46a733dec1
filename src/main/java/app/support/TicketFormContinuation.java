/*
 * Holds the suspended state of TicketFormFragment.observeFormState. When resumed, invokeSuspend
 * stores the result, sets the sign bit of label and calls observeFormState again with this same
 * object, then returns COROUTINE_SUSPENDED.
 */
package app.support;

import com.peltato.console.presentation.support.TicketFormFragment;

// Continuation of TicketFormFragment.observeFormState.
public final class TicketFormContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;

    public final TicketFormFragment fragment;
    public int label;

    public TicketFormContinuation(TicketFormFragment fragment, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        TicketFormFragment.observeFormState(this.fragment, this);
        return kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
