package com.peltato.console.model.response

/** Create response — ticket row + opening message bundled. */
data class SupportTicketCreated(
    val ticket: SupportTicket,
    val message: com.peltato.console.model.response.SupportMessage?,
)
