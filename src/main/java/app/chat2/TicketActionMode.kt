package app.chat2

/**
 * What the bottom of a ticket thread offers: the reply composer (open tickets), rating or
 * reopening (resolved tickets), or nothing (closed tickets).
 */
enum class TicketActionMode {
    COMPOSER,
    RATE_OR_REOPEN,
    READ_ONLY,
}
