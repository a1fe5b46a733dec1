package app.data

import androidx.datastore.preferences.core.Preferences
import app.api.ConsoleApi
import app.core.ApiResult
import app.data.support.PrefKeys
import app.net.safeApiCall
import app.support2.AccountRepositoryHolder
import app.support2.ChatActions
import app.support2.InboxLoader
import app.support2.PreferencesHolder
import app.support2.WorkspaceLoader
import com.peltato.console.model.request.ArchivedRequest
import com.peltato.console.model.request.MutedRequest
import com.peltato.console.model.request.PinnedRequest
import com.peltato.console.model.response.ChatCounts
import com.peltato.console.model.response.ChatsPage
import com.peltato.console.model.response.OkResponse
import com.peltato.console.model.ui.Conversation
import com.peltato.console.model.ui.InboxFilter
import com.peltato.console.model.ui.InboxScope
import com.peltato.console.model.ui.MuteDuration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import retrofit2.HttpException
import retrofit2.Response

/*
 * The repositories the chat and inbox view models take, under the names they import. The
 * view-model factory (app/avatar/ServiceProvider) builds them as the wrappers named here, in the
 * view models' parameter order: ChatActions(chatRepository, n) where a view model takes a
 * ChatsRepository, InboxLoader(chatRepository, n) for a ConversationRepository or
 * MessagesRepository, module.createSessionSource() for a ContactsRepository, and so on.
 */

/** Chat lists and counts (GET chats, GET chats/counts). */
typealias ChatsRepository = ChatActions

/** Per-chat actions of the inbox: read, unread, mute, archive, pin. */
typealias ConversationRepository = InboxLoader

/** The chat screen's message calls; the same wrapper as [ConversationRepository]. */
typealias MessagesRepository = InboxLoader

/** The workspace's contact names (GET contact-names). */
typealias ContactsRepository = AccountRepositoryHolder

/** The stored preferences the inbox follows; any change refreshes the counts. */
typealias ChatEventsSource = PreferencesHolder

/** The session and its stored settings (the session manager). */
typealias PreferencesRepository = app.auth.SessionManager

/** The user's workspace settings. */
typealias SettingsRepository = WorkspaceLoader

/** The WhatsApp accounts and chat look-ups. */
typealias WaRepository = app.support2.ChatResolver

/** How many chats one inbox page asks for. */
const val INBOX_PAGE_SIZE = 50

private val ChatActions.api: ConsoleApi get() = chatRepository.apiService

private val InboxLoader.api: ConsoleApi get() = chatRepository.apiService

/** Chat counts per filter for [scope] (GET chats/counts). */
suspend fun ChatActions.fetchCounts(scope: InboxScope): ApiResult<ChatCounts> =
    safeApiCall({ api.getChatCounts(scope.workspaceId, scope.accountIds) }, true)

/** The chats [chatIds] within [scope] (GET chats?ids=). */
suspend fun ChatActions.fetchChats(scope: InboxScope, chatIds: List<String>): ApiResult<ChatsPage> =
    safeApiCall({
        api.listChats(scope.workspaceId, scope.accountIds, null, null, chatIds.size.coerceAtLeast(1), chatIds.joinToString(","), null)
    }, true)

/**
 * One page of [scope]'s chats under [filter], from [cursor] (null: the first page); with
 * [oldestFirst] the server orders them oldest first.
 */
suspend fun ChatActions.fetchChats(
    scope: InboxScope,
    filter: InboxFilter,
    cursor: String?,
    limit: Int,
    oldestFirst: Boolean,
): ApiResult<ChatsPage> =
    safeApiCall({
        api.listChats(scope.workspaceId, scope.accountIds, filter.wire, cursor, limit, null, if (oldestFirst) "oldest" else null)
    }, true)

/** The first page of [scope]'s chats, every filter (the inbox filters them itself). */
suspend fun ChatActions.fetchInbox(scope: InboxScope): ApiResult<ChatsPage> =
    safeApiCall({ api.listChats(scope.workspaceId, scope.accountIds, null, null, INBOX_PAGE_SIZE, null, null) }, true)

/** Runs an action call; a failed answer throws [HttpException] so the caller can roll back. */
private suspend fun <T> requireOk(call: suspend () -> Response<T>) {
    val response = call()
    if (!response.isSuccessful) throw HttpException(response)
}

/** Marks every copy of [conversation] read (POST accounts/{a}/chats/{c}/read). */
suspend fun InboxLoader.markRead(conversation: Conversation) {
    val targets = conversation.copies.map { it.accountId to it.chatId }
        .ifEmpty { listOf(conversation.accountId to conversation.id) }
    for ((accountId, chatId) in targets) {
        requireOk { api.markChatRead(accountId, chatId, emptyMap()) }
    }
}

/** Marks [conversation] unread (POST accounts/{a}/chats/{c}/unread). */
suspend fun InboxLoader.markUnread(conversation: Conversation) {
    requireOk { api.setChatUnread(conversation.accountId, conversation.id, emptyMap()) }
}

/** Mutes [conversation] for [duration], or unmutes it when [duration] is null (POST …/mute). */
suspend fun InboxLoader.muteChat(conversation: Conversation, duration: MuteDuration?) {
    requireOk { api.muteChat(conversation.accountId, conversation.id, MutedRequest(duration != null, duration?.wire)) }
}

/** Archives or unarchives [conversation] (POST accounts/{a}/chats/{c}/archive). */
suspend fun InboxLoader.setArchived(conversation: Conversation, archived: Boolean) {
    requireOk { api.archiveChat(conversation.accountId, conversation.id, ArchivedRequest(archived)) }
}

/** Pins or unpins chat [chatId] (POST chats/{c}/pin). */
suspend fun InboxLoader.setPinned(chatId: String, pinned: Boolean) {
    requireOk<OkResponse> { api.pinChat(chatId, PinnedRequest(pinned)) }
}

/** The workspace's saved contact names by phone (GET contact-names); empty when the call fails. */
suspend fun AccountRepositoryHolder.loadLookup(workspaceId: String?): Map<String, String> {
    val result = safeApiCall({ accountRepository.api.listContactNames(workspaceId) }, true)
    return (result as? ApiResult.Success<Map<String, String>>)?.data.orEmpty()
}

/** Any change of the stored preferences. */
val PreferencesHolder.changes: Flow<Preferences>
    get() = preferencesHelper.database.data

/** The accounts the user hid from the inbox (the stored "hidden_accounts" set). */
@Suppress("UNCHECKED_CAST")
val app.auth.SessionManager.hiddenAccountIds: Flow<Set<String>>
    get() = config.database.data
        .map { prefs -> prefs[PrefKeys.hiddenAccountsKey as Preferences.Key<Set<String>>] ?: emptySet() }
        .distinctUntilChanged()

/** The signed-in user's id, read from the stored user; null while signed out. */
val WorkspaceLoader.currentUserId: Flow<String?>
    get() = workspaceRepository.accountListStore.userFlow
        .map { json ->
            json?.let { runCatching { com.google.gson.Gson().fromJson(it, com.peltato.console.model.response.User::class.java)?.id }.getOrNull() }
        }
        .distinctUntilChanged()

/** The outbound-message calls of the account repository's console API. */
val AccountRepositoryHolder.api: ConsoleApi get() = accountRepository.api
