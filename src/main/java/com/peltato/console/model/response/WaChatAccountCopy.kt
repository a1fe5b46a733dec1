/*
 * Pairs a chat ID with an account ID, plus optional unread and archived state.
 */
package com.peltato.console.model.response

data class WaChatAccountCopy(
    val chatId: String,
    val accountId: String,
    val unreadCount: Int?,
    val archived: Boolean?
)
