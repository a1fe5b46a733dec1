package app.support;

import com.peltato.console.R;
import com.peltato.console.presentation.support.TicketSentFragment;

// Click handlers of TicketSentFragment's buttons.
public final class TicketSentClickListener implements qb.l_2 {
    public final int index;

    public final TicketSentFragment fragment;

    public TicketSentClickListener(TicketSentFragment fragment, int i) {
        this.index = i;
        this.fragment = fragment;
    }

    @Override
    public final Object k(Object p1) {
        // Index 0 handles one button; any other index opens the ticket detail.
        switch (this.index) {
            case 0: {
                e0.e_2.n(this.fragment).e();
                return cb.l_2.a;
            }
            default: {
                v2.x_2 baseFragment = this.fragment;
                String id = baseFragment.X().getString("id");
                // Without an "id" argument the click does nothing.
                if (id != null) {
                    d3.b0_2 options = new d3.b0_2(false, false, com.peltato.console.R.id.ticketSentFragment, true, false, -1, -1, -1, -1);
                    e0.e_2.n(baseFragment).d(com.peltato.console.R.id.ticketDetailFragment, d7.b_2.f(new cb.e_2("ticketId", id)), options);
                }
                return cb.l_2.a;
            }
        }
    }
}
