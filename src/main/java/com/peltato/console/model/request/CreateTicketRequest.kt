/*
 * Bundles ticket fields where workspaceId and diagnostics are nullable, but attachmentIds must
 * always be a non-null list.
 */
package com.peltato.console.model.request

data class CreateTicketRequest(
    val workspaceId: String?,
    val category: String,
    val subject: String,
    val body: String,
    val attachmentIds: List<String>,
    val diagnostics: TicketDiagnostics?,
)
