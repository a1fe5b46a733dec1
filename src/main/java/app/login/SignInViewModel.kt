package app.login

import kotlinx.coroutines.Job
import app.ui.base.BaseViewModel
import app.data.AuthRepository
import com.peltato.console.model.response.RegisterCodeResult
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SignInViewModel(
    @JvmField val signInRepository: AuthRepository,
    @JvmField val registerRepository: AuthRepository,
    @JvmField val verificationRepository: AuthRepository,
) : BaseViewModel() {
    @JvmField var signIn: SignInSession? = null
    @JvmField var pendingRequest: Job? = null
    @JvmField var loading = false

    /**
     * Each flow is exposed read-only through asStateFlow. busy mirrors emailAvailable, and
     * resendEnabled mirrors verificationDelay.
     */
    @JvmField val stepFlow = MutableStateFlow(SignInStep.SIGN_IN)
    @JvmField val step: StateFlow<SignInStep> = stepFlow.asStateFlow()
    @JvmField val emailAvailable = MutableStateFlow(false)
    @JvmField val busy: StateFlow<Boolean> = emailAvailable.asStateFlow()
    @JvmField val errorFlow = MutableStateFlow<String?>(null)
    @JvmField val error: StateFlow<String?> = errorFlow.asStateFlow()
    @JvmField val codeFlow = MutableStateFlow<String?>(null)
    @JvmField val code: StateFlow<String?> = codeFlow.asStateFlow()
    @JvmField val verificationDelay = MutableStateFlow(false)
    @JvmField val resendEnabled: StateFlow<Boolean> = verificationDelay.asStateFlow()
    @JvmField val countdownFlow = MutableStateFlow(0)
    @JvmField val countdown: StateFlow<Int> = countdownFlow.asStateFlow()
    @JvmField val messageFlow = MutableStateFlow<String?>(null)
    @JvmField val message: StateFlow<String?> = messageFlow.asStateFlow()

    /**
     * Starting a session clears message, code and error, then sets emailAvailable to true, which
     * verifyCode requires.
     */
    fun setSignIn(signIn: SignInSession) {
        this.signIn = signIn
        messageFlow.value = null
        codeFlow.value = null
        errorFlow.value = null
        emailAvailable.value = true
    }

    /**
     * Does nothing while loading is reported.
     */
    fun clearError() {
        if ((loadingState.flow as MutableStateFlow<*>).value as Boolean) return
        errorFlow.value = null
    }

    fun reset() {
        // Like clearError, this is ignored while loading, so the session survives an in-flight
        // request.
        if ((loadingState.flow as MutableStateFlow<*>).value as Boolean) return
        emailAvailable.value = false
        codeFlow.value = null
        signIn = null
    }

    fun setMessage(message: String?) {
        messageFlow.value = message
    }

    fun verifyCode(code: String) {
        val currentSignIn = signIn
        // Needs a session, emailAvailable set, at least six characters and no load in progress. A
        // shorter code is ignored without reporting an error.
        if (currentSignIn != null && emailAvailable.value && code.length >= 6 &&
            !((loadingState.flow as MutableStateFlow<*>).value as Boolean)
        ) {
            codeFlow.value = null
            // Loading is set before the launch, so the loading check above rejects repeat calls
            // until loading is cleared.
            setLoading(true)
            viewModelScope.launch(
                block = androidx.lifecycle.p0_2(currentSignIn, this, code, null, 23) as suspend CoroutineScope.() -> Unit
            )
        }
    }

    companion object {
        @JvmStatic
        suspend fun registerCode(viewModel: SignInViewModel, phone: String): Boolean? {
            val response = viewModel.registerRepository.api.registerCode(phone)
            val data: RegisterCodeResult? = viewModel.unwrapResult(
                response,
                SignInErrorAction(viewModel, 0),
                SignInFinishAction(viewModel, 0)
            )
            return data?.required
        }

        @JvmStatic
        fun handleEvent(viewModel: SignInViewModel, event: SignInEvent) {
            viewModel.viewModelScope.launch(block = u9.r_2(viewModel, event, null, 15) as suspend CoroutineScope.() -> Unit)
        }
    }
}
