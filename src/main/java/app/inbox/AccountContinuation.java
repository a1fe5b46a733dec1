/*
 * Carries InboxViewModel.findConversationForChat across a suspension: invokeSuspend records the
 * resumed value, flags label and re-enters that method with a null first argument and this object.
 */
package app.inbox;

import app.coroutines.NotificationTarget;

public final class AccountContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public NotificationTarget owner;
    public Object result;
    public int label;
    public final InboxViewModel delegate;

    public AccountContinuation(InboxViewModel inboxViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.delegate = inboxViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in the sign bit tells the re-entered method that this is a resume, not a fresh
        // call.
        this.label |= Integer.MIN_VALUE;
        return this.delegate.findConversationForChat(null, this);
    }
}
