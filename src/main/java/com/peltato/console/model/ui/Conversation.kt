package com.peltato.console.model.ui

import app.chat2.PhoneFormatter
import app.chat2.PhoneNumbers
import com.peltato.console.model.response.WaChat
import com.peltato.console.model.response.WaChatAccountCopy
import com.peltato.console.model.response.WaChatPreview
import java.time.Instant
import java.time.OffsetDateTime

/**
 * One inbox row: a chat of [accountId] with [waChatId], together with the [copies] of the same
 * chat held by other accounts ([copies] always holds at least this chat's own copy) and, once
 * looked up, the [siblings] it has under other accounts. [mutedUntil] is an epoch-ms end of the
 * mute (null = no end).
 */
data class Conversation(
    val id: String,
    val accountId: String,
    val waChatId: String,
    val name: String?,
    val isGroup: Boolean,
    val unread: Int,
    val lastMessageAt: String?,
    val lastMessage: LastMessage?,
    val archived: Boolean,
    val pinned: Boolean,
    val muted: Boolean,
    val mutedUntil: Long? = null,
    val copies: List<ChatCopy> = emptyList(),
    val siblings: List<ChatCopy> = emptyList(),
    val assignedUserId: String? = null,
    val note: String? = null,
    val tags: List<String> = emptyList(),
) {
    /** Phone digits of a one-to-one chat with a `@c.us` id; null for groups and `@lid` chats. */
    val phone: String?
        get() = if (isGroup) null else PhoneNumbers.phoneFromJid(waChatId)

    /** The trimmed name, else the formatted phone, else null (callers fall back). */
    val displayTitle: String?
        get() = name?.trim()?.takeIf { it.isNotEmpty() }
            ?: phone?.let { PhoneFormatter.formatPhone(it) }

    /** Muted with no end, or with an end still ahead of [nowMs]. */
    @JvmOverloads
    fun isMutedNow(nowMs: Long = System.currentTimeMillis()): Boolean =
        muted && (mutedUntil == null || mutedUntil > nowMs)

    /** Both are group rooms with the same non-empty chat id (possibly under different accounts). */
    fun isSameRoomAs(other: Conversation): Boolean =
        isGroup && other.isGroup && waChatId.isNotEmpty() && waChatId == other.waChatId

    /** Epoch ms of the last message, the inbox's activity order; a missing time counts as 0. */
    val sortKey: Long
        get() = epochMs(lastMessageAt)

    /** This row's last message is at least as recent as [other]'s (a missing time counts as 0). */
    fun reaches(other: Conversation): Boolean = sortKey >= other.sortKey

    companion object {
        /** Builds the row from a fetched [chat]; missing flags count as false and counts as 0. */
        fun from(chat: WaChat): Conversation {
            val unread = chat.unreadCount ?: 0
            val copies = chat.accounts.orEmpty().map { it.toCopy() }
                .ifEmpty { listOf(ChatCopy(chat.id, chat.accountId, unread)) }
            return Conversation(
                id = chat.id,
                accountId = chat.accountId,
                waChatId = chat.waChatId,
                name = chat.name,
                isGroup = chat.isGroup == true,
                unread = unread,
                lastMessageAt = chat.lastMessageAt,
                lastMessage = chat.lastMessage?.toLastMessage(),
                archived = chat.archived == true,
                pinned = chat.pinned == true,
                muted = chat.muted == true,
                mutedUntil = chat.muteExpiresAt?.let { epochMsOrNull(it) },
                copies = copies,
                siblings = chat.siblings.orEmpty().map { it.toCopy() },
                assignedUserId = chat.assignedUserId,
                note = chat.note,
                tags = chat.tags.orEmpty(),
            )
        }

        private fun WaChatAccountCopy.toCopy(): ChatCopy =
            ChatCopy(chatId = chatId, accountId = accountId, unread = unreadCount ?: 0)

        private fun WaChatPreview.toLastMessage(): LastMessage =
            LastMessage(
                body = body,
                type = type,
                fromMe = fromMe == true,
                hasMedia = hasMedia == true,
                revoked = revoked == true,
                fromName = fromName,
                fromWaId = fromWaId,
                ack = ack,
                waMessageId = waMessageId,
            )

        private fun epochMs(iso: String?): Long = iso?.let { epochMsOrNull(it) } ?: 0L

        /** ISO-8601 time ("2024-05-01T10:00:00Z" or with an offset) as epoch ms; null if unreadable. */
        private fun epochMsOrNull(iso: String): Long? =
            runCatching { Instant.parse(iso).toEpochMilli() }.getOrNull()
                ?: runCatching { OffsetDateTime.parse(iso).toInstant().toEpochMilli() }.getOrNull()
    }
}
