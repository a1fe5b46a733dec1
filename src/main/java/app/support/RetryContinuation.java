/*
 * Holds the suspended state of TicketComposeViewModel.sendDraft between suspension points. result
 * keeps the value it was resumed with and label tracks how far the state machine has run.
 * invokeSuspend re-enters sendDraft with this object as its continuation.
 */
package app.support;

public final class RetryContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;

    public int label;

    public final TicketComposeViewModel viewModel;

    public RetryContinuation(TicketComposeViewModel ticketComposeViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = ticketComposeViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the call as resumed
        this.label |= 0x80000000;
        return TicketComposeViewModel.sendDraft(this.viewModel, null, null, false, null, this);
    }
}
