/*
 * Two required non-null strings, an account ID and a chat ID, identify one chat.
 */
package com.peltato.console.model.response

data class WaChatDeletedEvent(
    val accountId: String,
    val chatId: String
)
