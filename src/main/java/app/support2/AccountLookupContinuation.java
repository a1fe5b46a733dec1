package app.support2;

import java.util.Iterator;

public final class AccountLookupContinuation extends ib.c_2 {
    public String accountId;
    public final ChatResolver resolver;
    public Object input;
    public int state;
    public String chatId;
    public String name;
    public Iterator accounts;

    public AccountLookupContinuation(ChatResolver chatResolver, ib.c_2 continuationImpl) {
        super(continuationImpl);
        this.resolver = chatResolver;
    }

    @Override
    public final Object q(Object obj) {
        this.input = obj;
        this.state |= Integer.MIN_VALUE;
        // Sets the top bit of state, keeps the low bits, and re-enters resolveChat with three
        // nulls and this object.
        return this.resolver.resolveChat(null, null, null, this);
    }
}
