package com.peltato.console.model.ui

/** A message search hit together with the account and chat it belongs to. */
data class MessageSearchHit(
    val accountId: String,
    val chatId: String,
    val chatName: String?,
    val message: ChatMessage,
)
