/*
 * Holds the state of InboxStateHandler.openConversation across a suspension; invokeSuspend saves
 * the resumed value, sets the sign bit of label and re-enters that method with null and this
 * object.
 */
package app.inbox;

import app.coroutines.NotificationTarget;

public final class ResultContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public NotificationTarget owner;
    public Object result;
    public final InboxStateHandler delegate;
    public int label;

    public ResultContinuation(InboxStateHandler inboxStateHandler, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.delegate = inboxStateHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells the re-entered method that this is a resume.
        this.label |= Integer.MIN_VALUE;
        return this.delegate.openConversation(null, this);
    }
}
