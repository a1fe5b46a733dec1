package com.peltato.console.model.ui

/**
 * The preview of a conversation's most recent message, as rendered in the inbox list.
 */
data class LastMessage(
    val body: String?,
    val type: String?,
    val fromMe: Boolean,
    val hasMedia: Boolean,
    val revoked: Boolean,
    val fromName: String?,
    val fromWaId: String? = null,
    val ack: Int? = null,
    val waMessageId: String? = null,
    val liveStatus: MessageStatus? = null,
)
