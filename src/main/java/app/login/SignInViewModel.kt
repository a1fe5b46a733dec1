package app.login

import ac.n1_2
import app.ui.base.BaseViewModel
import app.data.AuthRepository
import com.peltato.console.model.response.RegisterCodeResult
import app.ui.bridge.d0_2
import app.ui.bridge.j0_2
import app.ui.bridge.p0_2

class SignInViewModel(
    @JvmField val signInRepository: AuthRepository,
    @JvmField val registerRepository: AuthRepository,
    @JvmField val verificationRepository: AuthRepository,
) : BaseViewModel() {
    @JvmField var signIn: SignInSession? = null
    @JvmField var pendingRequest: n1_2? = null
    @JvmField var loading = false

    /**
     * Each flow is wrapped in a d0_2. busy mirrors emailAvailable, and resendEnabled mirrors
     * verificationDelay.
     */
    @JvmField val stepFlow = j0_2.b(SignInStep.SIGN_IN)
    @JvmField val step: d0_2<SignInStep> = d0_2(stepFlow)
    @JvmField val emailAvailable = j0_2.b(false)
    @JvmField val busy: d0_2<Boolean> = d0_2(emailAvailable)
    @JvmField val errorFlow = j0_2.b<String?>(null)
    @JvmField val error: d0_2<String?> = d0_2(errorFlow)
    @JvmField val codeFlow = j0_2.b<String?>(null)
    @JvmField val code: d0_2<String?> = d0_2(codeFlow)
    @JvmField val verificationDelay = j0_2.b(false)
    @JvmField val resendEnabled: d0_2<Boolean> = d0_2(verificationDelay)
    @JvmField val countdownFlow = j0_2.b(0)
    @JvmField val countdown: d0_2<Int> = d0_2(countdownFlow)
    @JvmField val messageFlow = j0_2.b<String?>(null)
    @JvmField val message: d0_2<String?> = d0_2(messageFlow)

    /**
     * Starting a session clears message, code and error, then sets emailAvailable to true, which
     * verifyCode requires.
     */
    fun setSignIn(signIn: SignInSession) {
        this.signIn = signIn
        messageFlow.i(null)
        codeFlow.i(null)
        errorFlow.i(null)
        emailAvailable.j(null, true)
    }

    /**
     * Does nothing while loading is reported.
     */
    fun clearError() {
        if ((loadingState.flow as p0_2<*>).value as Boolean) return
        errorFlow.i(null)
    }

    fun reset() {
        // Like clearError, this is ignored while loading, so the session survives an in-flight
        // request.
        if ((loadingState.flow as p0_2<*>).value as Boolean) return
        emailAvailable.j(null, false)
        codeFlow.i(null)
        signIn = null
    }

    fun setMessage(message: String?) {
        messageFlow.j(null, message)
    }

    fun verifyCode(code: String) {
        val currentSignIn = signIn
        // Needs a session, emailAvailable set, at least six characters and no load in progress. A
        // shorter code is ignored without reporting an error.
        if (currentSignIn != null && emailAvailable.value && code.length >= 6 &&
            !((loadingState.flow as p0_2<*>).value as Boolean)
        ) {
            codeFlow.i(null)
            // Loading is set before the launch, so the loading check above rejects repeat calls
            // until loading is cleared.
            setLoading(true)
            ac.z_2.p(
                androidx.lifecycle.w0_2.f(this),
                null,
                androidx.lifecycle.p0_2(currentSignIn, this, code, null, 23),
                3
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
            ac.z_2.p(androidx.lifecycle.w0_2.f(viewModel), null, u9.r_2(viewModel, event, null, 15), 3)
        }
    }
}
