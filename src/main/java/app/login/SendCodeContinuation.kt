/*
 * Drives sign-in by code on a PairTarget. One function requests a code and starts a resend
 * cooldown. The other checks the entered code and emits DoneState when it is accepted or when a
 * second factor is needed. Each clears its state first. An IOException becomes NetworkError, and
 * any other exception goes to handleFailure.
 */
package app.login

import app.avatar.DoneState
import app.ui.base.ApiFailure
import app.ui.base.ExceptionFailure
import app.ui.base.Success
import java.io.IOException

private suspend fun PairTarget.sendCode(identifier: String) {
    sendState.value = null
    when (val result = repository.userRepository.sendCode(identifier)) {
        is Success ->
            startCooldown(identifier, result.value.resendInSec ?: 60)

        is ApiFailure<*> -> if (result.code == 429) {
            // On 429, a cooldown of 25 restarts at 25; a cooldown of 0 falls back to 60.
            startCooldown(identifier, cooldown.value.takeIf { it > 0 } ?: 60)
        } else {
            sendState.value = Message(result.message)
        }

        is ExceptionFailure -> when (result.cause) {
            is IOException -> sendState.value = NetworkError
            else -> handleFailure(result)
        }

    }
}

private suspend fun PairTarget.verifyCode(identifier: String) {
    verifyState.value = null
    when (val result = repository.userRepository.verifyCode(sessionId, identifier, null)) {
        is Success -> emit(DoneState("verify"))
        is ApiFailure<*> -> {
            val message = result.message
            when {
                // This must come before the plain 401 branch. A 401 whose message mentions 2FA
                // keeps the pending credential and emits "totp" instead of a mismatch.
                result.code == 401 && message.contains("2FA", ignoreCase = true) -> {
                    pendingCredential = ChatDetailsEvent(sessionId, identifier)
                    emit(DoneState("totp"))
                }

                result.code == 401 -> verifyState.value = CodeMismatchError
                else -> verifyState.value = Message(message)
            }
        }

        is ExceptionFailure -> when (result.cause) {
            is IOException -> verifyState.value = NetworkError
            else -> handleFailure(result)
        }

    }
}

/** Requests a sign-in code for [email] (LoginCodeViewModel.requestCode and resendCode). */
internal suspend fun PairTarget.sendLoginCode(email: String) = sendCode(email)

/** Checks the sign-in [code] for the address it went to (LoginCodeViewModel.verifyCode). */
internal suspend fun PairTarget.checkLoginCode(code: String) = verifyCode(code)
