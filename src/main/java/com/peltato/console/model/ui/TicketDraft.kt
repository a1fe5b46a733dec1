/*
 * Holds a support ticket draft with its text, attachments, optional diagnostics and save time; a
 * draft carrying a refusal code and message counts as held.
 */
package com.peltato.console.model.ui

import com.peltato.console.model.request.TicketDiagnostics

data class TicketDraft(
    val workspaceId: String?,
    val category: String,
    val subject: String,
    val body: String,
    val attachments: List<DraftAttachment>,
    val includeDiagnostics: Boolean,
    val diagnostics: TicketDiagnostics?,
    val savedAt: Long,
    val refusalCode: Int? = null,
    val refusalMessage: String? = null,
) {
    /** A draft is held while it carries a refusal code. */
    val isHeld: Boolean get() = refusalCode != null
}
