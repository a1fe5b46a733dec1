package app.tickets

import android.content.Context
import android.widget.TextView
import com.peltato.console.model.response.SupportTicket
import tickets.applyStatus
import tickets.localizedLabel

/** Shows [ticket]'s status as a coloured pill in [view]. */
fun bindStatusPill(view: TextView, ticket: SupportTicket) = view.applyStatus(ticket)

/** The label of a ticket category key; an unknown or missing key gives "". */
fun categoryLabel(context: Context, category: String?): String = context.localizedLabel(category)
