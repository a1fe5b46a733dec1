package app.chat3

import app.api.ConsoleApi
import app.avatar.MediaUrlResolver
import app.core.ApiResult
import app.coroutines.NotificationController
import app.net.safeApiCall
import app.support2.InboxLoader
import com.peltato.console.model.request.ReactRequest
import com.peltato.console.model.request.RevokeRequest
import com.peltato.console.model.request.TypingRequest
import com.peltato.console.model.response.MessagesPage
import com.peltato.console.model.response.OkResponse
import com.peltato.console.model.response.WaOutboundPage
import com.peltato.console.model.ui.ChatCopy
import com.peltato.console.model.ui.ChatMessage
import com.peltato.console.model.ui.MessageStatus
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import retrofit2.Response

/*
 * The coroutine bodies the chat view model launches, each under the name it calls, and the
 * repository and API shapes they use.
 */

/** The console API of a message repository. */
internal val InboxLoader.api: ConsoleApi get() = chatRepository.apiService

/** A page of chat [chatId]'s messages older than [cursor], 50 at most (GET chats/{c}/messages). */
suspend fun ConsoleApi.messages(chatId: String, cursor: String?): Response<MessagesPage> =
    listChatMessages(chatId, cursor, 50, null, null, null)

/** Outbound rows of account [accountId] (GET accounts/{id}/messages/outbound?status&page&to). */
suspend fun ConsoleApi.outbound(accountId: String, status: String?, page: Int, to: String?): Response<WaOutboundPage> =
    listOutboundMessages(accountId, status, page, 50, to)

/** The notification manager the chat's notifications are cancelled through. */
val NotificationController.notificationManager get() = manager

/**
 * A playable URL for media [url] whose link stopped working: the link is probed and, when its
 * token was refused, re-issued with a fresh one. Null when no new link could be had. The probe
 * runs in both cases, so [forceRefresh] only documents the caller's reason.
 */
suspend fun MediaUrlResolver.recover(url: String, @Suppress("UNUSED_PARAMETER") forceRefresh: Boolean): String? =
    fetchWithTokenRetry(url, false)

/** The outbound statuses that mean a send failed for good. */
object MessageReconciler {
    val failedStatuses = setOf("FAILED", "EXPIRED")
}

/** The chat's socket connection, as the send code checks it. */
class NetworkMonitor(val online: StateFlow<Boolean>)

/**
 * The chat's small background jobs: [run] (case 3) lets typing go quiet after 5 s without a
 * keystroke, "paused" is sent then; an instance with kind 2 is a media row's reload (the chat's
 * Java callbacks, case 4: media [mediaId] failed to load), which fetches a fresh media token.
 */
class ChatTaskRunner(
    private val viewModel: ChatViewModel,
    private val mediaId: String,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    private val kind: Int,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        if (kind == 2 && mediaId.isNotEmpty()) viewModel.onMediaTokenRefused()
    }

    companion object {
        suspend fun run(viewModel: ChatViewModel, @Suppress("UNUSED_PARAMETER") caseIndex: Int) {
            delay(5_000L)
            viewModel.sendChatState("paused")
        }
    }
}

/** Sends chat state [action] (POST accounts/{a}/chats/{c}/typing); failures are ignored. */
object ViewModelCoroutine {
    suspend fun run(viewModel: ChatViewModel, action: String, @Suppress("UNUSED_PARAMETER") caseIndex: Int) {
        val chat = viewModel.conversation
        val api = viewModel.sendRepository.api
        safeApiCall({ api.sendTyping(chat.accountId, chat.waChatId, TypingRequest(action)) }, true)
    }
}

/** Runs a message action call and shows its failure; see [ChatViewModel.Companion.handleActionResult]. */
object SuspendAction {
    suspend fun run(picked: suspend () -> ApiResult<*>, viewModel: ChatViewModel, @Suppress("UNUSED_PARAMETER") key: String) {
        ChatViewModel.handleActionResult(viewModel, picked())
    }
}

