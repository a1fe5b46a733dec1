/*
 * Suspension frame for ChatsViewModel.loadChats. Resuming stores the value, sets the sign bit of
 * label, re-enters loadChats with this frame and returns whatever loadChats returns.
 */
package app.chats;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ChatsViewModel viewModel;

    public ResultContinuation(ChatsViewModel chatsViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.viewModel = chatsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ChatsViewModel.loadChats(this.viewModel, this);
    }
}
