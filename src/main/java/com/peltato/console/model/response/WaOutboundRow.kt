package com.peltato.console.model.response

/**
 * One row of the WhatsApp outbound queue.
 */
data class WaOutboundRow(
    val id: String,
    val to: String?,
    val type: String?,
    val status: String,
    val attempts: Int?,
    val failReason: String?,
    val priority: Int?,
    val body: String?,
    val origin: String?,
    val sentByUsername: String?,
    val createdAt: String?,
    val sentAt: String?,
    val sentByUserId: String? = null,
)
