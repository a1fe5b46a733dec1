/*
 * Continuation for the static ChatSyncManager.catchUpAccount, which takes hub as its first
 * argument; invokeSuspend saves the resumed result, sets the top bit of stateBits while keeping
 * the lower bits, and calls catchUpAccount again with itself.
 */
package app.chat.realtime;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {

    public long timestamp;
    public int attempt;
    public String cacheKey;
    public Object result;
    public int stateBits;
    public final ChatSyncManager hub;

    public ResumeContinuation(ChatSyncManager hub, ContinuationImpl completion) {
        super(completion);
        this.hub = hub;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateBits |= Integer.MIN_VALUE;
        return ChatSyncManager.catchUpAccount(hub, null, this);
    }
}
