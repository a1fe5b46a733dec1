package app.support

/** Where sending the ticket form stands. */
sealed interface TicketSendState

/** Nothing being sent: the form can be filled and submitted. */
object TicketIdle : TicketSendState

/** The ticket is saved as a draft and being sent. */
object TicketSending : TicketSendState

/** The device went offline while sending; the saved draft goes out once it is back online. */
object TicketOffline : TicketSendState

/** The backend refused the ticket with 429: too many open tickets. */
object TicketLimitReached : TicketSendState

/** The backend refused or could not take the ticket; [message] is its reason, null for none. */
class TicketFailed(@JvmField val message: String?) : TicketSendState

/** The idle state, under the name the form and its view model read. */
typealias TicketIdleState = TicketIdle

/** The sending state, under the name the form and its view model read. */
typealias TicketSendingState = TicketSending

/** The offline state, under the name the form and its view model read. */
typealias TicketOfflineState = TicketOffline

/** The idle state, under the name the view model starts from. */
typealias OutboundRowGrouper = TicketIdleState

/** The offline state, under the name the view model sets once the draft is saved while offline (sendDraft). */
typealias CrmLinkClickListener = TicketOfflineState

/** The sending state, under the name the shared submit block sets. */
typealias TicketSubmitting = TicketSendingState
