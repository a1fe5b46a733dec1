package chats

import androidx.lifecycle.viewModelScope
import app.avatar.SendViewModel
import app.avatar.UiEvent
import app.avatar.DoneState
import app.network.safeApiCall
import app.auth.AccountApi
import app.support2.AccountRepositoryHolder
import app.support2.fetchByKey
import app.ui.base.Success
import com.peltato.console.model.request.BroadcastRequest
import com.peltato.console.model.response.WaAccount
import com.peltato.console.model.response.WaBroadcastResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/** What the broadcast result screen shows: the result rows, the summary, and a failure's message. */
data class BroadcastRender(
    val results: List<WaBroadcastResult.Row>,
    val status: WaBroadcastResult?,
    val error: String?,
)

/**
 * Broadcast, shared by the composer and the result screen: the workspace's accounts
 * (GET accounts?workspaceId=), the account to send from, and one send of a message to up to 500
 * numbers (POST accounts/{accountId}/messages/broadcast).
 *
 * Open so the view-model factory's name for it (app.chats.ChatListViewModel, the type
 * app.avatar.ServiceModule gives its provider) can stand as an empty subclass.
 */
open class BroadcastComposeViewModel(
    private val accountSource: AccountRepositoryHolder,
) : SendViewModel() {

    /** The accounts, as the Java send handler (WorkspaceDialogAction) reads them; see [accounts]. */
    @JvmField
    val accountsState = MutableStateFlow<List<WaAccount>>(emptyList())
    @JvmField
    val accounts: StateFlow<List<WaAccount>> = accountsState.asStateFlow()

    private val selectedState = MutableStateFlow<String?>(null)
    val selectedId: StateFlow<String?> = selectedState.asStateFlow()

    /** The account to send from, under the names the Java handlers read (the send, the account pick). */
    @JvmField
    val selectedAccountIdState: StateFlow<String?> = selectedState

    @JvmField
    val selectedAccountFlow: MutableStateFlow<String?> = selectedState

    /** Keys of the actions in flight ("send"). */
    @Suppress("UNCHECKED_CAST")
    val pending: StateFlow<Set<String>> get() = pendingKeysFlow as StateFlow<Set<String>>

    @Suppress("UNCHECKED_CAST")
    val effects: Flow<UiEvent> get() = effectFlow as Flow<UiEvent>

    /** The last send's per-number results. */
    val results = MutableStateFlow<List<WaBroadcastResult.Row>>(emptyList())

    /** The last send's summary; null before a send. */
    val status = MutableStateFlow<WaBroadcastResult?>(null)

    /**
     * [status] under the name the send's result handler (the else kind of
     * app.callbacks.SuspendLambdaDispatch) and BroadcastClickHandler read.
     */
    @JvmField
    val broadcastResult: MutableStateFlow<WaBroadcastResult?> = status

    /** Emits [event] as a one-off effect, as the send's result handler does on success. */
    fun sendEvent(event: UiEvent) = emitEffect(event)

    /** The last send's failure message; null when none. */
    val error = MutableStateFlow<String?>(null)

    /** The send in flight, and the account it sends from. */
    var job: Job? = null
    var jobId: String? = null

    val render: Flow<BroadcastRender> = combine(results, status, error, ::BroadcastRender)

    private var workspaceId: String? = null

    /** Follows the selected workspace: reloads its accounts and keeps the choice when still there. */
    fun setScope(workspaceId: String?) {
        if (workspaceId == this.workspaceId && accountsState.value.isNotEmpty()) return
        this.workspaceId = workspaceId
        if (workspaceId == null) {
            accountsState.value = emptyList()
            selectedState.value = null
            return
        }
        viewModelScope.launch {
            val result = accountSource.accountRepository.fetchByKey(workspaceId)
            if (workspaceId != this@BroadcastComposeViewModel.workspaceId) return@launch
            if (result is Success) {
                val list = result.value
                accountsState.value = list
                if (list.none { it.id == selectedState.value }) selectedState.value = list.firstOrNull()?.id
            } else {
                showResult(result)
            }
        }
    }

    /**
     * Where the merged send block (SubmitTicketContinuation's broadcast kind) takes the repository
     * that posts the broadcast: the same account repository [send] uses.
     */
    val chatResolver: BroadcastSource get() = BroadcastSource(accountSource.accountRepository)

    /** [setScope], as the result page's scope collector (BroadcastClickHandler) calls it. */
    fun load(workspaceId: String?, @Suppress("UNUSED_PARAMETER") force: Boolean) = setScope(workspaceId)

    /** [setScope], as the composer's scope collector (BroadcastComposeHandler) calls it. */
    fun selectWorkspace(workspaceId: String?, @Suppress("UNUSED_PARAMETER") force: Boolean) = setScope(workspaceId)

    fun selectAccount(id: String) {
        selectedState.value = id
    }

    /** Sends [message] to [numbers] from the selected account, once at a time. */
    fun send(numbers: List<String>, message: String) {
        val accountId = selectedState.value ?: return
        error.value = null
        jobId = accountId
        val block: suspend () -> Any? = {
            job = kotlin.coroutines.coroutineContext[Job]
            val result = safeApiCall({ accountSource.accountRepository.api.broadcastMessage(accountId, BroadcastRequest(numbers, message)) }, true)
            if (result is Success) {
                status.value = result.value
                results.value = result.value.results
                emitEffect(DoneState("send"))
            } else {
                error.value = (result as? app.ui.base.ApiFailure<*>)?.message
                showResult(result)
            }
            jobId = null
            job = null
        }
        @Suppress("UNCHECKED_CAST")
        addPendingKey("send", block as (Any?) -> Any?)
    }
}

/** The broadcast's request source, as SubmitTicketContinuation reads it: [repository] posts the send. */
class BroadcastSource(val repository: AccountApi)
