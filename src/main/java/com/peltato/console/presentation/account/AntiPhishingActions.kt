package com.peltato.console.presentation.account

import app.account.AntiPhishingStep
import app.account.StateHolderViewModel
import app.account.launchPending
import app.avatar.DoneState
import app.ui.base.ApiFailure
import app.ui.base.Success
import com.peltato.console.R
import kotlinx.coroutines.flow.StateFlow

/*
 * The anti-phishing screen's work (job 73). The step-up ticket the screen was opened with is kept
 * in StateHolderViewModel.email, the step in its state and the code error in its events.
 */

/** The step shown; null until the screen has picked the first one. */
@Suppress("UNCHECKED_CAST")
val StateHolderViewModel.step: StateFlow<AntiPhishingStep?>
    get() = state as StateFlow<AntiPhishingStep?>

/** Keys of the requests in flight ("save", "remove"). */
val StateHolderViewModel.inFlight: StateFlow<Set<String>>
    get() = pendingKeysFlow

/** The error under the code field, null when there is none. */
@Suppress("UNCHECKED_CAST")
val StateHolderViewModel.codeError: StateFlow<String?>
    get() = events5 as StateFlow<String?>

/** Keeps the typed code; typing clears a shown error. */
fun StateHolderViewModel.onCodeChanged(text: String) {
    code = text
    mutableEvents.value = null
}

fun StateHolderViewModel.showForm() {
    state.value = AntiPhishingStep.FORM
}

/**
 * POST auth/anti-phishing with the typed code and the step-up ticket; the returned user is stored,
 * so the summary shows the new code.
 */
fun StateHolderViewModel.save() {
    val newCode = code.trim()
    if (newCode.isEmpty()) return
    launchPending("save") {
        when (val result = api.userRepository.requestPasswordReset(newCode, email.orEmpty())) {
            is Success<*> -> {
                mutableEvents.value = null
                state.value = AntiPhishingStep.SUMMARY
            }
            is ApiFailure<*> -> mutableEvents.value = result.message
            else -> showResult(result)
        }
    }
}

/** POST auth/anti-phishing/remove with the step-up ticket; the screen closes once it is removed. */
fun StateHolderViewModel.remove() {
    launchPending("remove") {
        when (val result = api.userRepository.resetPassword(email.orEmpty())) {
            is Success<*> -> {
                showMessage(R.string.ap_removed)
                emitEffect(DoneState("remove"))
            }
            else -> showResult(result)
        }
    }
}
