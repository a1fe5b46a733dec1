package com.peltato.console.model.response

/**
 * Group event for the account identified by [accountId].
 */
data class WaGroupEvent(
    val accountId: String,
    val chatId: String?,
    /** Raw WhatsApp chat id of the group; null when absent. */
    val waChatId: String? = null,
    val name: String?,
)
