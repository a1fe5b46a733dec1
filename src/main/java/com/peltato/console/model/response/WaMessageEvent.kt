package com.peltato.console.model.response

/** A message event for a chat of an account. */
data class WaMessageEvent(
    val accountId: String,
    val chatId: String,
    val historical: Boolean?,
    val message: WaMessage,
    val seq: Long?,
    val prevSeq: Long?,
)
