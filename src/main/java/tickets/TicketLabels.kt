package tickets

import android.content.Context
import android.widget.TextView
import app.avatar.stylePill
import app.chat2.TicketCategory
import app.chat2.TicketStatus
import com.peltato.console.R
import com.peltato.console.model.response.SupportTicket

/** The label of a ticket category key; an unknown or missing key gives "". */
fun Context.localizedLabel(category: String?): String =
    TicketCategory.fromKey(category)?.let { getString(it.labelRes) }.orEmpty()

/** Shows [ticket]'s status as a coloured pill (an unknown status reads as open). */
fun TextView.applyStatus(ticket: SupportTicket) {
    val (label, text, tint) = when (TicketStatus.findOrDefault(ticket.status)) {
        TicketStatus.OPEN -> Triple(R.string.ticket_status_open, R.color.info, R.color.info_soft)
        TicketStatus.IN_PROGRESS -> Triple(R.string.ticket_status_in_progress, R.color.info, R.color.info_soft)
        TicketStatus.WAITING_USER -> Triple(R.string.ticket_status_waiting_user, R.color.warning, R.color.warning_soft)
        TicketStatus.RESOLVED -> Triple(R.string.ticket_status_resolved, R.color.success, R.color.success_soft)
        TicketStatus.CLOSED -> Triple(R.string.ticket_status_closed, R.color.muted_foreground, R.color.muted)
    }
    stylePill(context.getString(label), text, tint)
}
