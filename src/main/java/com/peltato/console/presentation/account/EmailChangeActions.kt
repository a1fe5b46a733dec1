package com.peltato.console.presentation.account

import androidx.lifecycle.viewModelScope
import app.account.AuthCodeViewModel
import app.account.EmailChangeStep
import app.account.launchPending
import app.avatar.DoneState
import app.chat2.DateFormats
import app.ui.base.Success
import com.peltato.console.R
import com.peltato.console.model.request.EmailChangeRequest
import common.apiCall
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/*
 * The email-change screen's work: POST auth/email/change sends a code to the new
 * address, POST auth/email/change/confirm checks it. Both carry the step-up ticket (route).
 */

private val AuthCodeViewModel.api get() = authApi.userRepository.api

/** Keys of the requests in flight ("send", "confirm"). */
val AuthCodeViewModel.pendingFlow: StateFlow<Set<String>> get() = pendingKeysFlow

/** Seconds before another code may be sent; 0 when one may. */
@Suppress("UNCHECKED_CAST")
val AuthCodeViewModel.resendFlow: StateFlow<Int> get() = attemptsFlow as StateFlow<Int>

/** The step shown. */
@Suppress("UNCHECKED_CAST")
val AuthCodeViewModel.stepFlow: StateFlow<EmailChangeStep> get() = methodFlow as StateFlow<EmailChangeStep>

/** Sends a code to [address]; on success the code step opens with a resend countdown. */
fun AuthCodeViewModel.sendCode(address: String) {
    val newEmail = address.trim()
    if (newEmail.isEmpty()) return
    launchPending("send") {
        emailError.value = null
        when (val result = apiCall({ api.requestEmailChange(EmailChangeRequest(route, newEmail, null)) }, false)) {
            is Success -> {
                email = newEmail
                this.newEmail = newEmail
                maskedEmail = DateFormats.maskEmail(newEmail)
                codeError.value = null
                startCountdown(result.value?.resendInSec ?: 60)
                methodFlow.value = EmailChangeStep.CODE
            }
            else -> emailError.value = toErrorState(result, false)
        }
    }
}

/** Sends the code again to the same address once the countdown has run out. */
fun AuthCodeViewModel.resendCode() {
    @Suppress("UNCHECKED_CAST")
    if ((attemptsFlow as StateFlow<Int>).value <= 0 && email.isNotEmpty()) sendCode(email)
}

/**
 * Confirms the change with the emailed code [entered] (POST auth/email/change/confirm), under the
 * "confirm" key the screen's handler claimed (EmailChangeHandler's confirm, ChatActionLambda 11).
 * The server ends every session and answers with a new one for the changed address, which is
 * stored before the done step shows. As in LoginViewModel.switchAccount, the new session gets a
 * version of its own, so the 401s of requests sent with the ended one are not taken for its
 * expiry; "confirm" then tells the shared view model, which connects the realtime feed again with
 * the new token.
 */
suspend fun AuthCodeViewModel.confirmChange(entered: String) {
    codeError.value = null
    val store = authApi.userRepository.storage.store
    // The confirm runs as a tracked store update until the new session is stored, which then
    // gets a version of its own: the refusals of the ended token that come meanwhile or later
    // (the realtime reconnect, requests in flight) are not the session's expiry.
    val result = store.replacing({ it is Success }) {
        apiCall({ api.confirmEmailChange(EmailChangeRequest(route, email, entered)) }, false)
            .also { if (it is Success) it.value?.let { login -> authApi.userRepository.saveLogin(login) } }
    }
    when (result) {
        is Success -> {
            showMessage(R.string.email_changed)
            methodFlow.value = EmailChangeStep.DONE
            emitEffect(DoneState("confirm"))
        }
        else -> codeError.value = toErrorState(result, true)
    }
}

private fun AuthCodeViewModel.startCountdown(seconds: Int) {
    job?.cancel()
    job = viewModelScope.launch {
        for (left in seconds downTo 1) {
            attempts.value = left
            delay(1000L)
        }
        attempts.value = 0
    }
}
