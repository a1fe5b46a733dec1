package com.peltato.console.presentation.account

import app.account.AccountActionCoroutine
import app.account.AntiPhishingStep
import app.account.StateHolderViewModel
import app.account.launchPending
import app.account.resetTarget
import app.login.Message
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

/*
 * The anti-phishing screen's work. The step-up ticket the screen was opened with is kept
 * in StateHolderViewModel.email, the step in its state and the code's field error in its events.
 * Saving starts from AntiPhishingClickHandler (the code check, then AccountActionCoroutine 1).
 */

/** The step shown; null until the screen has picked the first one. */
@Suppress("UNCHECKED_CAST")
val StateHolderViewModel.step: StateFlow<AntiPhishingStep?>
    get() = state as StateFlow<AntiPhishingStep?>

/** Keys of the requests in flight ("save", "remove"). */
val StateHolderViewModel.inFlight: StateFlow<Set<String>>
    get() = pendingKeysFlow

/** The text of the code's field error (a [Message]), null when there is none. */
val StateHolderViewModel.codeError: Flow<String?>
    get() = events5.map { (it as? Message)?.text }

/** Keeps the typed code; typing clears a shown error. */
fun StateHolderViewModel.onCodeChanged(text: String) {
    code = text
    mutableEvents.value = null
}

/**
 * POST auth/anti-phishing/remove with the step-up ticket (AccountActionCoroutine 0); the screen
 * closes once it is removed, and an expired ticket asks for step-up again.
 */
fun StateHolderViewModel.remove() {
    launchPending("remove", AccountActionCoroutine(this, resetTarget, null, 0))
}
