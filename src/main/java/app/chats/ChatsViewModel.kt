package app.chats

import androidx.lifecycle.viewModelScope
import app.account2.Utils
import app.avatar.SendViewModel
import app.auth.ResendCodeCoroutine
import app.support2.ChatResolver
import app.ui.base.Success
import com.peltato.console.model.response.ApiKeyCreated
import com.peltato.console.model.response.WaAccount
import com.peltato.console.model.response.WaChat
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ChatsViewModel(val repository: ChatResolver) : SendViewModel() {

    private val chatsState = MutableStateFlow<UiState<List<WaChat>>>(ChatsLoading)
    val chatsFlow: StateFlow<UiState<List<WaChat>>> = chatsState.asStateFlow()

    @JvmField val selectedState = MutableStateFlow<ChatScopeViewModel?>(null)
    val selectedFlow: StateFlow<ChatScopeViewModel?> = selectedState.asStateFlow()

    @JvmField var loadJob: Job? = null
    @JvmField val accountsState = MutableStateFlow<ContactState<List<WaAccount>>?>(null)
    val accountsFlow: StateFlow<ContactState<List<WaAccount>>?> = accountsState.asStateFlow()

    fun refreshChats() {
        // Any earlier load is cancelled before a new one is launched.
        loadJob?.cancel()
        // Chats already shown stay on screen during a refresh; only the initial or error state is
        // reset to loading.
        if (chatsState.value !is LoadedState) {
            chatsState.value = ChatsLoading
        }
        loadJob = viewModelScope.launch { loadChats() }
    }

    suspend fun loadChats() {
        val result = Utils.executeRequest(
            ResendCodeCoroutine(2, null, repository.directoryRepository),
            true
        )
        if (result is Success) {
            chatsState.value = LoadedState(result.data as List<WaChat>)
        } else if (chatsState.value is LoadedState) {
            showResult(result)
        } else {
            chatsState.value = ChatsError
        }
    }

    /**
     * The key list's load state, writable, under the name the merged API-key switch lambda
     * (app.auth.AuthFlowContinuation) shows a switched key by before the server answers.
     */
    val uiState: MutableStateFlow<UiState<List<WaChat>>> get() = chatsState

    // ---- The API keys screens under the names their Java halves read ----

    /** Loads the key list again (GET api-keys), as the failed list's retry does (ApiKeysAction 0). */
    fun reload() = refreshChats()

    /** The key list's load state: [ChatsLoading], [ChatsError] or [LoadedState] with the keys. */
    @JvmField val state: StateFlow<NoTarget> = chatsState

    /** The same key list, as the key's detail screen looks its key up in it. */
    @JvmField val keysState: StateFlow<NoTarget> = chatsState

    /**
     * The same key list, as the detail screen leaves once the list has loaded without its key (it
     * was deleted).
     */
    @JvmField val deleteState: StateFlow<NoTarget> = chatsState

    /** Ids of the keys with a switch or a deletion in flight; their switches are disabled. */
    @JvmField val pendingKeyIds: StateFlow<Set<String>> = pendingKeysFlow

    /** [pendingKeyIds] as the key's detail screen reads it. */
    @JvmField val enabledIds: StateFlow<Set<String>> = pendingKeysFlow

    /** The create sheet's busy actions: "create" while POST api-keys runs. */
    @JvmField val createState = ApiKeysCreateState(pendingKeys)

    /**
     * The key just created, with its one-time token: the list shows it with a copy row until Done
     * (ApiKeysAction 3) clears it. The create action (POST api-keys) sets it from the answer.
     */
    @JvmField val mutableCreatedKey = MutableStateFlow<ApiKeyCreated?>(null)

    @JvmField val createdKey: StateFlow<ApiKeyCreated?> = mutableCreatedKey.asStateFlow()

    /**
     * The notice shown above the key list (a PageNotice), null when there is none. The list
     * renderer (ApiKeysRenderer) draws it on each rebuild; [showNotice] sets it, [clearNotice]
     * drops it.
     */
    @JvmField val notice = MutableStateFlow<app.avatar.PageNotice?>(null)

    fun showNotice(value: app.avatar.PageNotice) {
        notice.value = value
    }

    fun clearNotice() {
        notice.value = null
    }

    /**
     * The create sheet's stage: [screens.IdleState] while no create started from the sheet is
     * under way. ApiKeysFragment resets it on a fresh start (not after a recreation).
     */
    @JvmField val sheetState = MutableStateFlow<Any>(screens.IdleState)
}

/** The API key create sheet's state: [busyActions] holds the actions in flight ("create"). */
class ApiKeysCreateState(@JvmField val busyActions: MutableStateFlow<Set<String>>)
