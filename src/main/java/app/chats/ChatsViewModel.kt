package app.chats

import androidx.lifecycle.viewModelScope
import app.account2.Utils
import app.avatar.SendViewModel
import app.auth.ResendCodeCoroutine
import app.support2.ChatResolver
import app.ui.base.Success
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

    private val selectedState = MutableStateFlow<ChatScopeViewModel?>(null)
    val selectedFlow: StateFlow<ChatScopeViewModel?> = selectedState.asStateFlow()

    private var loadJob: Job? = null
    private val accountsState = MutableStateFlow<ContactState<List<WaAccount>>?>(null)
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
}
