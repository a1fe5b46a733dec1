package app.chats;

import com.peltato.console.presentation.more.YouFragment;

public final class YouFragmentContinuation2 extends ib.c_2 {

    public final YouFragment fragment;
    public int label;
    public Object result;

    public YouFragmentContinuation2(YouFragment fragment, gb.c_2 continuation) {
        super(continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object q(Object obj) {
        // Stores the resumed value and sets label's top bit while keeping its low bits, then
        // re-enters collectSignInAlerts with this continuation.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        YouFragment.collectSignInAlerts(this.fragment, this);
        return hb.a_2.COROUTINE_SUSPENDED;
    }
}
