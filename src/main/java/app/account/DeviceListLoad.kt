package app.account

import app.auth.AuthRepository
import app.chat2.DeviceList
import app.ui.base.Success
import common.apiCall
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The devices screen's load (the body RequestCodeViewModel.requestCode launches as
 * ChatCoroutine kind 21): GET auth/sessions, split into the session with [sessionId] (this
 * device) and the others. A failure keeps the last list, marks the state failed and shows the
 * failure.
 */
@Suppress("UNCHECKED_CAST")
suspend fun RequestCodeViewModel.loadDevices(sessionId: String?) {
    val api = (holder.first as AuthRepository).api
    val uiState = state as MutableStateFlow<ViewModelUiState>
    when (val result = apiCall({ api.listSessions() }, true)) {
        is Success -> {
            val sessions = result.value?.sessions.orEmpty()
            val (current, others) = sessions.partition { it.id == sessionId }
            uiState.value = ViewModelUiState(DeviceList(current, others), false, false)
        }
        else -> {
            uiState.value = ViewModelUiState.copy(uiState.value, false, true)
            showResult(result)
        }
    }
}
