package app.inbox;

import com.peltato.console.presentation.inbox.InboxFragment;

public final class InboxLoadContinuation extends ib.c_2 {
    public Object result;
    public int label;
    public final InboxFragment fragment;

    public InboxLoadContinuation(InboxFragment inboxFragment, gb.c_2 continuation) {
        super(continuation);
        this.fragment = inboxFragment;
    }

    /**
     * Unlike the other continuations, this ignores the result of observeChatTarget2 and always
     * reports suspension.
     */
    @Override
    public final Object q(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        InboxFragment.observeChatTarget2(this.fragment, this);
        return hb.a_2.COROUTINE_SUSPENDED;
    }
}
