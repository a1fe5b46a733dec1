package app.account

import app.avatar.DoneState
import app.login.FieldError
import app.ui.base.Result
import app.ui.base.Success
import kotlinx.coroutines.flow.MutableStateFlow

/*
 * The mobile-number screen's requests after the code is sent, run under a pending key by
 * OtpViewModel: the SMS code check (POST auth/mobile) and the removal (POST auth/mobile/remove),
 * both under the step-up ticket OtpViewModel.requestId. The sending itself is app.auth.ActionCoroutine.
 */

/**
 * With a [code], checks it for [OtpViewModel.phoneNumber]; a match stores the updated user, goes
 * back to the summary and tells the screen "confirm". Without one, removes the number on file and
 * tells the screen "remove" (it closes). A refused code shows under the code; other failures under
 * the number (or, for the removal, as a message).
 */
class MobileNumberCall(
    private val viewModel: OtpViewModel,
    private val code: String?,
) : suspend () -> Any? {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(): Any? {
        val ticket = viewModel.requestId ?: return Unit
        val repository = viewModel.api.userRepository
        if (code == null) {
            val result: Result<*> = repository.verifyEmail(ticket)
            if (result is Success<*>) {
                viewModel.phoneEntry = null
                viewModel.emitEffect(DoneState("remove"))
            } else {
                (viewModel.messages as MutableStateFlow<FieldError?>).value = viewModel.toErrorState(result, false)
            }
            return Unit
        }
        (viewModel.errorState as MutableStateFlow<FieldError?>).value = null
        val result: Result<*> = repository.changeCredentials(ticket, viewModel.phoneNumber, code)
        if (result is Success<*>) {
            viewModel.phoneEntry = viewModel.phoneNumber
            (viewModel.stepState as MutableStateFlow<VerificationStep?>).value = VerificationStep.SUMMARY
            viewModel.emitEffect(DoneState("confirm"))
        } else {
            (viewModel.errorState as MutableStateFlow<FieldError?>).value = viewModel.toErrorState(result, true)
        }
        return Unit
    }
}
