package com.peltato.console.model.response

/** Wrapped support ticket list response with cursor pagination data. */
data class SupportTicketsPage(
    val items: List<SupportTicket>?,
    val nextCursor: String?,
)
