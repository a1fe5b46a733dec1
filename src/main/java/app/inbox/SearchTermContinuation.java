/*
 * Resumption state for InboxViewModel.restoreSnapshot: term keeps a string across its suspension,
 * and invokeSuspend records the result, flags label and re-enters that method.
 */
package app.inbox;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SearchTermContinuation extends ContinuationImpl {
    public String term;
    public Object result;
    public int label;
    public final InboxViewModel viewModel;

    public SearchTermContinuation(InboxViewModel inboxViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = inboxViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return InboxViewModel.restoreSnapshot(this.viewModel, this);
    }
}
