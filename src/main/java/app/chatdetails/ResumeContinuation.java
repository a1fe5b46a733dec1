/*
 * Resumption state for MessagesViewModel.loadMessages: it stores the value it was resumed with and
 * re-enters loadMessages with itself.
 */
package app.chatdetails;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {
    public String name;
    public Object result;
    public int labelState;
    public final MessagesViewModel owner;

    public ResumeContinuation(MessagesViewModel messagesViewModel, ContinuationImpl completion) {
        super(completion);
        this.owner = messagesViewModel;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Only the sign bit is set; the lower bits of labelState are left unchanged.
        this.labelState |= Integer.MIN_VALUE;  // 0x80000000
        return MessagesViewModel.loadMessages(this.owner, null, this);
    }
}
