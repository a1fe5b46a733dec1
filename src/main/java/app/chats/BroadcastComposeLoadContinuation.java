/*
 * Carries the suspended state of BroadcastComposeFragment.collectPending. invokeSuspend records
 * the value it is resumed with in result, flags label, and calls collectPending again with this
 * same object so it can continue from the stored state.
 */
package app.chats;

import com.peltato.console.presentation.more.BroadcastComposeFragment;

// Continuation state for BroadcastComposeFragment's suspending collector
public final class BroadcastComposeLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final BroadcastComposeFragment fragment;

    public BroadcastComposeLoadContinuation(BroadcastComposeFragment broadcastComposeFragment, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.fragment = broadcastComposeFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit, leaving the lower bits of label as they were.
        this.label |= Integer.MIN_VALUE;
        BroadcastComposeFragment.collectPending(this.fragment, this);
        return kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
