/*
 * Typing state in one chat; participant defaults to null when omitted.
 */
package com.peltato.console.model.response

data class WaTypingEvent(
    val accountId: String,
    val chatId: String,
    val state: String?,
    val participant: String? = null
)
