package com.peltato.console.presentation.scan

import app.chat.ConfirmState
import app.chat.DoneState
import app.chat.PairTarget
import app.chat.ScanViewModel
import app.chat.SignInCancelled
import app.chat.SignInExpired
import app.chat.SignInFailed
import app.chat.SignInIdle
import app.chat.SignInOffline
import app.chat.SignInUsed
import androidx.lifecycle.viewModelScope
import app.avatar.UiEvent
import app.network.safeApiCall
import app.ui.base.ApiFailure
import app.ui.base.ExceptionFailure
import app.ui.base.Result
import app.ui.base.Success
import com.peltato.console.model.request.QrCodeRequest
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/*
 * The web sign-in calls (POST auth/qr/scan, auth/qr/approve, auth/qr/cancel) as
 * WebSignInFragment makes them on ScanViewModel. The Java members hold the scanned code
 * (token), the scanned request (scanResult), the state (uiState) and the running job.
 */

/** The scanned code, kept once submitted so a recreated screen does not send it again. */
internal var ScanViewModel.code: String?
    get() = token
    set(value) {
        token = value
    }

/** The screen state (a [PairTarget]). */
@Suppress("UNCHECKED_CAST")
internal val ScanViewModel.mutableState: MutableStateFlow<PairTarget>
    get() = uiState as MutableStateFlow<PairTarget>

@Suppress("UNCHECKED_CAST")
internal val ScanViewModel.effects: Flow<UiEvent>
    get() = effectFlow as Flow<UiEvent>

/** Runs [block] as the screen's job ([key] names it), replacing any job still running. */
internal fun ScanViewModel.launchJob(@Suppress("UNUSED_PARAMETER") key: String, block: suspend () -> Unit) {
    pendingJob?.cancel()
    pendingJob = viewModelScope.launch { block() }
}

/** POST auth/qr/scan: sends [code]; the answer is the request to approve, or why it cannot be. */
internal suspend fun ScanViewModel.submit(code: String) {
    val result = safeApiCall({ repository.userRepository.api.scanQrCode(QrCodeRequest(code)) }, true)
    mutableState.value = if (result is Success) {
        scanResult = result.value
        ConfirmState(result.value, false)
    } else {
        failureState(result)
    }
}

/** POST auth/qr/approve: signs the web console in; only while a request awaits approval. */
internal fun ScanViewModel.confirm() {
    val code = token ?: return
    val state = mutableState.value as? ConfirmState ?: return
    if (state.confirming) return
    // Marked before the call starts, so a second tap sees it and does nothing.
    mutableState.value = ConfirmState(state.request, true)
    launchJob("approve") {
        val result = safeApiCall({ repository.userRepository.api.approveQrLogin(QrCodeRequest(code)) }, true)
        mutableState.value = if (result is Success) DoneState(state.request) else failureState(result)
    }
}

/** POST auth/qr/cancel: turns the request down; only while it awaits approval and none is being sent. */
internal fun ScanViewModel.cancel() {
    val code = token ?: return
    val state = mutableState.value as? ConfirmState ?: return
    if (state.confirming) return
    pendingJob?.cancel()
    // Shown at once; the server is told afterwards and its answer changes nothing on screen.
    mutableState.value = SignInCancelled
    viewModelScope.launch {
        safeApiCall({ repository.userRepository.api.cancelQrLogin(QrCodeRequest(code)) }, true)
    }
}

private fun ScanViewModel.failureState(result: Result<*>): PairTarget = when (result) {
    is ApiFailure -> when (result.code) {
        404 -> SignInExpired
        409 -> SignInUsed
        else -> SignInFailed(result.message)
    }
    is ExceptionFailure -> if (result.cause is IOException) SignInOffline else {
        showResult(result)
        SignInCancelled
    }
    is Success -> SignInIdle
}
