/*
 * Callback actions for the outbound log page, chosen by kind, each returning Unit. They reload the
 * log, refresh the account, register a resend, load the next page, or refresh after a resend. Kind
 * 2 creates a kind 4 instance for the same fragment and hands it to the SuspendActionLambda it
 * registers under the resend key.
 */
package app.account2;

import app.avatar.SendViewModel;
import app.chat.SuspendActionLambda;
import com.peltato.console.presentation.connections.OutboundLogFragment;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class OutboundLogActions implements Function0 {
    public final int kind;
    public final OutboundLogFragment fragment;

    public OutboundLogActions(OutboundLogFragment outboundLogFragment, int i) {
        this.kind = i;
        this.fragment = outboundLogFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.fragment.getViewModel2().loadPage(true);
                break;
            case 1:
                this.fragment.getAccountViewModel().refresh();
                break;
            case 2:
                OutboundLogFragment outboundLogFragment = this.fragment;
                SendViewModel sendViewModel = outboundLogFragment.getViewModel2();
                OutboundLogActions onResent = new OutboundLogActions(outboundLogFragment, 4);
                sendViewModel.addPendingKey("resend", new SuspendActionLambda(sendViewModel, onResent, null, 15));
                break;
            case 3:
                OutboundLogViewModel viewModel2 = this.fragment.getViewModel2();
                OutboundLogState state = (OutboundLogState) viewModel2.uiState.getValue();
                // Loads the next page only when no load is running and fewer rows are held than
                // the total: 50 of 120 loads more, while 120 of 120 does nothing.
                if (!state.loading && state.rows.size() < state.total) {
                    viewModel2.loadPage(false);
                    break;
                }
                break;
            default:
                this.fragment.getAccountViewModel().refresh();
                break;
        }
        return Unit.INSTANCE;
    }
}
