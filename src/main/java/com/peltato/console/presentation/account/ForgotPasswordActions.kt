package com.peltato.console.presentation.account

import app.account.VerifyStep
import app.account.VerifyViewModel
import app.account.launchPending
import app.ui.base.ApiFailure
import app.ui.base.Success
import com.peltato.console.model.request.PasswordResetRequest
import com.peltato.console.model.request.PasswordVerifyRequest
import common.apiCall
import kotlinx.coroutines.flow.MutableStateFlow

/*
 * The forgot-password flow: email → emailed code → new password. The email is kept in
 * VerifyViewModel.expectedCode and the accepted code in VerifyViewModel.code, for the reset call.
 */

private val VerifyViewModel.api get() = repository.userRepository.api

/** The step, writable, under the name the screen's back handler uses. */
@Suppress("UNCHECKED_CAST")
val VerifyViewModel._stepFlow: MutableStateFlow<VerifyStep>
    get() = step as MutableStateFlow<VerifyStep>

/**
 * POST auth/password/forgot (with device attestation) for [email]; moves to the code step. A 429
 * means a code was sent a moment ago, so the code step opens anyway.
 */
fun VerifyViewModel.sendResetCode(email: String) {
    val address = email.trim()
    launchPending("request") {
        message.value = null
        emailError.value = null
        when (val result = repository.userRepository.attestDevice(address)) {
            is Success -> {
                expectedCode = address
                this.email = address
                code = ""
                codeError.value = null
                startResendTimer(result.value?.resendInSec ?: 60)
                _stepFlow.value = VerifyStep.CODE
            }
            is ApiFailure -> if (result.code == 429) {
                expectedCode = address
                this.email = address
                code = ""
                if (resendSeconds.value <= 0) startResendTimer(60)
                _stepFlow.value = VerifyStep.CODE
            } else {
                emailError.value = result.message
            }
            else -> showResult(result)
        }
    }
}

/** Sends the code again to the same email once the countdown has run out. */
fun VerifyViewModel.resendResetCode() {
    if (resendSeconds.value <= 0 && expectedCode.isNotEmpty()) sendResetCode(expectedCode)
}

/** POST auth/password/verify with the typed [typedCode]; a match opens the new-password step. */
fun VerifyViewModel.verifyResetCode(typedCode: String) {
    val entered = typedCode.trim()
    if (entered.length < 6 || _stepFlow.value != VerifyStep.CODE) return
    launchPending("verify") {
        codeError.value = null
        when (val result = apiCall({ api.verifyPassword(PasswordVerifyRequest(expectedCode, entered)) }, false)) {
            is Success -> {
                code = entered
                VerifyViewModel.moveToPasswordStep(this, "")
            }
            is ApiFailure -> codeError.value = result.message
            else -> showResult(result)
        }
    }
}

/**
 * POST auth/password/reset with the email, the accepted code and [newPassword]. The server signs
 * every session out on a new password, so the screen's session counts as ended afterwards.
 */
fun VerifyViewModel.resetPassword(newPassword: String) {
    if (newPassword.length < 6) return
    launchPending("reset") {
        passwordError.value = null
        when (val result = apiCall({ api.resetPassword(PasswordResetRequest(expectedCode, code, newPassword)) }, false)) {
            is Success -> {
                password = newPassword
                sessionExpired.value = true
                _stepFlow.value = VerifyStep.DONE
            }
            is ApiFailure -> passwordError.value = result.message
            else -> showResult(result)
        }
    }
}
