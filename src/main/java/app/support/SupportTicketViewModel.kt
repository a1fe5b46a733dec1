package app.support

import androidx.lifecycle.viewModelScope
import app.avatar.SendViewModel
import app.support2.MultiActionHelper
import app.ui.base.Result
import app.ui.base.Success
import com.peltato.console.model.response.SupportTicket
import com.peltato.console.model.response.SupportTicketsPage
import kotlinx.coroutines.Job
import app.avatar.MessageState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The ticket list ("my tickets"): the first page loads on [reload]; later pages are appended by
 * body 1 of androidx.lifecycle.p0_2, which TicketListActions starts with the cursor of the
 * [LoadedTickets] on screen. Failures are shown through [showResult].
 */
class SupportTicketViewModel(
    /** Lists the tickets (GET support/tickets, 50 a page, all statuses) from a cursor. */
    @JvmField val repository: MultiActionHelper,
) : SendViewModel() {

    /** The list state: loading, failed ([HubNoChange]) or [LoadedTickets]. */
    @JvmField
    val state = MutableStateFlow<TicketsState>(LoadingTickets)

    /** The loaded tickets, empty while loading or after a failure. */
    val tickets: Flow<List<SupportTicket>> = state.map { current ->
        @Suppress("UNCHECKED_CAST")
        if (current is LoadedTickets) current.tickets as List<SupportTicket> else emptyList()
    }

    private var loadJob: Job? = null

    /** Loads the first page again, dropping a load still running. */
    fun reload() {
        loadJob?.cancel()
        state.value = LoadingTickets
        loadJob = viewModelScope.launch {
            val result = repository.fetchChannels(null) as Result<*>
            if (result is Success) {
                val page = result.value as SupportTicketsPage
                state.value = LoadedTickets(page.items.orEmpty(), page.nextCursor, false)
            } else {
                state.value = HubNoChange
                showResult(result)
            }
        }
    }

    /** Text messages for the list to show (a failed load's server message); other effects read as null. */
    val effects: Flow<String?> = effectFlow.map { event -> (event as? MessageState)?.text }

    private val openChannel = Channel<String>(Channel.BUFFERED)

    /** Ids of tickets the user opened, for the screen to show each in the ticket detail. */
    val openRequests: Flow<String> = openChannel.receiveAsFlow()

    /** Opens [ticket]: marks it read in the list and asks the screen to show it. */
    fun openTicket(ticket: SupportTicket) {
        val current = state.value
        if (current is LoadedTickets && ticket.unread == true) {
            @Suppress("UNCHECKED_CAST")
            val tickets = (current.tickets as List<SupportTicket>).map { if (it.id == ticket.id) it.copy(unread = false) else it }
            state.value = LoadedTickets(tickets, current.nextCursor, current.loadingMore)
        }
        openChannel.trySend(ticket.id)
    }
}
