package app.support

import app.auth.TicketDraftRepository
import app.network.safeApiCall
import app.ui.base.Success
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The ticket thread's load (TicketFormViewModel2.loadTicket launches it): GET
 * support/tickets/{id}; the answer becomes [Loaded] (the ticket and its messages, oldest first as
 * the server sends them), a failure [AddRefusedEvent]. [TicketFormViewModel2.mutableLoading] is
 * set while the request runs. ChatCoroutine's case 7 (TicketFormViewModel2, id) is this body.
 */
suspend fun loadTicketThread(viewModel: TicketFormViewModel2, ticketId: String) {
    @Suppress("UNCHECKED_CAST")
    val state = viewModel.mutableState as MutableStateFlow<Any?>
    @Suppress("UNCHECKED_CAST")
    val loading = viewModel.mutableLoading as MutableStateFlow<Boolean>
    val repository = viewModel.repository.target as TicketDraftRepository
    loading.value = true
    try {
        val result = safeApiCall({ repository.draftAdapter.getSupportTicket(ticketId) }, true)
        if (result is Success) {
            val detail = result.value
            state.value = if (detail != null) Loaded(detail.ticket, detail.messages.orEmpty()) else AddRefusedEvent
        } else {
            state.value = AddRefusedEvent
            viewModel.showResult(result)
        }
    } finally {
        loading.value = false
    }
}
