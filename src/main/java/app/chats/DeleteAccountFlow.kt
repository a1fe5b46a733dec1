/*
 * Runs one of three suspend actions picked by variant: 0 and 1 write showError into an
 * ApiKeysViewModel's settings store through two different calls, and any other value asks the
 * server for an account-deletion email code for a DeleteAccountViewModel. The deletion branch maps
 * the call result onto that model's state. Success and 429 restart the resend countdown job, and
 * other API errors set emailCodeError. A 409 loads the deletion requirements and moves the screen
 * to the verify step. The view model must have the type its branch casts to, or the cast throws
 * ClassCastException.
 */
package app.chats

import app.account.DeleteAccountViewModel
import account.DeleteError
import app.account.DeleteStep
import account.ResendCountdown
import account.VerificationRequirements
import androidx.lifecycle.viewModelScope
import app.ui.base.BaseViewModel
import com.peltato.console.model.response.DeleteAccountCheck
import com.peltato.console.model.response.DeleteCodeResult
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.DeleteCodeCall
import prefs.SettingsUpdate
import results.ApiError
import app.ui.base.ExceptionFailure as ApiFailure
import results.ApiSuccess
import util.ApiCalls

/**
 * Coroutine body shared by several view model actions; [variant] selects which one runs.
 */
class DeleteAccountFlow(
    private val viewModel: BaseViewModel,
    private val showError: Boolean,
    private val variant: Int
) : suspend () -> Unit {

    /** The merged lambda's Java form: the completion argument is unused. */
    constructor(
        viewModel: BaseViewModel,
        showError: Boolean,
        @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
        variant: Int,
    ) : this(viewModel, showError, variant)

    override suspend fun invoke() {
        when (variant) {
            0 -> {
                val store = (viewModel as ApiKeysViewModel).settingsStore
                store.setInAppSounds(showError)
            }
            1 -> {
                val store = (viewModel as ApiKeysViewModel).settingsStore
                store.update(SettingsUpdate(2, showError))
            }
            else -> {
                val model = viewModel as DeleteAccountViewModel
                val repository = model.accountRepository
                val error = model.emailCodeError
                // A result matching none of the three branches, such as a 409 error, leaves this
                // when without returning and reaches the verification step below.
                when (val result = ApiCalls.safeCall(DeleteCodeCall(3, null, repository.api), true)) {
                    is ApiSuccess -> {
                        error.value = null
                        // A missing resendInSec falls back to 60, so a null from the server still
                        // starts a 60-second countdown.
                        val resendInSec = (result.data as DeleteCodeResult).resendInSec ?: 60
                        // The earlier countdown is cancelled first so it is not left running
                        // alongside the new one.
                        model.resendJob?.cancel()
                        model.resendJob = model.viewModelScope.launch(block = ResendCountdown(resendInSec, model, null, 0))
                        return
                    }
                    is ApiFailure -> {
                        model.handleFailure(result)
                        return
                    }
                    is ApiError -> {
                        val message = result.message
                        val code = result.code
                        if (code != 409) {
                            if (code != 429) {
                                error.value = DeleteError(message)
                                return
                            }
                            // On a 429 the countdown restarts at 60 seconds either way; showError
                            // only decides whether the message is shown too.
                            if (showError) {
                                error.value = DeleteError(message)
                            }
                            model.resendJob?.cancel()
                            model.resendJob = model.viewModelScope.launch(block = ResendCountdown(60, model, null, 0))
                            return
                        }
                    }
                }

                // Code 409: load the deletion requirements and switch to the verification step
                val checkResult = repository.checkDeleteAccount()
                if (checkResult is ApiSuccess) {
                    model.applyDeleteCheck(checkResult.data as DeleteAccountCheck)
                }
                val check: DeleteAccountCheck? =
                    if (checkResult is ApiSuccess) checkResult.data as DeleteAccountCheck else null
                // A password counts as required unless the check says false, so a failed check or
                // null fields give (true, false): password asked, TOTP not.
                model.verificationRequirements.value = VerificationRequirements(
                    !(check?.needsPassword == false),
                    check?.needsTotp == true
                )
                // Stale code and password errors are cleared before the step switches to VERIFY.
                model.codeError.value = null
                model.passwordError.value = null
                model.step.value = DeleteStep.VERIFY
            }
        }
    }
}
