/*
 * Continuation for ChatSyncManager.fetchChanges; its public fields are open to ChatSyncManager,
 * and invokeSuspend stores the result, sets the top bit of stateBits and re-enters fetchChanges
 * with itself.
 */
package app.chat.realtime;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReconnectContinuation extends ContinuationImpl {

    public long since;
    public int delay;
    public int count;
    public String cacheKey;
    public Object result;
    public int stateBits;
    public final ChatSyncManager hub;

    public ReconnectContinuation(ChatSyncManager hub, ContinuationImpl completion) {
        super(completion);
        this.hub = hub;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateBits |= Integer.MIN_VALUE;
        return hub.fetchChanges(null, 0L, this);
    }
}
