package com.peltato.console.presentation.account

import app.account.CopyTextEffect
import app.account.launchPending
import app.avatar.DoneState
import app.chats.FlowViewModel
import app.ui.base.Success
import com.peltato.console.R
import com.peltato.console.model.request.ChangePasswordRequest
import com.peltato.console.model.response.TotpSetupResult
import common.apiCall
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import com.peltato.console.model.response.User

/*
 * The account forms that run on FlowViewModel: change password, turn the
 * authenticator on (setup, confirm) and off. Each request runs under a pending key its button
 * watches, and a finished action emits a DoneState the screen closes on.
 */

private val FlowViewModel.api get() = repository.userRepository.api

/** Keys with a request in flight, under the name the display-name page reads. */
val FlowViewModel.pendingState: StateFlow<Set<String>> get() = pendingKeysFlow

/** POST auth/password; a wrong current password (401) is shown as the server's message. */
fun FlowViewModel.changePassword(currentPassword: String, newPassword: String) {
    launchPending("password") {
        val result = apiCall({ api.changePassword(ChangePasswordRequest(currentPassword, newPassword)) }, false)
        if (result is Success) {
            showMessage(R.string.password_changed)
            emitEffect(DoneState("password"))
        } else {
            showResult(result)
        }
    }
}

/**
 * The authenticator secret and QR link (POST auth/totp/setup), null until the user starts the
 * setup ([setUpTotp]) or after the setup was dropped.
 */
@Suppress("UNCHECKED_CAST")
val FlowViewModel.totpSetup: StateFlow<TotpSetupResult?>
    get() = stateFlow as StateFlow<TotpSetupResult?>

/**
 * ChatActionLambda 19 (the authenticator page's start of the setup): POST auth/totp/setup
 * under the key the tap claimed; the answer becomes the pending setup the page shows.
 */
suspend fun FlowViewModel.setUpTotp() {
    // Only while the authenticator is off: with it on, the page shows the turn-off row.
    if ((repository.getUserState().first() as? User)?.totpEnabled == true) return
    when (val result = apiCall({ api.setupTotp(emptyMap()) }, true)) {
        is Success -> state.value = result.value
        else -> showResult(result)
    }
}

/**
 * POST auth/totp/enable with the setup's secret and the typed [code] (AuthRepository.confirmTotp,
 * which then reloads the stored user); ignored before setup.
 */
fun FlowViewModel.enableTotp(code: String) {
    val setup = state.value as? TotpSetupResult ?: return
    launchPending("totp") {
        val result = repository.userRepository.confirmTotp(setup.secret, code)
        if (result is Success) {
            showMessage(R.string.authenticator_enabled)
            emitEffect(DoneState("totp"))
        } else {
            showResult(result)
        }
    }
}

/** Puts the setup's secret on the clipboard (for typing into the authenticator app by hand). */
fun FlowViewModel.copySecret() {
    val setup = state.value as? TotpSetupResult ?: return
    emitEffect(CopyTextEffect(setup.secret, R.string.authenticator_secret_copied))
}

/**
 * POST auth/totp/disable with the 6-digit [code] (AuthRepository.fetchProfile, which then reloads
 * the stored user); a wrong code (401) shows the server's message. AuthenticatorOffClickHandler
 * runs it under "totp_off" (DisableTotpBlock).
 */
suspend fun FlowViewModel.disableTotpNow(code: String) {
    val result = repository.userRepository.fetchProfile(code.trim())
    if (result is Success) emitEffect(DoneState("totp_off")) else showResult(result)
}
