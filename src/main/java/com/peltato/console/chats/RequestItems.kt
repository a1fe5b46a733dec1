package com.peltato.console.chats

import app.chat2.GroupRequestItem
import app.chat2.PhoneFormatter
import app.chat2.PhoneNumbers
import app.chat2.RequestAuthor
import com.peltato.console.model.response.WaAddParticipantResult

/**
 * The refusal toast's entry for [item], refused for [author]: named by its phone as the server gave
 * it, else the number of its WhatsApp id, formatted; empty when neither is known (the toast then
 * says "member").
 */
fun toRequestItem(item: WaAddParticipantResult, author: RequestAuthor): GroupRequestItem {
    val phone = item.phone?.takeIf { it.isNotBlank() } ?: PhoneNumbers.phoneFromJid(item.id)
    return GroupRequestItem(author, phone?.let { PhoneFormatter.format(it) } ?: "", item.id)
}
