/*
 * Reaction data for one message; senderId and emoji default to null when omitted.
 */
package com.peltato.console.model.response

data class WaReactionEvent(
    val accountId: String,
    val chatId: String?,
    val messageWid: String,
    val reactions: Map<String, WaReaction>?,
    val senderId: String? = null,
    val emoji: String? = null,
    val seq: Long?,
    val prevSeq: Long?
)
