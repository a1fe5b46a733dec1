package com.peltato.console.model.response

/** Detail response — ticket row + its full message thread. */
data class SupportTicketDetail(
    val ticket: SupportTicket,
    val messages: List<com.peltato.console.model.response.SupportMessage>?,
)
