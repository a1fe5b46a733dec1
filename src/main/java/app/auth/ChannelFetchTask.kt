/*
 * Runs one support-ticket call through the repository's draft adapter: kind 0 lists tickets in
 * category "all" from cursor key, 50 per page; any other kind fetches the ticket whose id is key,
 * which must then be non-null.
 */
package app.auth

/** api.listSupportTickets(category, cursor, limit) / api.getSupportTicket(id). */
internal class ChannelFetchTask(private val kind: Int, private val repository: TicketDraftRepository, private val key: String?) {
    suspend operator fun invoke() = when (kind) {
        0 -> repository.draftAdapter.listSupportTickets("all", key, 50)
        else -> repository.draftAdapter.getSupportTicket(key!!)
    }
}
