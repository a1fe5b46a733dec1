package app.chatdetails

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.account2.AccountsListState
import app.base.AccountState
import app.base.LoginViewModel
import app.account2.ConnectionsViewModel
import app.chat.realtime.AccountStatus
import app.chat.realtime.ChatSyncManager
import app.chat3.AttachmentUtils
import app.chats.AddressBookViewModel
import app.chats.ContactsState
import app.chats.YouViewModel
import app.dispatch2.safeApiCall
import app.inbox.InboxViewModel
import app.realtime.watchAccounts
import app.login.SignInViewModel
import app.ui.base.BaseViewModel
import app.ui.base.Success
import app.ui.base.ThemeMode
import com.peltato.console.model.response.PasswordForgotResult
import com.peltato.console.R
import com.peltato.console.model.response.WaAccount
import com.peltato.console.model.ui.Conversation
import com.peltato.console.model.ui.MessageSearchHit
import kotlin.coroutines.Continuation
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * Suspend blocks launched from view models and fragments. [caseIndex] picks the block; [owner] is
 * the view model or screen it works on and [arg] the value captured at launch. The same object
 * also serves as a collectLatest action (case 16), where the collected value arrives as the
 * lambda argument instead.
 *
 * Cases: 1 next history page, 5 live account status on the connections list, 6 load the
 * connections list, 9 open a message search hit, 11 delete a chat, 13 password reset, 14 report a
 * failure, 18 save the theme, 19 switch to a confirmed account, 27 next contacts page, 28 a
 * sign-in alert confirmed as the user's own. Case 16 (the activity's pending value) needs a view
 * model member this tree does not have yet; it fails with UnsupportedOperationException until then.
 */
