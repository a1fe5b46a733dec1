/*
 * Continuation frame for ChatResolver.resolveChat that carries an account id, a chat id, a name
 * and an account iterator. invokeSuspend records the resumed value in input, sets the sign bit of
 * state and re-enters resolveChat with three null arguments and this frame.
 */
package app.support2;

import java.util.Iterator;

public final class AccountLookupContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String accountId;
    public final ChatResolver resolver;
    public Object input;
    public int state;
    public String chatId;
    public String name;
    public Iterator accounts;

    public AccountLookupContinuation(ChatResolver chatResolver, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.resolver = chatResolver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        this.state |= Integer.MIN_VALUE;
        return this.resolver.resolveChat(null, null, null, this);
    }
}
