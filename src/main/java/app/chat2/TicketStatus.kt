package app.chat2

/**
 * A support ticket's status; [key] is the server's status string (SupportTicket.status). The
 * server sends lower-case snake-case names, so each key is its entry's name in that form.
 */
enum class TicketStatus(val key: String) {
    OPEN("open"),
    IN_PROGRESS("in_progress"),
    WAITING_USER("waiting_user"),
    RESOLVED("resolved"),
    CLOSED("closed");

    companion object : InviteHelper() {
        /** The status for [key]; a null or unknown key gives OPEN. */
        fun findOrDefault(key: String?): TicketStatus = InviteHelper.findOrDefault(key)
    }
}
