package app.support

import app.auth.TicketDraftRepository
import app.avatar.SendViewModel
import app.chat2.InboxSummary
import app.chat2.TicketStatus
import app.network.safeApiCall
import app.support2.AccountRepositoryHolder
import app.support2.MultiActionHelper
import app.support2.fetchByKey
import app.ui.base.Success
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The Help screen's figures: a summary of the user's support tickets for the tickets row
 * (GET support/tickets) and the number of accounts connected in the selected workspace (GET
 * accounts?workspaceId=). [support] holds the support repository, [accounts] the account API.
 */
class TicketFormViewModel(
    private val support: MultiActionHelper,
    private val accountSource: AccountRepositoryHolder,
) : SendViewModel() {

    private val repository: TicketDraftRepository get() = support.target as TicketDraftRepository

    private val ticketsState = MutableStateFlow<InboxSummary?>(null)

    /** Open, waiting-for-the-user and unread ticket counts; null until loaded. */
    val tickets: StateFlow<InboxSummary?> = ticketsState.asStateFlow()

    private val accountsState = MutableStateFlow<Int?>(null)

    /** Accounts connected in the selected workspace; null with no workspace or before loading. */
    val accounts: StateFlow<Int?> = accountsState.asStateFlow()

    /** The load started on the screen's last resume. */
    var loadJob: Job? = null

    /** Loads both figures side by side; [workspaceId] null clears the account count. */
    suspend fun loadSummary(workspaceId: String?) = coroutineScope {
        launch {
            val result = safeApiCall({ repository.draftAdapter.listSupportTickets(null, null, TICKET_PAGE) }, true)
            if (result is Success) {
                val items = result.value?.items.orEmpty()
                val open = items.count { it.status == TicketStatus.OPEN.key || it.status == TicketStatus.IN_PROGRESS.key }
                val waiting = items.count { it.status == TicketStatus.WAITING_USER.key }
                val unread = items.count { it.unread == true }
                ticketsState.value = InboxSummary(open, waiting, unread)
            }
        }
        launch {
            if (workspaceId == null) {
                accountsState.value = null
            } else {
                val result = accountSource.accountRepository.fetchByKey(workspaceId)
                if (result is Success) accountsState.value = result.value.size
            }
        }
    }

    private companion object {
        /** Tickets read for the summary: one page, the most the list endpoint returns at once. */
        const val TICKET_PAGE = 100
    }
}
