/*
 * No-argument actions for `TicketListFragment`, chosen by `caseIndex`. Case 0 reloads the list.
 * Case 1 opens the ticket form. Any other case fetches the next page. The page fetch starts only
 * when the current state is `LoadedTickets` with a `nextCursor` and no load already running. It
 * then marks the state as loading more and launches the fetch on the view model's scope.
 */
package app.support;

import app.chats.KitFragment;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlin.Unit;
import kotlinx.coroutines.flow.MutableStateFlow;

import com.peltato.console.R;
import com.peltato.console.presentation.support.TicketListFragment;

public final class TicketListActions implements Function0 {
    public final int caseIndex;
    public final TicketListFragment fragment;

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                this.fragment.createViewModel().reload();
                return Unit.INSTANCE;
            case 1:
                KitFragment.navigateTo(this.fragment, R.id.ticketFormFragment);
                return Unit.INSTANCE;
            default:
                SupportTicketViewModel viewModel = this.fragment.createViewModel();
                MutableStateFlow state = viewModel.state;
                Object currentState = state.getValue();
                LoadedTickets loadedTickets = currentState instanceof LoadedTickets ? (LoadedTickets) currentState : null;
                if (loadedTickets != null) {
                    String cursor = loadedTickets.nextCursor;
                    // No cursor means there are no more pages. `loadingMore` means a fetch is
                    // already running, so repeated taps start only one request.
                    if (cursor != null && !loadedTickets.loadingMore) {
                        // Flagged before the launch, so a tap that arrives before the fetch ends
                        // hits the guard above. The new state also makes the list redraw its
                        // load-more row with the loading label.
                        state.setValue(LoadedTickets.withLoadingMore(loadedTickets, true));
                        // Receives the cursor and this `LoadedTickets` snapshot, from which the
                        // fetch builds the next state.
                        BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                                new androidx.lifecycle.p0_2(viewModel, cursor, loadedTickets, null, 1));
                    }
                }
                return Unit.INSTANCE;
        }
    }

    public TicketListActions(TicketListFragment ticketListFragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = ticketListFragment;
    }
}
