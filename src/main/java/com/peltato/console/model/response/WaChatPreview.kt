/*
 * Immutable message preview with all-nullable fields; ack and waMessageId may be omitted,
 * defaulting to null.
 */
package com.peltato.console.model.response

data class WaChatPreview(
    val body: String?,
    val type: String?,
    val fromMe: Boolean?,
    val hasMedia: Boolean?,
    val revoked: Boolean?,
    val fromWaId: String?,
    val fromName: String?,
    val ack: Int? = null,
    val waMessageId: String? = null,
)
