package app.account

import app.auth.AuthRequestCoroutine
import app.auth.ResponseMapper
import app.account2.Utils
import app.ui.base.ApiFailure
import app.ui.base.ExceptionFailure
import app.ui.base.Success

private suspend fun VerifyViewModel.requestPasswordResetCode(email: String) {
    message.value = null
    val result = repository.userRepository.attestDevice(email)
    when (result) {
        is Success -> {
            // The trimmed email is kept in expectedCode and later passed to the verify request.
            expectedCode = email.trim()
            code = ""
            passwordError.value = null
            // Falls back to a 60-second cooldown when the response gives none.
            startResendTimer(result.a.resendInSec ?: 60)
            step.value = ChangePasswordStep.CODE
        }
        is ApiFailure -> {
            // Too many requests: a code was already sent, so go on to the code step anyway.
            if (result.code == 429) {
                expectedCode = email.trim()
                code = ""
                passwordError.value = null
                // A running cooldown is kept rather than restarted.
                if (resendSeconds.value <= 0) startResendTimer(60)
                step.value = ChangePasswordStep.CODE
            } else message.value = result.message
        }
        is ExceptionFailure -> showResult(result)
    }
}

private suspend fun VerifyViewModel.verifyPasswordResetCode(email: String) {
    passwordError.value = null
    val result = Utils.executeRequestWith(
        AuthRequestCoroutine(repository.userRepository, expectedCode, email), failureAsData = false,
        mapData = ResponseMapper(onData = { data -> data })
    )
    when (result) {
        is Success -> submitPassword(email)
        is ApiFailure -> when (result.code) {
            401 -> passwordError.value = RefusedNotice(result.message)
            // 404 and 405 go on to submit the password as if verification succeeded.
            404, 405 -> submitPassword(email)
            else -> passwordError.value = MessageEvent(result.message)
        }
        is ExceptionFailure -> showResult(result)
    }
}

/**
 * The two password-reset requests of [VerifyViewModel] as the suspend block its Java side queues
 * under a pending key: [kind] 1 checks the emailed code [value] (then sets the new password), any
 * other kind asks for a code for the email [value].
 */
class PasswordForgotCodeCoroutine(
    private val viewModel: VerifyViewModel,
    private val value: String,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    private val kind: Int,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        if (kind == 1) viewModel.verifyPasswordResetCode(value) else viewModel.requestPasswordResetCode(value)
        return Unit
    }
}
