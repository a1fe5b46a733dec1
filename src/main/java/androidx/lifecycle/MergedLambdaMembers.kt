package androidx.lifecycle

import accounts.SafeApiCall
import app.account2.ConnectionsViewModel
import app.account2.StatusTransition
import app.api.ConsoleApi
import app.auth.AccountApi
import app.auth.AuthRepository
import app.avatar.LidMappingStore
import app.avatar.SendViewModel
import app.chat3.ChatViewModel
import app.chat3.SearchViewModel
import app.chatdetails.ChatDetailsViewModel
import app.login.EmailCodeCredential
import app.login.GoogleCredential
import app.login.Link
import app.login.Password
import app.login.SignInViewModel
import app.net.asApiResult
import app.support2.AccountRepositoryHolder
import app.support2.InboxLoader
import app.support2.MultiActionHelper
import com.peltato.console.model.request.SendMessageRequest
import java.time.Instant
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.channels.SendChannel

/*
 * The members the merged bodies of p0_2 read, under the names they read them by, on the classes
 * that hold them under other names. Calls that take the body's own continuation return the
 * result, or COROUTINE_SUSPENDED when it arrives later.
 */

// ── body 23: the fields of each sign-in kind (see actions.Action) ──

internal val Password.id: String get() = identifier
internal val Password.value: String get() = password
internal val EmailCodeCredential.id: String get() = email
internal val EmailCodeCredential.value: String get() = code
internal val Link.id: String get() = token
internal val GoogleCredential.id: String get() = credential

/** The repository that completes a sign-in with its code. */
internal val SignInViewModel.actionsRepository get() = verificationRepository

/** Password sign-in, POST auth/login with [totp] (register sends that request); stores the session. */
internal fun AuthRepository.add(identifier: String, password: String, totp: String?, continuation: Continuation<*>): Any? =
    startWith(continuation) { register(identifier, password, totp.orEmpty()) }

/** Emailed-code sign-in, POST auth/login/code/verify with [totp]; stores the session. */
internal fun AuthRepository.remove(email: String, code: String, totp: String?, continuation: Continuation<*>): Any? =
    startWith(continuation) { verifyCode(email, code, totp) }

/** Login-link sign-in, POST auth/login/link with [totp]; stores the session when [save]. */
internal fun AuthRepository.enable(continuation: Continuation<*>, token: String, totp: String?, save: Boolean): Any? =
    startWith(continuation) { login(token, totp, save) }

/** Google sign-in, POST auth/google with [totp], creating an account when [create]; stores the session. */
internal fun AuthRepository.disable(continuation: Continuation<*>, credential: String, totp: String?, create: Boolean): Any? =
    startWith(continuation) { googleSignIn(credential, totp, create) }

@Suppress("UNCHECKED_CAST")
private fun <T> startWith(continuation: Continuation<*>, call: suspend () -> T): Any? =
    call.startCoroutineUninterceptedOrReturn(continuation as Continuation<T>)

// ── bodies 14, 15, 17 and 19: account calls ──

/** GET accounts/{id}: a Result of the account. */
internal fun AccountRepositoryHolder.getAccount(id: String?, continuation: Continuation<*>): Any? =
    SafeApiCall.call({ accountRepository.api.getAccount(id) }, true, continuation)

/** POST accounts/{id}/reconnect, with ?force=1 when [force] (a restart): a Result. */
internal fun AccountRepositoryHolder.reconnect(id: String?, force: Boolean, continuation: Continuation<*>): Any? =
    SafeApiCall.call({ accountRepository.api.reconnectAccount(id, if (force) 1 else null, emptyMap()) }, true, continuation)

/** The account calls of the chat details screen (bodies 14 and 15), over its chat API. */
internal val ChatDetailsViewModel.accountRepository: AccountRepositoryHolder
    get() = AccountRepositoryHolder(AccountApi(chatActions.chatRepository.apiService), 0)

/** Body 17 reads the reconnect's ready time as linkCode: null while it has not been seen ready. */
internal val StatusTransition.linkCode: Instant? get() = readyAt

// ── body 19: the connected-accounts list ──

internal val ConnectionsViewModel.accountRepository: AccountRepositoryHolder get() = repository

/** The list's event channel, which its screen collects through events. */
internal val ConnectionsViewModel.messages: AccountMessages
    @Suppress("UNCHECKED_CAST")
    get() = AccountMessages(eventChannel as SendChannel<Any?>)

/** Reloads the list of the workspace on screen. */
internal fun ConnectionsViewModel.refresh() = reconnect()

/** Queues string-resource messages for the connected-accounts screen. */
internal class AccountMessages(private val channel: SendChannel<Any?>) {
    /** Sends [textRes], suspending while the channel is full. */
    @Suppress("UNCHECKED_CAST")
    fun n(continuation: Continuation<*>, textRes: Int): Any? =
        (suspend { channel.send(textRes) }).startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
}

// ── body 1: the support ticket list ──

/** GET support/tickets from [cursor] (null for the first page): a Result of the page. */
@Suppress("UNCHECKED_CAST")
internal fun MultiActionHelper.loadTickets(cursor: String?, continuation: Continuation<*>): Any? =
    (suspend { fetchChannels(cursor) }).startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)

// ── bodies 1 and 9: failures shown by the screens' shared view model base ──

/** Shows why a call failed; see [SendViewModel.showResult]. */
internal fun SendViewModel.showError(result: app.ui.base.Result<*>) = showResult(result)

// ── bodies 11 and 12: the chat screen ──

/** Sends the chat's messages, POST accounts/{accountId}/messages. */
internal val ChatViewModel.messageSender: MessageSender get() = MessageSender(sendRepository.api)

/** The console API the chat screen lists its workspace's templates with. */
internal val ChatViewModel.templatesRepository: AccountApi get() = sendRepository

/** Shows why a call failed as the chat's notice; see [ChatViewModel.Companion.handleActionResult]. */
internal fun ChatViewModel.Companion.showFailure(viewModel: ChatViewModel, result: app.ui.base.Result<*>) =
    handleActionResult(viewModel, result.asApiResult())

/** Sends one message of an account and hands back its Result. */
internal class MessageSender(private val api: ConsoleApi) {
    fun send(accountId: String?, request: SendMessageRequest, continuation: Continuation<*>): Any? =
        SafeApiCall.call({ api.sendMessage(accountId, request) }, true, continuation)
}

// ── body 13: quick-reply templates ──

/** The template list state (app.chat3.ChatState). */
internal val SearchViewModel.state get() = _stateFlow

// ── body 20: the inbox's accounts ──

/** GET accounts?workspaceId= (null for every account the user sees): a Result of the list. */
internal fun ConsoleApi.load(workspaceId: String?, continuation: Continuation<*>): Any? =
    SafeApiCall.call({ listAccounts(workspaceId) }, true, continuation)

// ── body 7: LID to phone lookups (lids.LidResolver) ──

internal val LidMappingStore.repository: InboxLoader get() = owner
internal val InboxLoader.api: ConsoleApi get() = chatRepository.apiService

/** LIDs with a lookup running. */
internal val LidMappingStore.inFlight get() = pendingSet

/** LID to phone (null when the server knows none). */
internal val LidMappingStore.resolved get() = lidSnapshots

/** LID to the time, in epoch millis, of its last failed lookup. */
internal val LidMappingStore.failedAt get() = pendingMap

/** Records a looked-up phone; see [LidMappingStore.recordLidMapping]. */
internal fun LidMappingStore.store(lid: String, phone: String?) = recordLidMapping(lid, phone)
