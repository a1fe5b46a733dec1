package app.chat2

import app.support2.SubmitResult

/*
 * The kinds InviteHelper's helpers return, under the names InviteHelper gives them.
 */

/** Whether a workspace invite code can be used: none set, expired, or live. */
enum class InviteCodeState { NONE, EXPIRED, LIVE }

/** [InviteCodeState] under the name InviteHelper.fetchLiveInvite reads it by. */
typealias CrmPanelBuilder = InviteCodeState

/** A support request the server accepted; [value] is its answer. */
class ErrorOutcome(@JvmField val value: Any?) : SubmitResult() {
    override fun toString(): String = "Accepted($value)"
}

/** The server refused a new ticket because too many are open (429 too_many_tickets). */
object TooManyTickets : SubmitResult() {
    override fun toString(): String = "TooManyTickets"
}

/** The ticket is closed, so nothing more can be added to it (409 ticket_closed). */
object DeviceSessionViewModel : SubmitResult() {
    override fun toString(): String = "TicketClosed"
}

/** Any other failure; [message] is the server's text when it gave one. */
class GenericFailure(@JvmField val message: String?) : SubmitResult() {
    override fun toString(): String = "GenericFailure($message)"
}

/** The request never reached the server (no connection). */
object GroupMembersState : SubmitResult() {
    override fun toString(): String = "NetworkFailure"
}
