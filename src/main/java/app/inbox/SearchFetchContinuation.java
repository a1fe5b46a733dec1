/*
 * Resumption state for InboxViewModel.findConversationById: invokeSuspend records the result,
 * flags label as resuming and re-enters that method with itself, passing null for both regular
 * arguments.
 */
package app.inbox;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SearchFetchContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final InboxViewModel viewModel;

    public SearchFetchContinuation(InboxViewModel inboxViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = inboxViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.findConversationById(null, null, this);
    }
}