class CoroutineLambda(
    private val caseIndex: Int,
    private val owner: Any?,
    private val arg: Any?,
) : suspend (Any?) -> Unit {

    /** The merged-lambda form: the owner, the captured value, an unused completion, then the case. */
    constructor(owner: Any?, arg: Any?, completion: Continuation<*>?, caseIndex: Int) :
        this(caseIndex, owner, arg)

    /** The action form used with collectLatest: the case, an unused completion, then the owner. */
    constructor(caseIndex: Int, completion: Continuation<*>?, owner: Any?) :
        this(caseIndex, owner, null)

    /** Launched, [p1] is the launching scope; as a collect action it is the collected value. */
    override suspend fun invoke(p1: Any?) {
        when (caseIndex) {
            1 -> nextHistoryPage()
            5 -> followAccountStatus()
            6 -> loadConnections()
            9 -> openSearchHit()
            11 -> deleteChat()
            13 -> requestPasswordReset()
            14 -> reportFailure()
            16 -> onPendingValue(p1)
            18 -> saveTheme()
            19 -> finishPendingState()
            27 -> nextContactsPage()
            28 -> confirmSignIn()
            else -> throw IllegalStateException("CoroutineLambda has no case $caseIndex")
        }
    }

    // ── case 1: the chat history screen scrolled near its end ──
    private suspend fun nextHistoryPage() {
        val viewModel = owner as MessagesViewModel
        // The cursor is the one of the state seen when the scroll triggered the load; the caller
        // has already marked that state as loading.
        viewModel.loadMessages((arg as HistoryState).cursor)
    }

    // ── case 5: keeps the status of listed accounts current while the view model lives ──
    @Suppress("UNCHECKED_CAST")
    private suspend fun followAccountStatus() {
        val hub = owner as ChatSyncManager
        val viewModel = arg as ConnectionsViewModel
        hub.eventFlow.collect { event ->
            if (event is AccountStatus) {
                val flow = viewModel.statusFlow as MutableStateFlow<Any?>
                flow.update { current ->
                    val state = current as AccountsListState
                    val accounts = state.accounts as List<WaAccount>
                    // Only a listed account is touched; events for other accounts leave the
                    // state as it is.
                    if (accounts.none { it.id == event.accountId }) {
                        state
                    } else {
                        AccountsListState(
                            accounts.map { if (it.id == event.accountId) it.copy(status = event.status) else it },
                            state.loaded, state.failed, state.savedAt,
                        )
                    }
                }
            }
        }
    }

    // ── case 6: loads the accounts of the workspace in [arg] (null for all of them) ──
    @Suppress("UNCHECKED_CAST")
    private suspend fun loadConnections() {
        val viewModel = owner as ConnectionsViewModel
        val workspaceId = arg as String?
        val api = viewModel.repository.accountRepository.api
        val result = safeApiCall({ api.listAccounts(workspaceId) }, true)
        // A result for a workspace that is no longer selected is dropped.
        if (viewModel.active && workspaceId == viewModel.pendingKey) {
            val flow = viewModel.statusFlow as MutableStateFlow<Any?>
            if (result is Success) {
                flow.value = AccountsListState(result.value, true, false, null)
                // Live status reaches the list only for accounts the realtime hub follows; besides
                // those the inbox loaded, it now follows every listed account not hidden from it
                // (one added since then too), and drops one hidden since then.
                val hidden = viewModel.sessionsState.value as Set<*>
                viewModel.realtimeHub.watchAccounts((viewModel.realtimeHub.accountIds + result.value.map { it.id }).filterTo(HashSet()) { it !in hidden })
            } else {
                // The accounts already shown stay; the list is marked loaded and failed.
                flow.value = AccountsListState.copy(flow.value as AccountsListState, null, 1)
                viewModel.handleResult(result, null, null) { _: Any? -> Unit }
            }
        }
        viewModel.setLoading(false)
    }

    // ── case 9: opens the chat of a message search hit and scrolls it to the message ──
    private suspend fun openSearchHit() {
        val fragment = owner as Fragment
        val hit = arg as MessageSearchHit
        // The inbox screen's own view model: the same store and default key as its viewModels().
        val viewModel = ViewModelProvider(fragment)[InboxViewModel::class.java]
        // A chat that can be found neither in the loaded lists nor on the server opens nothing.
        val conversation = viewModel.findConversationForChat(hit.chatId, hit.accountId) ?: return
        val account = viewModel.accountsFlow.value?.firstOrNull { it.id == hit.accountId }
        val wid = hit.message.waMessageId
        if (wid != null) {
            // Set before navigating, so the chat screen reveals the message once it listens.
            fragment.parentFragmentManager.setFragmentResult(
                "starred_reveal",
                bundleOf("chat_id" to hit.chatId, "wid" to wid),
            )
        }
        fragment.findNavController().navigate(
            R.id.chatFragment,
            AttachmentUtils.createChatBundleWithDefaults(conversation, account, null, null, 12),
            null,
        )
    }

    // ── case 11: the delete-chat sheet was confirmed for the conversation in [arg] ──
    private suspend fun deleteChat() {
        val viewModel = owner as InboxViewModel
        // The row leaves the list at once and comes back if the server refuses.
        viewModel.deleteConversation(arg as Conversation)
    }

    // ── case 13: asks for a password reset code for the email in [arg] ──
    private suspend fun requestPasswordReset() {
        val viewModel = owner as SignInViewModel
        // POST auth/password/forgot with a device attestation.
        val result = viewModel.signInRepository.api.attestDevice(arg as String)
        viewModel.setLoading(false)
        // A failure goes to the shared handler; a sent code starts the resend countdown.
        viewModel.handleResult(result, null, null) { sent: Any? ->
            viewModel.countdownFlow.value = (sent as? PasswordForgotResult)?.resendInSec ?: 0
        }
    }

    // ── case 14: hands a failure to whoever collects the view model's events ──
    @Suppress("UNCHECKED_CAST")
    private suspend fun reportFailure() {
        val viewModel = owner as BaseViewModel
        // The channel has no buffer, so this waits until the failure is taken.
        (viewModel.eventChannel as Channel<Any?>).send(arg as Throwable)
    }

    // ── case 16: the activity's pending value changed; a newer value cancels this one ──
    // The value comes through FlowMapper kind 15 (EventTypeTable, not in the tree) from
    // MainActivity's view model pendingFlow, which LoginViewModel does not have.
    private fun onPendingValue(@Suppress("UNUSED_PARAMETER") value: Any?): Nothing =
        missing("LoginViewModel has no pendingFlow")

    // ── case 18: stores the theme in [arg]; themeModeFlow then applies it ──
    private suspend fun saveTheme() {
        (owner as LoginViewModel).setThemeMode(arg as ThemeMode)
    }

    // ── case 19: the account switch the user confirmed ([arg], taken off the activity) ──
    private suspend fun finishPendingState() {
        val state = arg as AccountState
        (owner as LoginViewModel).switchAccount(state.loginResult, state.chat)
    }

    // ── case 27: the contacts list scrolled near its end ──
    private suspend fun nextContactsPage() {
        val viewModel = owner as AddressBookViewModel
        // The page after the one seen when the scroll triggered the load.
        val seen = arg as? ContactsState ?: viewModel.pageFlow.value
        viewModel.loadPage(seen.page + 1)
    }

    // ── case 28: the sign-in alert for the session in [arg] was dismissed as the user's own ──
    // The alert has already left the list; this remembers the dismissal so it stays hidden.
    private suspend fun confirmSignIn() {
        (owner as YouViewModel).dismissSignInAlert(arg as String)
    }

    private fun missing(what: String): Nothing =
        throw UnsupportedOperationException("CoroutineLambda case $caseIndex cannot run: $what")
}
