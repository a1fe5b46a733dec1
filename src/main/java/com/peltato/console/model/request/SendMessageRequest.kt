/*
 * Carries one outgoing message: a recipient, a type string and optional payload, send options,
 * priority, quote references and mentions. The secondary constructor takes every argument in
 * position plus a bit mask, and each set bit swaps its argument for the default.
 */
package com.peltato.console.model.request

/**
 * Only bits 4 through 1024 are tested, so to and type always pass through as given and marker is
 * ignored. For example, defaults = 132 (128 + 4) nulls text and sets priority to 1 but keeps media
 * and the rest.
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
) {
    /**
     * The call form of the chat's Java send (ChatFragmentCallbacks case 3): each set bit i of
     * [defaults] gives parameter i its default instead (bit 1 = to, bit 2 = type, bit 4 = text, ...).
     */
    constructor(
        to: String,
        type: String,
        text: String?,
        media: OutgoingMedia?,
        location: SendLocation?,
        contactIds: List<String>?,
        options: SendOptions?,
        priority: Int,
        quotedMessageWid: String?,
        quotedOutboundId: String?,
        mentions: List<String>?,
        defaults: Int,
        @Suppress("UNUSED_PARAMETER") marker: Any?,
    ) : this(
        to,
        type,
        if (defaults and 4 != 0) null else text,
        if (defaults and 8 != 0) null else media,
        if (defaults and 16 != 0) null else location,
        if (defaults and 32 != 0) null else contactIds,
        if (defaults and 64 != 0) null else options,
        if (defaults and 128 != 0) 1 else priority,
        if (defaults and 256 != 0) null else quotedMessageWid,
        if (defaults and 512 != 0) null else quotedOutboundId,
        if (defaults and 1024 != 0) null else mentions,
    )
}
