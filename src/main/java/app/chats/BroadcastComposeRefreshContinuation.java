package app.chats;

import com.peltato.console.presentation.more.BroadcastComposeFragment;

// Continuation state for BroadcastComposeFragment's suspending collector
public final class BroadcastComposeRefreshContinuation extends ib.c_2 {
    public Object result;
    public int label;
    public final BroadcastComposeFragment fragment;

    public BroadcastComposeRefreshContinuation(BroadcastComposeFragment broadcastComposeFragment, gb.c_2 continuation) {
        super(continuation);
        this.fragment = broadcastComposeFragment;
    }

    @Override
    public final Object q(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks a resumed call, so collectEffects resumes from its
        // saved state instead of starting over.
        this.label |= Integer.MIN_VALUE;
        BroadcastComposeFragment.collectEffects(this.fragment, this);
        return hb.a_2.COROUTINE_SUSPENDED;
    }
}
