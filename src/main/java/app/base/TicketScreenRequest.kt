package app.base

import android.os.Bundle

/**
 * A screen MainActivity is asked to open for a support ticket: the ticket detail destination and
 * its arguments (the "ticketId" key).
 */
data class TicketScreenRequest(val destinationId: Int, val args: Bundle?)
