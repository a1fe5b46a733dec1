package app.inbox;

import com.peltato.console.model.response.WaAccount;

import java.util.Iterator;

/**
 * Keeps accountId, the iterator and the current account between suspensions of
 * findConversationForAccounts, then calls that method again with itself.
 */
public final class AccountsLoadContinuation extends ib.c_2 {
    public String accountId;
    public Iterator iterator;
    public WaAccount account;
    public Object result;
    public int label;
    public final InboxViewModel owner;

    public AccountsLoadContinuation(InboxViewModel inboxViewModel, ib.c_2 continuation) {
        super(continuation);
        this.owner = inboxViewModel;
    }

    @Override
    public final Object q(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        zb.i pattern = InboxViewModel.NUMBERING_PREFIX_PATTERN;
        return this.owner.findConversationForAccounts(null, null, this);
    }
}
