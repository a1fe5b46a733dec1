package participants

/**
 * One refused participant as listed after a group is created: its WhatsApp id, its phone when the
 * server gave one, the status code and the server's reason.
 */
data class ParticipantRow(
    val jid: String,
    val phone: String?,
    val code: Int,
    val reason: String?,
) {
    /** The phone when known, else the number part of the jid, for display. */
    val label: String
        get() = phone?.takeIf { it.isNotBlank() } ?: jid.substringBefore('@')
}
