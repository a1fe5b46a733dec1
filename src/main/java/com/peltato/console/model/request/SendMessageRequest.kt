package com.peltato.console.model.request

/**
 * Only to and type are required; priority defaults to 1, everything else to null.
 */
data class SendMessageRequest(
    val to: String,
    val type: String,
    val text: String? = null,
    val media: OutgoingMedia? = null,
    val location: SendLocation? = null,
    val contactIds: List<String>? = null,
    val options: SendOptions? = null,
    val priority: Int = 1,
    val quotedMessageWid: String? = null,
    val quotedOutboundId: String? = null,
    val mentions: List<String>? = null,
)
