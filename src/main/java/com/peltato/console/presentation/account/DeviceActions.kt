package com.peltato.console.presentation.account

import app.account.DeviceSessionViewModel
import app.account.RequestCodeViewModel
import app.account.launchPending as launchPendingKey
import app.avatar.DoneState
import app.avatar.SendViewModel
import app.auth.AuthRepository
import app.auth.ChatSyncContinuation
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.ui.base.Success
import com.peltato.console.R
import com.peltato.console.model.response.DeviceSession
import common.apiCall
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/*
 * The devices screens' work: list the sessions, show one, sign it or all the others out.
 */

/** Runs [block] under the pending [key]; see app.account.launchPending. */
fun SendViewModel.launchPending(key: String, block: suspend () -> Unit): Job? =
    launchPendingKey(key, block)

/** Keys of the requests in flight, which the devices screen's buttons follow. */
val RequestCodeViewModel.actions: StateFlow<Set<String>> get() = pendingKeysFlow

/**
 * Signs every other session out with the step-up [ticket] (POST auth/sessions/revoke-others),
 * then reloads the list for [sessionId].
 */
fun RequestCodeViewModel.signOutOthers(ticket: String, sessionId: String?) {
    launchPending("signOutOthers") {
        if (signOutDevice(ticket)) requestCode(sessionId)
    }
}

private val DeviceSessionViewModel.api get() = (holder.first as AuthRepository).api

/** The session shown; null until given or loaded. */
@Suppress("UNCHECKED_CAST")
val DeviceSessionViewModel.mutableSession: MutableStateFlow<DeviceSession?>
    get() = mutableState as MutableStateFlow<DeviceSession?>

/** Whether the screen has set its session up once (the view model outlives the view). */
var DeviceSessionViewModel.initialized: Boolean
    get() = handled
    set(value) {
        handled = value
    }

/** The session is gone (signed out elsewhere, or never given): say so and close the screen. */
fun DeviceSessionViewModel.onSessionMissing() = signOut()

/** Finds the session [id] in GET auth/sessions; one no longer listed counts as missing. */
suspend fun DeviceSessionViewModel.loadSession(id: String) {
    when (val result = apiCall({ api.listSessions() }, true)) {
        is Success -> {
            val found = result.value?.sessions?.firstOrNull { it.id == id }
            if (found != null) mutableSession.value = found else onSessionMissing()
        }
        else -> showResult(result)
    }
}

/** Signs this device out (POST auth/logout, whose failure is ignored) and clears the stored session. */
fun DeviceSessionViewModel.logOut() {
    viewModelScope.launch { ChatSyncContinuation(1, null, holder.first as AuthRepository).invoke() }
}

/** Signs the shown session out (POST auth/sessions/{id}/revoke) and closes the screen. */
fun DeviceSessionViewModel.activate() {
    val current = mutableSession.value ?: return
    launchPending("revoke") {
        when (val result = apiCall({ api.revokeSession(current.id) }, true)) {
            is Success -> {
                showMessage(R.string.device_signed_out)
                emitEffect(DoneState("gone"))
            }
            else -> showResult(result)
        }
    }
}
