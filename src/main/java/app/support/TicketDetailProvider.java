/*
 * Zero-argument callback for TicketDetailFragment selected by kind. Kind 0 returns the view
 * model's current composerState as a String. Any other kind asks the view model to reload and
 * returns Unit.
 */
package app.support;

import com.peltato.console.presentation.support.TicketDetailFragment;

public final class TicketDetailProvider implements kotlin.jvm.functions.Function0 {

    public final int kind;
    public final TicketDetailFragment fragment;

    public TicketDetailProvider(TicketDetailFragment ticketDetailFragment, int kind) {
        this.kind = kind;
        this.fragment = ticketDetailFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return (String) ((kotlinx.coroutines.flow.StateFlow) this.fragment.createViewModel().composerState).getValue();
            default:
                this.fragment.createViewModel().reload();
                return kotlin.Unit.INSTANCE;
        }
    }
}
