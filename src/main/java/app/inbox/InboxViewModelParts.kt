package app.inbox

import app.avatar.ChatMemberCache
import app.avatar.LidMappingStore
import app.chat.realtime.ChatUpdated
import app.core.ApiResult
import app.net.safeApiCall
import com.peltato.console.model.response.ChatCounts
import com.peltato.console.model.response.WaGroupMember
import com.peltato.console.model.response.WaLidPhone
import com.peltato.console.model.ui.ChatMessage
import com.peltato.console.model.ui.Conversation
import java.time.Instant
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/*
 * The parts InboxViewModel reads on the objects the view-model factory hands it, and the small
 * types it keeps.
 */

/** The unread-chats count behind the inbox tab's badge (ChatsBadgeViewModel reads it). */
typealias ChatsUnreadBadge = EventChannels

/** The badge's count: chats with unread messages. */
@Suppress("UNCHECKED_CAST")
val EventChannels.unreadCount: MutableStateFlow<Int>
    get() = versionState as MutableStateFlow<Int>

/** The inbox screen's list state: whether the first page has loaded and the cursor of the next. */
data class InboxUiState(
    val loaded: Boolean = false,
    val nextCursor: String? = null,
)

/** Paging of the chat list: the cursor of the next page and whether one is loading. */
class InboxPaging {
    var nextCursor: String? = null
    var loadingMore = false

    /** Back to the first page. */
    fun reset() {
        nextCursor = null
        loadingMore = false
    }
}

/** A row action of the chat list by its slot: 1 the primary (leading) one, 0 the secondary one. */
data class ListAction(val slot: Int) {
    val isPrimary: Boolean get() = slot == 1
}

/** Group members by chat id, as the member cache last loaded them. */
@Suppress("UNCHECKED_CAST")
val ChatMemberCache.members: StateFlow<Map<String, List<WaGroupMember>>>
    get() = stateView as StateFlow<Map<String, List<WaGroupMember>>>

/** LID digits to the resolved phone digits; null for a LID looked up without a phone. */
@Suppress("UNCHECKED_CAST")
val LidMappingStore.lidPhones: StateFlow<Map<String, String?>>
    get() = lidSnapshotsFlow as StateFlow<Map<String, String?>>

/** The LIDs already looked up (resolved to a phone or not); see [lidPhones]. */
val LidMappingStore.resolvedLids: StateFlow<Map<String, String?>>
    get() = lidPhones

/** When the last failed look-up of each LID ended (epoch ms); a success removes the entry. */
@Suppress("UNCHECKED_CAST")
val LidMappingStore.lastAttemptAt: MutableMap<String, Long>
    get() = pendingMap as MutableMap<String, Long>

/** The LIDs whose look-up is running. */
@Suppress("UNCHECKED_CAST")
val LidMappingStore.inFlight: MutableSet<String>
    get() = pendingSet as MutableSet<String>

/**
 * Looks up the phone behind [lid] for [accountId] (GET accounts/{a}/contacts/lid-phone with
 * "<lid>@lid") and records it; a failed call is timed in [lastAttemptAt] so it is retried later.
 */
suspend fun LidMappingStore.resolve(accountId: String, lid: String) {
    val api = owner.chatRepository.apiService
    val result = try {
        safeApiCall({ api.getLidPhone(accountId, "$lid@lid") }, true)
    } finally {
        inFlight.remove(lid)
    }
    if (result is ApiResult.Success<WaLidPhone>) {
        lastAttemptAt.remove(lid)
        recordLidMapping(lid, result.data?.phone)
    } else {
        lastAttemptAt[lid] = System.currentTimeMillis()
    }
}

/** [Conversation.mutedUntil] under the inbox's name. */
val Conversation.muteExpiresAt: Long? get() = mutedUntil

/** The conversation with its mute flag and end replaced. */
fun Conversation.copy(muted: Boolean, muteExpiresAt: Long?): Conversation =
    copy(muted = muted, mutedUntil = muteExpiresAt)

/** The message's time (epoch ms), as the search sorts hits. */
val ChatMessage.timestamp: Long get() = tsMs

/** A chat update that brings unread messages is new activity: the row moves up. */
val ChatUpdated.bumpTimestamp: Boolean get() = (unread ?: 0) > 0

/**
 * Applies a realtime chat update for [chatId] to this row, or returns null when the update is
 * for another chat. The unread count (of the matching copy, then the row's total) is set unless
 * [suppressUnread] holds (the chat is open, or the sender is one of the workspace's own numbers),
 * in which case it is cleared; archived and the assignee change when the update carries them;
 * with [bumpTimestamp] the last activity becomes now.
 */
fun Conversation.withChatUpdate(
    chatId: String,
    unread: Int?,
    archived: Boolean?,
    assignedUserId: String?,
    bumpTimestamp: Boolean,
    suppressUnread: Boolean,
): Conversation? {
    val copyIndex = copies.indexOfFirst { it.chatId == chatId }
    if (id != chatId && copyIndex < 0) return null
    val newUnread = when {
        unread == null -> null
        suppressUnread -> 0
        else -> unread
    }
    var updatedCopies = copies
    if (newUnread != null && copyIndex >= 0) {
        updatedCopies = copies.toMutableList().also { it[copyIndex] = it[copyIndex].copy(unread = newUnread) }
    }
    val totalUnread = when {
        newUnread == null -> this.unread
        updatedCopies.isEmpty() -> newUnread
        else -> updatedCopies.sumOf { it.unread }
    }
    return copy(
        unread = totalUnread,
        archived = archived ?: this.archived,
        assignedUserId = assignedUserId ?: this.assignedUserId,
        copies = updatedCopies,
        lastMessageAt = if (bumpTimestamp) Instant.now().toString() else lastMessageAt,
    )
}

/** The counts after [conversation] was read: one chat fewer with unread messages. */
fun applyReadToCounts(counts: ChatCounts, conversation: Conversation): ChatCounts {
    if (conversation.unread <= 0) return counts
    return if (conversation.archived) {
        counts.copy(archivedUnread = (counts.archivedUnread - 1).coerceAtLeast(0))
    } else {
        counts.copy(unread = (counts.unread - 1).coerceAtLeast(0))
    }
}

/** The member cache's look-up bookkeeping: the marked chats and the entries by chat id. */
class RosterLookupCache(val pending: MutableSet<String>, val entries: MutableMap<String, Any?>)

/** The member cache's look-up bookkeeping (see [RosterLookupCache]). */
val ChatMemberCache.lookupCache: RosterLookupCache
    get() = RosterLookupCache(RosterLookups.pending(this), RosterLookups.entries(this))
