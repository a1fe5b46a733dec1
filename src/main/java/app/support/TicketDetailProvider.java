package app.support;

import com.peltato.console.presentation.support.TicketDetailFragment;

/**
 * kind 0 returns the current composer text; any other kind reloads the ticket and returns unit.
 */
public final class TicketDetailProvider implements qb.a_2 {

    public final int kind;
    public final TicketDetailFragment fragment;

    public TicketDetailProvider(TicketDetailFragment ticketDetailFragment, int kind) {
        this.kind = kind;
        this.fragment = ticketDetailFragment;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                return (String) ((dc.p0_2) this.fragment.createViewModel().composerState.N).getValue();
            default:
                this.fragment.createViewModel().reload();
                return cb.l_2.a;
        }
    }
}
