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

/**
 * The delete-account screen: the [DeleteStep] shown, the server's delete check with its blockers,
 * and the email-code step with its resend cooldown.
 */
internal class DeleteAccountViewModel(
    private val accountRepository: UserSessionHolder,
    private val sessionRepository: UserSessionHolder,
) : SendViewModel() {
    /**
     * Starts at CHECKING; loading the check moves it to BLOCKED.
     */
    val step = MutableStateFlow(DeleteStep.CHECKING)
    val stepFlow: StateFlow<DeleteStep> = step.asStateFlow()

    /** The writable step, under the name the screen's back handler reads it by. */
    val mutableStep: MutableStateFlow<DeleteStep> get() = step

    private var phone: String = ""

    /** The result of the delete check. */
    private val deleteCheck = MutableStateFlow<DeleteAccountCheck?>(null)
    val deleteCheckFlow: StateFlow<DeleteAccountCheck?> = deleteCheck.asStateFlow()

    private val deleteError = MutableStateFlow<String?>(null)
    val deleteErrorFlow: StateFlow<String?> = deleteError.asStateFlow()

    private val lastSubmit = MutableStateFlow<String?>(null)
    val lastSubmitFlow: StateFlow<String?> = lastSubmit.asStateFlow()

    private val codeError = MutableStateFlow<String?>(null)
    val codeErrorFlow: StateFlow<String?> = codeError.asStateFlow()

    /** Seconds left before a fresh email code may be sent; 0 = ready. */
    private val resendSeconds = MutableStateFlow(0)
    val resendSecondsFlow: StateFlow<Int> = resendSeconds.asStateFlow()
    private val formState = MutableStateFlow(Demanded(false, false))
    val formStateFlow: StateFlow<Demanded> = formState.asStateFlow()

    /** The things blocking the delete, from the delete check. */
    private val blockers = MutableStateFlow<List<DeleteBlocker>>(emptyList())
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
        // The step is set before loading, so it stays BLOCKED even when the load fails.
        step.value = DeleteStep.BLOCKED
        // A failed load leaves the previous check and blockers unchanged.
        when (val r = accountRepository.loadUser()) {
            is Success -> applyDeleteCheck(r.a)
            else -> Unit
        }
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
        if (resendSeconds.value <= 0) addPendingKey("code", DeleteAccountFlow(this, false))
    }
}
