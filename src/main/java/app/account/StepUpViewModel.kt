package app.account

import androidx.lifecycle.viewModelScope
import app.avatar.DoneState
import app.chat2.StepUpRequirement
import app.login.FieldError
import app.login.Message
import app.support2.UserSessionHolder
import app.ui.base.ApiFailure
import app.ui.base.Result
import app.ui.base.Success
import com.peltato.console.model.request.StepUpRequest
import common.apiCall
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The step-up screen: re-verifies the user with what [requirement] asks for (password,
 * authenticator code or emailed code) and keeps the ticket the server returns (POST auth/step-up),
 * which the next screen sends with its sensitive change. The emailed code comes from
 * POST auth/step-up/code, with a resend countdown.
 */
class StepUpViewModel(val repository: UserSessionHolder) : ResultHandlingViewModel() {

    private val api get() = repository.userRepository.api

    /** What the check asks for; null until the screen has resolved it from the user. */
    val requirementState = MutableStateFlow<StepUpRequirement?>(null)
    val requirement: StateFlow<StepUpRequirement?> get() = requirementState

    /** The error of the last confirm, with the field it belongs to. */
    val errorState = MutableStateFlow<StepUpError?>(null)
    val error: StateFlow<StepUpError?> get() = errorState

    /** The error of the last code send. */
    val sendFlow = MutableStateFlow<StepUpError?>(null)

    /** The code-send error, under the name the screen clears it by. */
    val resendState: MutableStateFlow<StepUpError?> get() = sendFlow

    /** Seconds before another code may be sent; 0 when one may. */
    val attemptFlow = MutableStateFlow(0)
    val resend: StateFlow<Int> get() = attemptFlow

    /** The running resend countdown. */
    var pendingAction: Job? = null

    /** The ticket of a passed check; the screen hands it on to the next destination. */
    @JvmField
    var ticket: String? = null

    /** Sends an emailed code (POST auth/step-up/code) and starts the resend countdown. */
    fun sendCode() {
        launchPending("code") {
            when (val result = apiCall({ api.sendStepUpCode() }, true)) {
                is Success -> {
                    sendFlow.value = null
                    startResendTimer(result.value?.resendInSec ?: 60)
                }
                is ApiFailure -> {
                    if (result.code == 429 && attemptFlow.value <= 0) startResendTimer(60)
                    sendFlow.value = StepUpError(StepUpField.CODE, Message(result.message))
                }
                else -> onCodeFailure(StepUpField.CODE, result)
            }
        }
    }

    /** Sends another code once the countdown has run out. */
    fun resendCode() {
        if (attemptFlow.value <= 0) sendCode()
    }

    /** Counts [seconds] down to zero in [attemptFlow]; a new countdown replaces a running one. */
    fun startResendTimer(seconds: Int) {
        pendingAction?.cancel()
        pendingAction = viewModelScope.launch {
            for (left in seconds downTo 1) {
                attemptFlow.value = left
                delay(1000L)
            }
            attemptFlow.value = 0
        }
    }

    /** Shows a failed call against [field]; failures without a field error are shown as messages. */
    fun onCodeFailure(field: StepUpField, result: Result<*>) {
        val error: FieldError = toErrorState(result, false) ?: return
        sendFlow.value = StepUpError(field, error)
    }

    /** Shows a failed call as a message. */
    fun reportFailure(result: Result<*>) = showResult(result)

    /**
     * POST auth/step-up with the inputs [requirement] asks for (the others are not sent). A
     * passed check keeps the ticket and emits DoneState("confirm"); a refused one marks the field.
     */
    fun confirm(
        requirement: StepUpRequirement,
        password: String? = null,
        totpCode: String? = null,
        code: String? = null,
    ) {
        launchPending("confirm") {
            errorState.value = null
            val request = StepUpRequest(
                password.takeIf { requirement.password },
                totpCode?.trim().takeIf { requirement.totp },
                code?.trim().takeIf { requirement.emailCode },
            )
            when (val result = apiCall({ api.stepUp(request) }, false)) {
                is Success -> {
                    ticket = result.value?.ticket
                    emitEffect(DoneState("confirm"))
                }
                else -> {
                    val error = toErrorState(result, requirement.emailCode) ?: return@launchPending
                    errorState.value = StepUpError(fieldOf(requirement, result), error)
                }
            }
        }
    }

    /** The field a refusal belongs to: the code for an emailed code, else the password unless the server names the 2FA code. */
    private fun fieldOf(requirement: StepUpRequirement, result: Result<*>): StepUpField {
        val message = (result as? ApiFailure<*>)?.message.orEmpty()
        return when {
            requirement.emailCode -> StepUpField.CODE
            requirement.password && !(requirement.totp && message.contains("2FA", ignoreCase = true)) -> StepUpField.PASSWORD
            else -> StepUpField.TOTP
        }
    }

    /** The confirm error, under the name the merged confirm block (SubmitTicketContinuation) sets it by. */
    val formState: MutableStateFlow<StepUpError?> get() = errorState

    /** The repository the step-up confirm call runs on. */
    val confirmAction: StepUpConfirmAction by lazy { StepUpConfirmAction(repository.userRepository) }

    /** Emits [event] to the screen. */
    fun sendEvent(event: app.avatar.UiEvent) = emitEffect(event)

    /** Marks [field] with the error a failed confirm maps to; failures without one are shown as messages. */
    fun showFailure(field: StepUpField, result: Result<*>) {
        val error: FieldError = toErrorState(result, false) ?: return
        errorState.value = StepUpError(field, error)
    }
}

/** What the step-up confirm call needs: the auth [repository] it is sent through. */
class StepUpConfirmAction(val repository: app.auth.AuthRepository)
