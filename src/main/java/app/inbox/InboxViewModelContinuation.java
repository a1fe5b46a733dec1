/*
 * Resumption record for InboxViewModel.loadChatsForScope. On resume it stores the result, marks
 * the label and calls loadChatsForScope again with null arguments and itself.
 */
package app.inbox;

import java.util.ArrayList;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class InboxViewModelContinuation extends ContinuationImpl {
    public ArrayList items;
    public Object result;
    public int label;
    public final InboxViewModel viewModel;

    public InboxViewModelContinuation(InboxViewModel inboxViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.viewModel = inboxViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the call as a resumption of the suspended state machine.
        this.label |= Integer.MIN_VALUE;
        kotlin.text.Regex pattern = InboxViewModel.NUMBERING_PREFIX_PATTERN;
        // The result of that call, possibly the suspension marker, is passed straight back to the
        // caller.
        return this.viewModel.loadChatsForScope(null, null, this);
    }
}
