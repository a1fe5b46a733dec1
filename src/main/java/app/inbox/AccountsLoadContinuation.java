/*
 * Keeps the state of InboxViewModel.findConversationForAccounts while it is suspended; on resume
 * invokeSuspend stores the value, sets the sign bit of label and calls that method again with two
 * nulls and this object.
 */
package app.inbox;

import com.peltato.console.model.response.WaAccount;

import java.util.Iterator;

public final class AccountsLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String accountId;
    public Iterator iterator;
    public WaAccount account;
    public Object result;
    public int label;
    public final InboxViewModel owner;

    public AccountsLoadContinuation(InboxViewModel inboxViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = inboxViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resumption of the suspended method.
        this.label |= Integer.MIN_VALUE;
        kotlin.text.Regex pattern = InboxViewModel.NUMBERING_PREFIX_PATTERN;
        return this.owner.findConversationForAccounts(null, null, this);
    }
}
