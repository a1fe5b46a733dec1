package app.chats;

import com.peltato.console.presentation.more.YouFragment;

// Continuation state for YouFragment's suspending collector
public final class YouFragmentLoadContinuation extends ib.c_2 {
    public Object result;
    public int label;
    public final YouFragment fragment;

    public YouFragmentLoadContinuation(YouFragment youFragment, gb.c_2 continuation) {
        super(continuation);
        this.fragment = youFragment;
    }

    @Override
    public final Object q(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks a resumed call, so collectNotifications continues
        // from its saved state.
        this.label |= Integer.MIN_VALUE;
        YouFragment.collectNotifications(this.fragment, this);
        return hb.a_2.COROUTINE_SUSPENDED;
    }
}
