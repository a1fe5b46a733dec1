package com.peltato.console.model.ui

/**
 * A copy of a chat held by another account, with its own unread count.
 */
data class ChatCopy(
    val chatId: String,
    val accountId: String,
    val unread: Int = 0,
)
