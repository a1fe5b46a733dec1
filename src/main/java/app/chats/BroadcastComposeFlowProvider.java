package app.chats;

import com.peltato.console.presentation.more.BroadcastComposeFragment;

public final class BroadcastComposeFlowProvider extends rb.l_2 implements qb.a_2 {
    public final int which;
    public final BroadcastComposeFragment fragment;

    public BroadcastComposeFlowProvider(BroadcastComposeFragment broadcastComposeFragment, int which) {
        super(0);
        this.which = which;
        this.fragment = broadcastComposeFragment;
    }

    @Override
    public final Object a() {
        // which values 0 and 1 pick their own source from W(). Every other value shares the last
        // source.
        switch (this.which) {
            case 0:
                return this.fragment.W().h();
            case 1:
                return this.fragment.W().f();
            default:
                return this.fragment.W().e();
        }
    }
}
