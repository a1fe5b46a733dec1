package app.inbox;

import app.coroutines.NotificationTarget;

/**
 * Continuation for InboxViewModel.findConversationForChat. It stores the resumed result and calls
 * that method again with itself.
 */
public final class AccountContinuation extends ib.c_2 {
    public NotificationTarget owner;
    public Object result;
    public int label;
    public final InboxViewModel delegate;

    public AccountContinuation(InboxViewModel inboxViewModel, ib.c_2 continuation) {
        super(continuation);
        this.delegate = inboxViewModel;
    }

    @Override
    public final Object q(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.delegate.findConversationForChat(null, this);
    }
}
