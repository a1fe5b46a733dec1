package app.login

import androidx.lifecycle.viewModelScope
import app.avatar.SendViewModel
import app.avatar.UiEvent
import app.support2.UserRepositoryHolder
import app.ui.base.Result
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The two steps of signing in with an emailed code. */
enum class SignInOffline { EMAIL, CODE }

/** [SignInOffline] under the name the Kotlin half gives it. */
typealias LoginStep = SignInOffline

/**
 * A code check that the server answered with "2FA": the email and code, to be sent again with the
 * authenticator code from the login screen.
 */
data class TotpRequest(val email: String, val code: String)

/**
 * Sign-in with an emailed code (POST auth/login/code, then POST auth/login/code/verify): the email
 * step requests a code, the code step checks it. Running requests are held in [pending] under the
 * keys "request" and "verify", so a second tap does nothing while one runs.
 */
open class LoginCodeViewModel(@JvmField val repository: UserRepositoryHolder) : SendViewModel() {

    /** The step on screen. */
    val currentStep = MutableStateFlow(LoginStep.EMAIL)
    val step: StateFlow<LoginStep> get() = currentStep

    /** The address the last code went to; the code check is made for it. */
    @JvmField var email: String = ""
    var sessionId: String
        get() = email
        set(value) {
            email = value
        }

    /** The email step's error, and the code step's. */
    val sendState = MutableStateFlow<FieldError?>(null)
    val verifyState = MutableStateFlow<FieldError?>(null)
    val emailError: StateFlow<FieldError?> get() = sendState
    val codeError: StateFlow<FieldError?> get() = verifyState
    val error: MutableStateFlow<FieldError?> get() = sendState

    /** Seconds left before another code may be requested; 0 when it may. */
    val cooldown = MutableStateFlow(0)
    val resend: StateFlow<Int> get() = cooldown
    val resendSeconds: MutableStateFlow<Int> get() = cooldown
    var resendJob: Job? = null

    /** Set when the code check asked for the authenticator code. */
    @JvmField var totpRequest: TotpRequest? = null
    var pendingCredential: TotpRequest?
        get() = totpRequest
        set(value) {
            totpRequest = value
        }

    /** Where a code check that needs the authenticator goes on: the activity's [PendingSignIn], which the screen hands over. */
    @JvmField var pendingTotp: MutableStateFlow<Any?> = MutableStateFlow(null)

    /** Set once the code signed the user in; the screen leaves for the tabs. */
    val verified = MutableStateFlow(false)

    val pending: StateFlow<Set<String>> get() = pendingKeysFlow

    /**
     * One-off effects ("verify" once signed in, "totp" when the authenticator code is needed) are
     * taken from [effectFlow] by LoginCodeStateCollector; none is left for this name.
     */
    val effects: Flow<UiEvent> get() = emptyFlow()

    /** The code signed the user in. */
    fun onLoginVerified() {
        verified.value = true
    }

    /** Whether a code already went to [address] (so Next goes straight to the code step). */
    fun isCodeSentTo(address: String): Boolean =
        sessionId.isNotEmpty() && sessionId.equals(address.trim(), ignoreCase = true)

    /** Next on the email step: a new address gets a code; the one already used goes on to the code. */
    fun requestCode(address: String) {
        val email = address.trim()
        if (isCodeSentTo(email)) {
            if ("request" !in pending.value) {
                sendState.value = null
                currentStep.value = LoginStep.CODE
            }
            return
        }
        runTracked("request") { sendLoginCode(email) }
    }

    /** Sends the code again to the same address, once the cooldown is over. */
    fun resendCode() {
        if (cooldown.value > 0 || sessionId.isEmpty()) return
        runTracked("request") { sendLoginCode(sessionId) }
    }

    /**
     * Checks [code] (six characters or more) for the address the code went to. (Not named
     * verifyCode: that is the check's own body in SendCodeContinuation, which a member would hide.)
     */
    fun checkCode(code: String) {
        if (code.length < 6 || sessionId.isEmpty()) return
        runTracked("verify") { checkLoginCode(code) }
    }

    /** A code went to [address]: the code step shows, and resending waits [seconds]. */
    fun startCooldown(address: String, seconds: Int) {
        sessionId = address
        verifyState.value = null
        currentStep.value = LoginStep.CODE
        resendJob?.cancel()
        resendJob = viewModelScope.launch {
            for (left in seconds downTo 1) {
                cooldown.value = left
                delay(1000)
            }
            cooldown.value = 0
        }
    }

    /** Hands [effect] to the screen. */
    @Suppress("UNCHECKED_CAST")
    suspend fun emit(effect: UiEvent) {
        (events2 as Channel<Any?>).send(effect)
    }

    /** A failure with no field of its own: shown as the screen's message. */
    fun handleFailure(result: Result<*>) = showResult(result)

    /** The same, under the name the resend path uses. */
    fun reportFailure(result: Result<*>) = showResult(result)

    /** Runs [block] under [key] unless a request under that key is already running. */
    private fun runTracked(key: String, block: suspend () -> Unit) {
        if (key in pendingKeys.value) return
        pendingKeys.update { it + key }
        viewModelScope.launch {
            try {
                block()
            } finally {
                pendingKeys.update { it - key }
            }
        }
    }
}

/** The name the DI graph (ServiceProvider) builds the view model under. */
typealias PairTarget = LoginCodeViewModel

/** The name the login-code resend (ResendCodeCoroutine) gives it. */
typealias EmailCodeViewModel = LoginCodeViewModel

/** The pending authenticator step, under the name the code check stores it. */
typealias ChatDetailsEvent = TotpRequest
