package com.peltato.console.model.response

/**
 * Support-ticket shape for list + create responses.
 * Every field except [id] is nullable.
 */
data class SupportTicket(
    val id: String,
    val number: Int?,
    val workspaceId: String?,
    val category: String?,
    val subject: String?,
    val status: String?,
    val createdAt: String?,
    val updatedAt: String?,
    val lastMessageAt: String?,
    val lastMessagePreview: String?,
    val lastMessageAuthor: String?,
    val unread: Boolean?,
    val rating: Int?,
    val closesAt: String?,
    val resolvedAt: String? = null,
    val closedAt: String? = null,
)
