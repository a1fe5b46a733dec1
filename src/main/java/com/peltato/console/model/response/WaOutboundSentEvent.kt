package com.peltato.console.model.response

/**
 * Event reporting that an outbound WhatsApp message was sent.
 *
 * `sentByName` may be null when no author is attached.
 */
data class WaOutboundSentEvent(
    val accountId: String,
    val outboundId: String,
    val waMessageId: String,
    val sentByName: String?,
)
