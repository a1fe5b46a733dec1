package app.chat3

import app.chat.realtime.ChatUpdated
import app.data.fetchChats as fetchChatsOf
import com.peltato.console.model.response.WaReaction
import com.peltato.console.model.ui.ChatMessage
import com.peltato.console.model.ui.Conversation
import com.peltato.console.model.ui.MessageStatus

/*
 * What the chat screen's realtime handler (ChatUpdateHandler) applies to its rows, in the forms
 * it calls them.
 */

/**
 * Applies one realtime message event to a row: [kind] 0 an edit, 1 an ack, 2 a pin, 3 a
 * reaction; see [MessageUpdater].
 */
fun MessageEventPatch(event: app.chat.realtime.AccountEvent, kind: Int): (ChatMessage) -> ChatMessage =
    MessageUpdater(kind, event)

/** The reactors of a reaction event's raw reaction map (sender id to reaction). */
@Suppress("UNCHECKED_CAST")
fun ChatMessage.Companion.reactors(raw: Map<*, *>?): Map<String, String> =
    if (raw == null) emptyMap() else ChatMessage.reactors(raw as Map<String, WaReaction>)

/** The flags of a chat.updated event: which of unread and assignee it carries, and their values. */
class ChatUpdateFlags(event: ChatUpdated) {
    val unread: Boolean = event.unread != null
    val assigneeSent: Boolean = event.assigneeSent
    val unreadValue: Int? = event.unread
    val assignee: String? = event.assignedUserId
}

/** What the event says changed; see [ChatUpdateFlags]. */
val ChatUpdated.settings: ChatUpdateFlags get() = ChatUpdateFlags(this)

/** The chat the event names (its id is matched against the WhatsApp chat id as well). */
val ChatUpdated.whatsappChatId: String get() = chatId

/** Call forms of the model's flags, as the realtime handler writes them. */
fun ChatMessage.isTemp(): Boolean = isTemp

fun ChatMessage.isCountableInbound(): Boolean = isCountableInbound

fun Conversation.isGroup(): Boolean = isGroup

/** The outbound row failed for [reason]; [expired] when it timed out in the queue. */
fun ChatMessage.copy(status: MessageStatus, reason: String?, expired: Boolean): ChatMessage =
    copy(status = status, failReason = reason, expired = expired)

/** The chats shown on screen right now. */
class ChatPresence(val visibleChatIds: Set<String>)

/** The chat the screen shows changed: another copy of it was picked. */
class ConversationChanged(val conversation: Conversation)

/** Where a picked copy of the chat goes: the screen's view model switches to it. */
class ConversationStore(private val viewModel: ChatViewModel) {
    fun update(change: ConversationChanged) = viewModel.switchConversation(change.conversation)
}

/** The chats of [scope] with ids [chatIds] (GET chats?ids=); see [app.data.fetchChats]. */
suspend fun app.support2.ChatActions.fetchChats(
    scope: com.peltato.console.model.ui.InboxScope,
    chatIds: List<String>,
): app.core.ApiResult<com.peltato.console.model.response.ChatsPage> = fetchChatsOf(scope, chatIds)

/** The inbox scope of one account [accountId] (the scope's account list of one). */
fun InboxScope(workspaceId: String?, accountId: String?): com.peltato.console.model.ui.InboxScope =
    com.peltato.console.model.ui.InboxScope(workspaceId = workspaceId, accountIds = accountId)

/**
 * One page of [scope]'s chats under [filter], at most [limit] (GET chats); [query] narrows them
 * by name or number when set (the list call has no query, so it is matched here).
 */
suspend fun app.support2.ChatActions.fetchFilteredChats(
    scope: com.peltato.console.model.ui.InboxScope,
    filter: com.peltato.console.model.ui.InboxFilter,
    query: String?,
    limit: Int,
    oldestFirst: Boolean,
): app.ui.base.Result<com.peltato.console.model.response.ChatsPage> {
    @Suppress("UNCHECKED_CAST")
    val result = fetchChatsOf(scope, filter, null, limit, oldestFirst) as app.ui.base.Result<com.peltato.console.model.response.ChatsPage>
    if (query.isNullOrBlank() || result !is app.ui.base.Success) return result
    val page = result.value
    val matching = page.items?.filter { chat -> listOfNotNull(chat.name, chat.waChatId).any { it.contains(query, true) } }
    return app.ui.base.Success(page.copy(items = matching))
}

/** The local file or URL of media [mediaId]; on [forceRefresh] a fresh link is fetched. */
suspend fun ChatFragmentRequestJob.resolveLocalPath(mediaId: String, forceRefresh: Boolean): String? =
    invoke(mediaId, forceRefresh) as? String

/** The player's URL job, as the playback retry names it. */
typealias MediaCache = ChatFragmentRequestJob

/** The session the message requests go through, as they name it. */
class InboxRepoHandle(val repository: app.auth.SessionManager)

/** The realtime handler under the name the screen's start tasks use. */
typealias ChatFlowCollector = ChatUpdateHandler

/** Stores the members of chat [chatId]; see [app.avatar.ChatMemberCache.updateChat]. */
fun app.avatar.ChatMemberCache.update(chatId: String, members: List<com.peltato.console.model.response.WaGroupMember>) =
    updateChat(chatId, members)
