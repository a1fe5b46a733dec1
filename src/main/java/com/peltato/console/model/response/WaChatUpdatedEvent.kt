/*
 * Account and chat ids are required; assignedUserId defaults to null.
 */
package com.peltato.console.model.response

data class WaChatUpdatedEvent(
    val accountId: String,
    val chatId: String,
    val archived: Boolean?,
    val unread: Int?,
    val assignedUserId: String? = null,
)
