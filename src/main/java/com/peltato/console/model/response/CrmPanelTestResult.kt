/*
 * Reports one panel test result; only ok is non-nullable, and every other field may be null.
 */
package com.peltato.console.model.response

data class CrmPanelTestResult(
    val ok: Boolean,
    val status: Int?,
    val contentType: String?,
    val elapsedMs: Int?,
    val frameBlocked: Boolean?,
    val frameBlockReason: String?,
    val error: String?
)
