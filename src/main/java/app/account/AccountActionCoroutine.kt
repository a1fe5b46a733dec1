package app.account

import app.avatar.DoneState
import app.avatar.MessageState
import app.login.Message
import app.ui.base.ApiFailure
import app.ui.base.ExceptionFailure
import app.ui.base.Success
import com.peltato.console.R
import java.io.IOException

/**
 * Removes an account. A failure that maps to a [Message] is shown as such; otherwise a network
 * failure shows the network error.
 */
private suspend fun StateHolderViewModel.removeAccount(accountId: String) {
    when (val result = api.userRepository.resetPassword(accountId)) {
        is Success -> {
            showMessage(R.string.ap_removed)
            emitEffect(DoneState("remove"))
        }
        else -> {
            // Only errors mapping to Message are shown as a MessageState; IOExceptions show the
            // network error, and any other failure shows nothing.
            val error = toErrorState(result, false) as? Message
            if (error != null) emitEffect(MessageState(error.text))
            else if (result is ExceptionFailure && result.cause is IOException) showMessage(R.string.network_error)
        }
    }

}


private suspend fun StateHolderViewModel.saveAccountSummary(summaryId: String) {
    // The previous error is cleared first so it is not shown after a retry.
    mutableEvents.value = null
    when (val result = api.userRepository.requestPasswordReset(summaryId, resetTarget)) {
        is Success -> {
            mutableState.value = SummaryStep.SUMMARY
            emitEffect(DoneState("save"))
        }
        is ApiFailure -> mutableEvents.value = toErrorState(result, false)
        is ExceptionFailure -> mutableEvents.value = toErrorState(result, false)
    }
}

/**
 * The anti-phishing requests as the screen starts them ([StateHolderViewModel.dispatch]), by
 * [kind]: 0 removes the code under the step-up ticket [input], 1 saves [input] as the code.
 */
class AccountActionCoroutine(
    private val viewModel: StateHolderViewModel,
    private val input: String,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    private val kind: Int,
) : suspend () -> Unit {
    override suspend fun invoke() {
        if (kind == 0) viewModel.removeAccount(input) else viewModel.saveAccountSummary(input)
    }
}
