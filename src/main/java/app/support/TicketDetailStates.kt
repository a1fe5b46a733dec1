package app.support

import com.peltato.console.model.response.SupportMessage
import com.peltato.console.model.response.SupportTicket

/** A state of the ticket detail screen (GET support/tickets/{id}). */
sealed interface ClearRowViews

/** The ticket is loading. */
object InviteLinkRevokedEvent : ClearRowViews

/** The ticket could not be loaded. */
object AddRefusedEvent : ClearRowViews

/** The ticket and its [messages], oldest first. */
data class Loaded(@JvmField val ticket: SupportTicket, val messages: List<SupportMessage>) : ClearRowViews, DateHeader

/** [Loaded] as TicketFormViewModel2 tests for it (a loaded ticket stays shown during a reload). */
interface DateHeader
