package app.chatdetails

import app.account2.Utils
import app.auth.GroupCommandLambda
import app.support2.ChatActions
import app.ui.base.Result
import com.peltato.console.model.response.ChatsPage
import com.peltato.console.model.ui.Conversation
import com.peltato.console.model.ui.InboxScope
import com.peltato.console.presentation.chatinfo.ChatDetailsFragment
import kotlinx.coroutines.channels.SendChannel

/*
 * Names the chat-details jobs (ChatFetcher, GroupChatLoader, ChatDetailsAction2,
 * ConversationUpdateJob, ...) call things by, joined to what the tree holds under other names.
 */

/** The chat actions whose session ([ChatActions.chatRepository]) ChatFetcher opens a chat on. */
internal val ChatDetailsViewModel.labelRepository: ChatActions get() = chatActions

/** Sends [element] to the screen's one-off events ([ChatDetailsViewModel.conversationStore]). */
internal suspend fun <E> SendChannel<E>.emit(element: E) = send(element)

/**
 * The chats with [ids] (GET chats?ids=...) within [scope]: [ChatActions.fetchChats] in its Kotlin
 * form, without the continuation.
 */
suspend fun ChatActions.fetchChats(scope: InboxScope, ids: List<String>): Result<ChatsPage> =
    Utils.executeRequest(GroupCommandLambda(chatRepository, scope.workspaceId, scope.accountIds, ids, null, 1), true)

/** The edit sheet's submit callback: [ChatDetailsCallback] (3 adds the typed members). */
typealias ChatDetailsInputAction = ChatDetailsCallback

/**
 * Opens the details screen's one-field edit sheet ([ChatDetailsFragment.showEditSheet]) with a
 * multi-line field: [hint] as its placeholder, [error] shown under it, and [onSubmit] run with the
 * text the user saves ([allowEmpty]: an empty text may be saved).
 */
fun ChatDetailsFragment.showEditSheet(
    fieldKey: String,
    title: String,
    subtitle: String,
    fieldLabel: String,
    initialValue: String,
    hint: String?,
    allowEmpty: Boolean,
    error: String?,
    onSubmit: (String) -> Any?,
) = ChatDetailsFragment.showEditSheet(
    this, fieldKey, title, subtitle, fieldLabel, initialValue, error, allowEmpty, hint, onSubmit, 0,
)

/**
 * The conversation with [label] as its assigned user (ConversationUpdateJob kind 0, the assign
 * job) and [hiddenPreview] as its note (kind 2, the note job); each keeps its value when not given.
 */
fun Conversation.copy(label: String? = assignedUserId, hiddenPreview: String? = note): Conversation =
    copy(assignedUserId = label, note = hiddenPreview)

/** The conversation with [notificationsMuted] as its muted flag (the mute job of InviteAcceptJob). */
fun Conversation.copy(notificationsMuted: Boolean): Conversation = copy(muted = notificationsMuted)

/** The conversation on screen ([ChatDetailsViewModel.currentConversation]). */
internal fun ChatDetailsViewModel.getCurrentConversation(): Conversation? = currentConversation()

/** The conversation's account ([ChatDetailsViewModel.currentAccount]). */
internal fun ChatDetailsViewModel.getAccount(): com.peltato.console.model.response.WaAccount? = currentAccount()

/** Reports a failed action [key] to the screen ([ChatDetailsViewModel.handleActionResult]). */
internal suspend fun ChatDetailsViewModel.reportResult(key: String, result: Result<*>) = handleActionResult(key, result)

/** The screen was told the group's invite link was revoked (a new one replaces it). */
typealias InviteLinkRevokedEvent = RevokedInfo

/**
 * [InviteState.copy] under the names the invite-link job sets: the [link], whether it is loading
 * ([isLoading]), the error shown ([showLoadingFailure]), the account step asked for
 * ([pendingUntil]) and whether it came from a conflict that asks to reconnect
 * ([showConnectPrompt]); what is not given is kept.
 */
fun InviteState.copy(
    link: String? = this.link,
    isLoading: Boolean = busy,
    showLoadingFailure: app.avatar.UiText? = error,
    pendingUntil: app.chat2.Needed? = asked,
    showConnectPrompt: Boolean = fromConflict,
): InviteState = InviteState(link, isLoading, showLoadingFailure, pendingUntil, showConnectPrompt, reconnecting, fetchWhenBack)

/** Applies the row [copier] (a [app.workspace.StateCopier] over conversations) to the visible row [chatId]. */
internal fun app.inbox.InboxViewModel.updateVisibleConversation(chatId: String, copier: app.workspace.StateCopier) =
    updateVisibleConversation(chatId) { copier(it) as Conversation }

/** Marks the inbox list as loading again ([app.inbox.InboxViewModel.searchingState]) while it refreshes. */
internal fun app.inbox.InboxViewModel.setSearching(searching: Boolean) {
    searchingState.value = searching
}

/** Reports a failed row action and refreshes the list ([app.inbox.InboxViewModel.handleActionResult]). */
internal fun app.inbox.InboxViewModel.handleSearchResult(result: Result<*>) = handleActionResult(result)
