/*
 * Holds one chat's identity, last-message preview, flags and per-account copies as read-only
 * values, most of them nullable.
 */
package com.peltato.console.model.response

/**
 * The properties muteExpiresAt, siblings, note and tags default to null, so a constructor call may
 * leave them out.
 */
data class WaChat(
    val id: String,
    val accountId: String,
    val waChatId: String,
    val name: String?,
    val isGroup: Boolean?,
    val unreadCount: Int?,
    val lastMessageAt: String?,
    val lastMessage: WaChatPreview?,
    val archived: Boolean?,
    val pinned: Boolean?,
    val muted: Boolean?,
    val muteExpiresAt: String? = null,
    val accounts: List<WaChatAccountCopy>?,
    val siblings: List<WaChatAccountCopy>? = null,
    val assignedUserId: String?,
    val note: String? = null,
    val tags: List<String>? = null,
)
