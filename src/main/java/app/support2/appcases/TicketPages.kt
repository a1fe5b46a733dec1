package app.support2.appcases

import app.auth.TicketDraftRepository
import app.network.safeApiCall

/**
 * One page of the user's support tickets (job: the ticket list), GET support/tickets with status
 * "all" from [cursor] (null: the first page), 50 at a time, as the project's Result.
 */
suspend fun listTicketPage(repository: TicketDraftRepository, cursor: String?) =
    safeApiCall({ repository.draftAdapter.listSupportTickets("all", cursor, 50) }, true)
