package com.peltato.console.model.response

/**
 * The last three counts default to 0, so payloads without them still build.
 */
data class ChatCounts(
    val all: Int,
    val contact: Int,
    val group: Int,
    val unread: Int,
    val mine: Int,
    val archived: Int,
    val unassigned: Int = 0,
    val archivedUnread: Int = 0,
    // total de mensagens não lidas dentre os chats arquivados; 0 se ausente.
    val archivedUnreadMessages: Int = 0,
)