/** Deletes message [waMessageId], for everyone or for this device (POST …/messages/revoke). */
object MessageDeletion {
    suspend fun run(viewModel: ChatViewModel, waMessageId: String, forEveryone: Boolean): ApiResult<OkResponse> {
        val api = viewModel.sendRepository.api
        return safeApiCall({ api.revokeMessage(viewModel.conversation.accountId, RevokeRequest(waMessageId, forEveryone)) }, true)
    }
}

/** Reacts to message [waMessageId] with [emoji] (POST accounts/{a}/messages/react). */
object MessageReaction {
    suspend fun run(viewModel: ChatViewModel, waMessageId: String, emoji: String): ApiResult<OkResponse> {
        val api = viewModel.sendRepository.api
        return safeApiCall({ api.reactToMessage(viewModel.conversation.accountId, ReactRequest(waMessageId, emoji)) }, true)
    }
}

/**
 * Deletes the failed or queued send [outboundId] (DELETE accounts/{a}/messages/outbound/{id});
 * the row goes once the server confirms, and the id is freed whatever the outcome.
 */
object AppSuspendAction {
    suspend fun run(viewModel: ChatViewModel, outboundId: String, message: ChatMessage) {
        val api = viewModel.sendRepository.api
        val result = safeApiCall({ api.deleteOutboundMessage(viewModel.conversation.accountId, outboundId) }, true)
        if (result is ApiResult.Success) viewModel.discardedOutbound.add(outboundId)
        viewModel.discardDone(outboundId)
        if (result is ApiResult.Success) viewModel.removeMessage(message)
        else ChatViewModel.handleActionResult(viewModel, result)
    }
}

/** Marks one copy of the chat read (POST accounts/{a}/chats/{c}/read); failures are ignored. */
object ActionLambda {
    suspend fun run(viewModel: ChatViewModel, copy: ChatCopy) {
        val api = viewModel.sendRepository.api
        val result = safeApiCall({ api.markChatRead(copy.accountId, copy.chatId, emptyMap()) }, true)
        if (result is ApiResult.Success) viewModel.markedRead(copy)
    }
}

/** Refreshes the chat once the media token expires at [expiresAt] (epoch ms). */
object ChatOwnerContinuation {
    suspend fun run(viewModel: ChatViewModel, expiresAt: Long) {
        delay((expiresAt - System.currentTimeMillis()).coerceAtLeast(0L))
        viewModel.refresh()
    }
}

/** The row with a new [status] and the server's [detail] on why it failed. */
fun ChatMessage.copy(status: MessageStatus, detail: String?): ChatMessage = copy(status = status, failReason = detail)

/** A resource notice, as the send code names it. */
typealias MessageNotice = ResourceNotice

/**
 * The row as the server accepted it: its WhatsApp id, the outbound send's [id] (WaSendResult.id,
 * which retry and discard name the send by; kept when none came), status and time.
 */
fun ChatMessage.copy(waMessageId: String?, id: String?, status: MessageStatus, tsMs: Long): ChatMessage =
    copy(waMessageId = waMessageId, outboundId = id ?: this.outboundId, status = status, tsMs = tsMs)

/** Sends messages from any of the user's accounts (POST accounts/{a}/messages). */
class ThreadRepo(private val api: ConsoleApi) {
    @Suppress("UNCHECKED_CAST")
    suspend fun sendMessage(accountId: String, request: com.peltato.console.model.request.SendMessageRequest):
        app.ui.base.Result<com.peltato.console.model.response.WaSendResult> =
        safeApiCall({ api.sendMessage(accountId, request) }, true) as app.ui.base.Result<com.peltato.console.model.response.WaSendResult>
}

/**
 * Searches the open chat's messages for [query] (GET chats/{c}/messages?q=) and publishes the
 * hits, newest page first, unless the query changed meanwhile.
 */
class ChatViewModelJob(
    private val viewModel: ChatViewModel,
    private val query: String,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") caseIndex: Int,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        val api = viewModel.messagesApi
        val chatId = viewModel.conversation.id
        val result = safeApiCall({ api.listChatMessages(chatId, null, 50, query, null, null) }, true)
        if (query != viewModel.searchQuery.value) return
        val page = (result as? ApiResult.Success)?.data ?: return
        viewModel.searchResults.value = page.items.map { ChatMessage.from(it) }
    }
}
