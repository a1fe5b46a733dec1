package app.chats;

import com.peltato.console.presentation.more.YouFragment;

// Continuation state for YouFragment's suspending collector
public final class YouFragmentRefreshContinuation extends ib.c_2 {
    public Object result;
    public int label;
    public final YouFragment fragment;

    public YouFragmentRefreshContinuation(YouFragment youFragment, gb.c_2 continuation) {
        super(continuation);
        this.fragment = youFragment;
    }

    @Override
    public final Object q(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks a resumed call, so collectCache continues from its
        // saved state.
        this.label |= Integer.MIN_VALUE;
        YouFragment.collectCache(this.fragment, this);
        return hb.a_2.COROUTINE_SUSPENDED;
    }
}
