/*
 * Builds suspend lambdas that each defer one request or action, and ResendCodeCoroutine picks
 * among them by an integer kind. Most factories only wrap a single call. The resend helpers also
 * skip the request while a cooldown is running, and route Success, ApiFailure and ExceptionFailure
 * results into their view model's error state. The step-up and sign-in helpers also launch a
 * one-second countdown job, which they keep on the view model. Each invocation of the wrapper
 * builds a fresh lambda, so the request is repeated every time.
 */
package app.auth

import androidx.lifecycle.viewModelScope
import app.account.MessageEvent
import app.account.StepUpError
import app.account.StepUpField
import app.account.StepUpViewModel
import app.account.VerifyViewModel
import app.chats.ApiKeysViewModel
import app.console.ConsoleTask
import app.login.ConnectionError
import app.login.EmailCodeViewModel
import app.login.Message
import app.network.safeApiCall
import app.ui.base.ApiFailure
import app.ui.base.ExceptionFailure
import app.ui.base.Success
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal fun resendGatewayOptions(
    accountApi: AccountApi,
) = suspend { accountApi.api.listGatewayOptions() }

internal fun resendMediaToken(
    sessionManager: SessionManager,
) = suspend { sessionManager.apiService.getMediaToken() }

internal fun resendApiKeys(apiKeyApi: ApiKeyApi) =
    suspend { apiKeyApi.api.listApiKeys() }

internal fun resendWorkspaces(chatHolder: ChatHolder) =
    suspend { chatHolder.api.listWorkspaces() }

internal fun runConsoleAction(task: ConsoleTask) =
    suspend { task.execute() }

/**
 * Returns early while resendSeconds is positive, so nothing is sent during a cooldown. On success
 * it clears the error and passes the server's resendInSec, or 60 when that is null, to
 * startResendTimer.
 */
internal fun resendVerifyCode(vm: VerifyViewModel): suspend () -> Unit = resend@{
    val err = vm.passwordError
    if (vm.resendSeconds.value > 0) return@resend
    val result = vm.repository.userRepository.attestDevice(vm.expectedCode)
    when (result) {
        is Success -> {
            err.value = null
            vm.startResendTimer(result.data.resendInSec ?: 60)
        }
        is ApiFailure -> err.value = MessageEvent(result.message)
        is ExceptionFailure -> vm.reportFailure(result)
    }
}

/**
 * Here attemptFlow holds the remaining cooldown seconds and sendFlow holds the error. Cancelling
 * pendingAction before launching a new job keeps two countdowns from writing attemptFlow at once.
 */
internal fun resendStepUpCode(vm: StepUpViewModel): suspend () -> Unit = resend@{
    val err = vm.sendFlow
    if (vm.attemptFlow.value > 0) return@resend
    val userRepository = vm.repository.userRepository
    val result = safeApiCall({ userRepository.api.resendStepUpCode() }, true)
    when (result) {
        is Success -> {
            err.value = null
            val wait = result.data.resendInSec ?: 60
            vm.pendingAction?.cancel()
            // With resendInSec 3, the job writes 3, 2 and 1 one second apart, then 0, which
            // reopens the guard above.
            vm.pendingAction = vm.viewModelScope.launch {
                // Counts the resend cooldown down to zero.
                for (left in wait downTo 1) {
                    vm.attemptFlow.value = left
                    delay(1000)
                }
                vm.attemptFlow.value = 0
            }
        }
        is ApiFailure -> {
            // Too many requests: start the cooldown if none is running.
            if (result.code == 429 && vm.attemptFlow.value <= 0) {
                vm.pendingAction?.cancel()
                vm.pendingAction = vm.viewModelScope.launch {
                    // A throttled response carries no wait, so a fixed 60-second countdown is
                    // used.
                    for (left in 60 downTo 1) {
                        vm.attemptFlow.value = left
                        delay(1000)
                    }
                    vm.attemptFlow.value = 0
                }
            }
            // The message is set on the code field for every API failure, 429 included.
            err.value = StepUpError(StepUpField.CODE, Message(result.message))
        }
        is ExceptionFailure -> vm.onCodeFailure(StepUpField.CODE, result)
    }
}

/**
 * Runs on the IO dispatcher because File.delete blocks. The lambda yields delete's Boolean result.
 */
internal fun cleanupFile(file: File) =
    suspend { withContext(Dispatchers.IO) { file.delete() } }

/**
 * Uses the same guard and countdown as the step-up flow, but keyed on resendSeconds and resendJob.
 * It re-sends through changeEmail with the stored email.
 */
internal fun resendLoginCode(vm: EmailCodeViewModel): suspend () -> Unit = resend@{
    val err = vm.error
    if (vm.resendSeconds.value > 0) return@resend
    val result = vm.repository.userRepository.changeEmail(vm.email)
    when (result) {
        is Success -> {
            err.value = null
            val wait = result.data.resendInSec ?: 60
            vm.resendJob?.cancel()
            vm.resendJob = vm.viewModelScope.launch {
                // Counts the resend cooldown down to zero.
                for (left in wait downTo 1) {
                    vm.resendSeconds.value = left
                    delay(1000)
                }
                vm.resendSeconds.value = 0
            }
        }
        is ApiFailure -> err.value = Message(result.message)
        is ExceptionFailure -> {
            // Network failures get their own message.
            if (result.exception is IOException) err.value = ConnectionError
            else vm.reportFailure(result)
        }
    }
}

/**
 * Builds a plain lambda that only triggers the repository refresh.
 */
internal fun loadApiKeys(vm: ApiKeysViewModel): suspend () -> Unit =
    { vm.repository.refresh() }

/**
 * The request lambdas above as one merged-lambda object: [kind] picks the factory in the order they
 * stand in this file (0 gateway options, 1 media token, 2 API keys, 3 workspaces, 4 console task,
 * 5 password-reset code, 6 step-up code, 7 file clean-up, 8 sign-in code, any other the
 * notification settings' reset), and [target] is what that factory takes. Each invocation runs the request again.
 */
class ResendCodeCoroutine(
    val kind: Int,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    private val target: Any,
) : suspend () -> Any? {
    /**
     * Each branch casts target to the type its factory takes. A mismatched target therefore throws
     * ClassCastException when invoked, not when constructed. The trailing () runs the freshly
     * built lambda.
     */
    override suspend fun invoke(): Any? = when (kind) {
        0 -> resendGatewayOptions(target as AccountApi)()
        1 -> resendMediaToken(target as SessionManager)()
        2 -> resendApiKeys(target as ApiKeyApi)()
        3 -> resendWorkspaces(target as ChatHolder)()
        4 -> runConsoleAction(target as ConsoleTask)()
        5 -> resendVerifyCode(target as VerifyViewModel)()
        6 -> resendStepUpCode(target as StepUpViewModel)()
        7 -> cleanupFile(target as File)()
        8 -> resendLoginCode(target as EmailCodeViewModel)()
        else -> loadApiKeys(target as ApiKeysViewModel)()
    }
}
