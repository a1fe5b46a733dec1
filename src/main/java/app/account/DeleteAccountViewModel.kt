package app.account

import androidx.lifecycle.viewModelScope
import app.avatar.SendViewModel
import app.chats.DeleteAccountFlow
import app.support2.UserSessionHolder
import app.ui.base.Success
import com.peltato.console.model.response.DeleteAccountCheck
import com.peltato.console.model.response.DeleteBlocker
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.avatar.DoneState
import app.ui.base.ApiFailure
import com.peltato.console.model.request.DeleteAccountRequest
import common.apiCall
import kotlinx.coroutines.delay

/**
 * The delete-account screen: the [DeleteStep] shown, the server's delete check with its blockers,
 * and the email-code step with its resend cooldown.
 */
class DeleteAccountViewModel(
    val accountRepository: UserSessionHolder,
    private val sessionRepository: UserSessionHolder,
) : SendViewModel() {
    /**
     * Starts at CHECKING; the loaded check moves it to REASON, or to BLOCKED while a workspace stops the delete.
     */
    val step = MutableStateFlow(DeleteStep.CHECKING)
    val stepFlow: StateFlow<DeleteStep> = step.asStateFlow()

    /** The writable step, under the name the screen's back handler reads it by. */
    val mutableStep: MutableStateFlow<DeleteStep> get() = step

    /** The "other" reason's text; the delete screen's text watcher stores it under this name. */
    @JvmField var phone: String = ""

    /** The result of the delete check. */
    val deleteCheck = MutableStateFlow<DeleteAccountCheck?>(null)
    val deleteCheckFlow: StateFlow<DeleteAccountCheck?> = deleteCheck.asStateFlow()

    @JvmField val deleteError = MutableStateFlow<String?>(null)
    val deleteErrorFlow: StateFlow<String?> = deleteError.asStateFlow()

    @JvmField val lastSubmit = MutableStateFlow<String?>(null)
    val lastSubmitFlow: StateFlow<String?> = lastSubmit.asStateFlow()

    @JvmField
    val codeError = MutableStateFlow<String?>(null)
    val codeErrorFlow: StateFlow<String?> = codeError.asStateFlow()

    /** Seconds left before a fresh email code may be sent; 0 = ready. */
    @JvmField val resendSeconds = MutableStateFlow(0)
    @JvmField
    val resendSecondsFlow: StateFlow<Int> = resendSeconds.asStateFlow()
    private val formState = MutableStateFlow(Demanded(false, false))
    val formStateFlow: StateFlow<Demanded> = formState.asStateFlow()

    /** The things blocking the delete, from the delete check. */
    val blockers = MutableStateFlow<List<DeleteBlocker>>(emptyList())
    val blockersFlow: StateFlow<List<DeleteBlocker>> = blockers.asStateFlow()

    private val confirmText = MutableStateFlow("")

    val confirmTextFlow: StateFlow<String> = confirmText.asStateFlow()
    private var deleting = false

    private var launchJob: Job? = null
    private var screen: DeleteReason? = null

    init {
        // The first load runs with empty confirm text.
        viewModelScope.launch { loadDeleteCheck("") }
    }

    /**
     * Loads the delete check for the signed-in owner; only a successful check is applied.
     */
    private suspend fun loadDeleteCheck(text: String) {
        deleting = false
        confirmText.value = text
        // A refused delete's check shows the blockers at once; the first check shows its progress.
        if (exitOnBack) step.value = DeleteStep.BLOCKED
        // A failed load leaves the previous check and blockers unchanged.
        when (val r = apiCall({ api.checkDeleteAccount() }, true)) {
            is Success -> applyDeleteCheck(r.value)
            else -> Unit
        }
        // The first check opens the reasons, or the blockers while a workspace stops the delete.
        if (!exitOnBack) step.value = if (blockers.value.isEmpty()) DeleteStep.REASON else DeleteStep.BLOCKED
    }

    fun applyDeleteCheck(check: DeleteAccountCheck) {
        deleteCheck.value = check
        // A null blocker list is stored as empty, so observers never see null.
        blockers.value = check.blockers ?: emptyList()
    }

    fun setStep(newStep: DeleteStep) {
        step.value = newStep
    }

    /**
     * Opens the email-code step. A code is sent only once the resend cooldown has run out.
     */
    fun openEmailCodeStep() {
        // A stale code error is cleared before the step is shown.
        codeError.value = null
        step.value = DeleteStep.EMAIL_CODE
        // During a cooldown the step opens without sending another code.
        if (resendSeconds.value <= 0) launchPending("code") { requestCode(false) }
    }

    private val api get() = sessionRepository.userRepository.api

    /** The reason picked on the first step; null until one is checked. */
    var selectedReason: DeleteReason? = null
        private set

    /**
     * Whether back on the blockers step leaves the screen: true when the delete itself was refused
     * for blockers, false while only the first check has run (back then returns to the final step).
     */
    var exitOnBack: Boolean = false
        private set

    /** The checks the server asked for on a refused attempt, on top of the delete check's. */
    val demanded: StateFlow<Demanded> get() = formStateFlow

    /** The delete check, re-sent whenever it or the demanded checks change (the verify fields follow both). */
    val verifyFields = kotlinx.coroutines.flow.combine(deleteCheck, formState) { check, demand -> check to demand }

    val passwordError = MutableStateFlow<String?>(null)

    val emailCodeError = MutableStateFlow<String?>(null)

    /** Whether [emailCodeError] is the server's refusal of a typed code (the boxes are cleared), not a code that could not be sent. */
    var emailCodeRefused: Boolean = false
        private set

    /** The workspace whose seats block the delete, when the user chose to open it; the screen goes there. */
    val workspaceSeats = MutableStateFlow<String?>(null)

    fun selectReason(reason: DeleteReason?) {
        selectedReason = reason
    }

    fun setOtherText(text: String) {
        phone = text.take(100)
    }

    fun setPasswordError(message: String?) {
        passwordError.value = message
    }

    fun setCodeError(message: String?) {
        codeError.value = message
    }

    fun setEmailCodeError(message: String?) {
        emailCodeRefused = false
        emailCodeError.value = message
    }

    /** Opens the first blocking workspace, where its seats and accounts can be handed over. */
    fun downloadExport() {
        workspaceSeats.value = blockers.value.firstOrNull { it.workspaceId != null }?.workspaceId
    }

    /**
     * The final step's delete: with a password or authenticator check to pass it moves to the
     * verify step; with only an emailed code it sends one; with no check it deletes at once.
     */
    fun deleteAccount() {
        val check = deleteCheck.value
        val demand = formState.value
        when {
            check == null || check.needsPassword == true || check.needsTotp == true ||
                demand.password || demand.totp -> {
                deleteError.value = null
                lastSubmit.value = null
                passwordError.value = null
                codeError.value = null
                step.value = DeleteStep.VERIFY
            }
            check.needsEmailCode == true -> openEmailCodeStep()
            else -> submit(null, null, null)
        }
    }

    /** The final step's delete when only an emailed code is asked for (the screen's delete button): [openEmailCodeStep]. */
    fun requestEmailCode() = openEmailCodeStep()

    /** Deletes with the typed password and authenticator code; blank ones are not sent. */
    fun confirmVerification(password: String?, totp: String?) {
        submit(password?.takeIf { it.isNotEmpty() }, totp?.trim()?.takeIf { it.isNotEmpty() }, null)
    }

    /** Deletes with the emailed code; a code shorter than six characters is not sent. */
    fun confirmEmailCode(code: String) {
        if (code.length >= 6) submit(null, null, code)
    }

    /** Sends a fresh emailed code once the resend countdown has run out. */
    fun resendCode() {
        if (resendSeconds.value <= 0) launchPending("code") { requestCode(true) }
    }

    /** POST auth/delete-account/code; starts the resend countdown the server names (60 s if none). */
    private suspend fun requestCode(showError: Boolean) {
        when (val result = apiCall({ api.requestDeleteAccountCode() }, true)) {
            is Success -> {
                emailCodeError.value = null
                startResendCountdown(result.value?.resendInSec ?: 60)
            }
            is ApiFailure -> {
                if (result.code == 429) startResendCountdown(60)
                if (result.code != 429 || showError) setEmailCodeError(result.message)
            }
            else -> showResult(result)
        }
    }

    private fun startResendCountdown(seconds: Int) {
        launchJob?.cancel()
        launchJob = viewModelScope.launch {
            for (left in seconds downTo 1) {
                resendSeconds.value = left
                delay(1000L)
            }
            resendSeconds.value = 0
        }
    }

    /** POST auth/delete-account with the reason and whichever proof the step collected. */
    private fun submit(password: String?, totp: String?, code: String?) {
        launchPending("delete") {
            passwordError.value = null
            codeError.value = null
            emailCodeError.value = null
            val reason = selectedReason
            val request = DeleteAccountRequest(
                password,
                totp,
                code,
                reason?.name?.lowercase(),
                phone.trim().takeIf { reason == DeleteReason.OTHER && it.isNotEmpty() },
            )
            when (val result = deleteTracked(request)) {
                is Success -> emitEffect(DoneState("delete"))
                is ApiFailure -> onRefused(result, password, totp, code)
                else -> showResult(result)
            }
        }
    }

    /**
     * POST auth/delete-account, run as a tracked operation of the session store, whose version a
     * finished delete advances before its answer is handled: while it runs and after it, the 401s
     * that the deleted session's other requests get are not the current session's expiry, so they
     * do not take the app from the "account deleted" page to sign-in.
     */
    private suspend fun deleteTracked(request: DeleteAccountRequest) =
        sessionRepository.userRepository.storage.tracker.replacing({ it is Success }) { apiCall({ api.deleteOwnAccount(request) }, false) }

    /** A refused delete: 409 means blockers (reload them), 401 a wrong or missing check. */
    private suspend fun onRefused(result: ApiFailure<*>, password: String?, totp: String?, code: String?) {
        val message = result.message
        when {
            result.code == 409 -> {
                exitOnBack = true
                // The refusal's message heads the blockers step (DeleteAccountCollector case 0).
                loadDeleteCheck(message)
            }
            result.code == 401 && code != null -> {
                emailCodeRefused = true
                emailCodeError.value = message
            }
            result.code == 401 && message.contains("2FA", ignoreCase = true) -> {
                formState.value = Demanded(formState.value.password, true)
                if (totp != null) codeError.value = message
                step.value = DeleteStep.VERIFY
            }
            result.code == 401 -> {
                formState.value = Demanded(true, formState.value.totp)
                if (password != null) passwordError.value = message
                step.value = DeleteStep.VERIFY
            }
            else -> showResult(result)
        }
    }

    /**
     * The running resend countdown, under the name the merged code-request lambda
     * (app.chats.DeleteAccountFlow) cancels and replaces it by.
     */
    var resendJob: Job?
        get() = launchJob
        set(value) {
            launchJob = value
        }

    /** Counts the resend seconds down from [seconds] to 0, one a second (the countdown's body). */
    suspend fun countDownResend(seconds: Int) {
        for (left in seconds downTo 1) {
            resendSeconds.value = left
            delay(1000L)
        }
        resendSeconds.value = 0
    }

    /** The checks the verify step asks for, under the name the merged lambda sets them by. */
    val verificationRequirements: MutableStateFlow<Demanded> get() = formState

    /** A failed call the screen has no field for (a network or unexpected error): shown as a message. */
    fun handleFailure(result: app.ui.base.Result<*>) = showResult(result)
}
