package app.support

/** Where sending the ticket form stands. */
sealed interface TicketSendState

/** Nothing being sent: the form can be filled and submitted. */
object TicketIdleState : TicketSendState

/** The ticket is saved as a draft and being sent. */
object TicketSendingState : TicketSendState

/** The device went offline while sending; the saved draft goes out once it is back online. */
object TicketOfflineState : TicketSendState

/** The idle state, under the name the view model starts from. */
typealias OutboundRowGrouper = TicketIdleState

/** The sending state, under the name the view model sets once the draft is saved. */
typealias CrmLinkClickListener = TicketSendingState

/** The sending state, under the name the shared submit block sets. */
typealias TicketSubmitting = TicketSendingState
