/*
 * Continuation object that resumes the static ChatSyncManager.loadLatestSeq: it stores the resumed
 * result, sets the top bit of stateBits while keeping the lower bits, and calls back in with
 * itself.
 */
package app.chat.realtime;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConnectContinuation extends ContinuationImpl {

    public String cacheKey;
    public Object result;
    public int stateBits;
    public final ChatSyncManager hub;

    public ConnectContinuation(ChatSyncManager hub, ContinuationImpl completion) {
        super(completion);
        this.hub = hub;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateBits |= Integer.MIN_VALUE;
        // hub is passed explicitly because loadLatestSeq is static.
        return ChatSyncManager.loadLatestSeq(hub, null, this);
    }
}
