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
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.map
import app.base.SsoDone
import app.base.SsoResult
import app.base.SsoState
import app.base.LoadState
import app.ui.base.ApiFailure
import app.ui.base.ExceptionFailure
import app.ui.base.Success
import com.peltato.console.presentation.login.AppEnum
import com.peltato.console.presentation.login.LoginMode

/** BaseViewModel keeps its loading flag in the flow itself; this view model reads it as the holder's flow. */
private val MutableStateFlow<*>.flow: MutableStateFlow<*> get() = this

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
    /** A Google account with no console account yet: the screen offers to create one (the Google pane). */
    @JvmField val errorFlow = MutableStateFlow<GoogleAccount?>(null)
    @JvmField val error: StateFlow<GoogleAccount?> = errorFlow.asStateFlow()
    /** The authenticator step's error: a wrong code ([DeleteReason]) or the server's text ([ErrorMessage]). */
    @JvmField val codeFlow = MutableStateFlow<HubNoChange?>(null)
    @JvmField val code: StateFlow<HubNoChange?> = codeFlow.asStateFlow()
    @JvmField val verificationDelay = MutableStateFlow(false)
    @JvmField val resendEnabled: StateFlow<Boolean> = verificationDelay.asStateFlow()
    @JvmField val countdownFlow = MutableStateFlow(0)
    @JvmField val countdown: StateFlow<Int> = countdownFlow.asStateFlow()
    @JvmField val messageFlow = MutableStateFlow<String?>(null)
    @JvmField val message: StateFlow<String?> = messageFlow.asStateFlow()

    /** The Google account waiting to be created, under the name the Kotlin half gives it ([errorFlow]). */
    @JvmField val googleAccountFlow: MutableStateFlow<GoogleAccount?> = errorFlow

    /** A request runs (BaseViewModel's loading flag), under the name the Java click handlers and collectors read. */
    @Suppress("UNCHECKED_CAST")
    @JvmField val showEvent: StateFlow<Boolean> = loadingFlow as StateFlow<Boolean>

    /** Sign in or sign up: the card's mode toggle ([stepFlow]). */
    @JvmField val loadSettings: MutableStateFlow<SignInStep> = stepFlow

    /** The sign-in that [verifyCode] completes with the authenticator code, while the authenticator step shows. */
    @JvmField var currentSignIn: SignInSession? = null

    /** Whether a link sign-in runs (LoginStateCollector case 8 keeps the loading flag with it). */
    @JvmField var ssoActive = false

    /** The activity's link sign-in state, mirrored by the screen; a shown failure is put back to done. */
    @JvmField val ssoResult = MutableStateFlow<SsoResult>(SsoDone)

    /** The sign-in-link pane's state; null while the pane is not shown. */
    @JvmField val ssoState = MutableStateFlow<SsoState?>(null)

    /**
     * A sign-in begun on another screen that needs the authenticator code here (the emailed-code
     * screen's [TotpRequest]): the activity's flow, which the screen hands over.
     */
    @JvmField var pendingCode: MutableStateFlow<Any?> = MutableStateFlow(null)

    /** Whether the server has sent a sign-in code ([verificationDelay]), under the name the result handler (LoginResultHandler) sets. */
    @JvmField val codeSentFlow: MutableStateFlow<Boolean> = verificationDelay

    /** The resend countdown the result handler restarts when the server sends a new code. */
    @JvmField var countdownJob: Job? = null

    /** A Google sign-in waiting for its account; the result handler drops it once signing in is done. */
    @JvmField var pendingLogin: GoogleAccount? = null

    /**
     * Runs [onSuccess] on a success and returns its value; a refusal goes to [onApiError] and an
     * exception is handed on (BaseViewModel.handleResult), both giving null.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> unwrapResult(
        result: app.ui.base.Result<T>,
        onApiError: Function2<*, *, *>,
        onSuccess: Function1<*, *>,
    ): T? = handleResult(result, null, onApiError, onSuccess) as T?

    /**
     * Starting a session clears message, code and error, then sets emailAvailable to true, which
     * verifyCode requires.
     */
    fun setSignIn(signIn: SignInSession) {
        this.signIn = signIn
        currentSignIn = signIn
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
        messageFlow.value = null
    }

    fun reset() {
        // Like clearError, this is ignored while loading, so the session survives an in-flight
        // request.
        if ((loadingState.flow as MutableStateFlow<*>).value as Boolean) return
        emailAvailable.value = false
        codeFlow.value = null
        signIn = null
        currentSignIn = null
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

    // ── The login screen (LoginFragment): its steps and the requests they make ──

    /** The step on screen. */
    val mode = MutableStateFlow(LoginMode.WELCOME)
    val modeChannel: Flow<LoginMode> get() = mode

    /** The attempt the screen's panes show. */
    val attempt = LoginAttempt()

    private val busyFlag = MutableStateFlow(false)
    private val failure = MutableStateFlow<LoginFailure?>(null)
    private val submittingFlag = MutableStateFlow(false)
    private val sentLink = MutableStateFlow<String?>(null)
    private val screenEvents = Channel<Any?>(Channel.BUFFERED)

    /** A request runs and the loading pane shows. */
    val busyState = ValueFlow(busyFlag)

    /** The failure the error pane shows, or null. */
    val errorState = ValueFlow(failure)

    /** The form's own request runs (its button stays off). */
    val submitting = ValueFlow(submittingFlag)

    /** Seconds before another code may be sent. */
    val countdownState: Flow<Int> get() = countdownFlow

    /** The second-factor step's error text, or null. */
    val codeState: Flow<String?> get() = codeFlow.map { (it as? ErrorMessage)?.text }

    /** The address a sign-in link went to, until the screen has told the user. */
    val linkFlow: Flow<String?> get() = sentLink

    /** What the screen is asked to do, and how signing in ended (LoginFragmentBase.consume). */
    val events: Flow<Any?> = screenEvents.receiveAsFlow()

    private var email = ""
    private var password = ""
    private var secondFactorCode = ""

    /** Back from a failure clears it; otherwise one step back (to the welcome step at most). */
    fun back() {
        if (failure.value != null || attempt.result.value is LoadState.Failure) {
            failure.value = null
            attempt.result.value = LoadState.Idle
            return
        }
        mode.value = when (mode.value) {
            LoginMode.SECOND_FACTOR -> if (attempt.factor.value == AppEnum.EMAIL) LoginMode.REGISTER else LoginMode.SIGNIN
            LoginMode.TOTP -> LoginMode.SIGNIN
            else -> LoginMode.WELCOME
        }
    }

    /** Sign in with a code sent to the email instead (the code screen). */
    fun skip() = request(LoginRequest.CodeSignIn)

    /** Sign in with Google: the screen picks the account, then [signInWithGoogle]. */
    fun startGoogleSso() = request(LoginRequest.PickGoogleAccount)

    /** Sign in through the company's identity provider. */
    fun sso() = request(LoginRequest.Sso)

    /** Reset the password. */
    fun forgotLink() = request(LoginRequest.ForgotPassword)

    fun existingUsers() = show(LoginMode.SIGNIN)

    fun register() = show(LoginMode.REGISTER)

    fun emailFlow() = show(LoginMode.SIGNIN)

    fun backToEmail() = show(LoginMode.REGISTER)

    fun clearLink() {
        sentLink.value = null
    }

    /** The code as the code boxes report it. */
    fun setSecondFactorCode(code: Any?) {
        secondFactorCode = code?.toString().orEmpty()
    }

    /** A refused code is cleared, so the next one starts empty. */
    fun resetMethod() {
        secondFactorCode = ""
    }

    /** Registration: POST auth/register/code sends a code to [address] when the server asks for one. */
    fun continueFromEmail(address: String, secret: String) {
        email = address
        password = secret
        submit {
            when (val result = registerRepository.api.registerCode(address)) {
                is Success -> if (result.value.required) {
                    attempt.factor.value = AppEnum.EMAIL
                    startCountdown(result.value.resendInSec ?: 60)
                    mode.value = LoginMode.SECOND_FACTOR
                } else {
                    createAccount(null)
                }
                is ApiFailure -> failure.value = LoginFailure(null, result.message)
                is ExceptionFailure -> failure.value = LoginFailure(result.cause, null)
            }
        }
    }

    /** Sign-in with email and password (POST auth/login); an account with an authenticator asks for its code next. */
    fun signIn(address: String, secret: String) {
        email = address
        password = secret
        submit { passwordSignIn(null) }
    }

    /** The code step: the emailed registration code, or the authenticator code. */
    fun submitSecondFactor() {
        val code = secondFactorCode.trim()
        if (code.length < 6) return
        submit {
            if (attempt.factor.value == AppEnum.EMAIL) createAccount(code) else passwordSignIn(code)
        }
    }

    /** Google sign-in without creating an account (POST auth/google); no account offers to create one. */
    fun signInWithGoogle(account: GoogleAccount) {
        messageFlow.value = null
        setLoading(true)
        viewModelScope.launch { SignInContinuation(this@SignInViewModel, account, 1).invokeSuspend() }
    }

    /** "Create account" on the Google pane (LoginClickHandler 2): POST auth/google with create. */
    fun createGoogleAccount(account: GoogleAccount) {
        viewModelScope.launch { SignInContinuation(this@SignInViewModel, account, 0).invokeSuspend() }
    }

    /**
     * The card's action in sign-in mode (LoginClickHandler 3): POST auth/login with the email and
     * password; an account with an authenticator answers "2FA" and the authenticator step opens
     * (LoginErrorHandler); a success finishes the sign-in.
     */
    fun signInWithPassword(email: String, password: String) {
        viewModelScope.launch {
            val result = signInRepository.api.register(email.trim(), password, "")
            handleResult(result, SignInSuccessAction(this@SignInViewModel, 1), LoginErrorHandler(this@SignInViewModel, email, password), SignInFinishAction(this@SignInViewModel, 3))
        }
    }

    /**
     * The card's action in sign-up mode (LoginClickHandler 3): first POST auth/register/code, which
     * mails the code and shows the code field; then POST auth/register with the name and the code.
     */
    fun signUp(email: String, password: String, nickname: String?, code: String?) {
        viewModelScope.launch {
            CodeVerificationContinuation(this@SignInViewModel, email.trim(), password, nickname?.trim().orEmpty(), code?.trim().orEmpty()).invokeSuspend()
        }
    }

    /** "Send the code again" under the sign-up code (LoginClickHandler 4): POST auth/register/code; the countdown restarts. */
    fun resendCode(email: String) {
        viewModelScope.launch {
            registerCode(this@SignInViewModel, email.trim())
            setLoading(false)
        }
    }

    /** Signed in: the screen leaves for the tabs (LoginStateCollector case 1). */
    fun finishLogin() {
        screenEvents.trySend(SignInCompleted)
    }

    /** Leaves the authenticator step or the Google pane for the form (their back buttons). */
    fun close() {
        reset()
        errorFlow.value = null
    }

    /** The link pane's notice was shown as a message: the pane closes. */
    fun dismissNotice() {
        ssoState.value = null
    }

    private fun show(step: LoginMode) {
        failure.value = null
        mode.value = step
        // The card's sign-in / sign-up toggle follows the step.
        if (step == LoginMode.SIGNIN || step == LoginMode.REGISTER) {
            val signUp = if (step == LoginMode.REGISTER) SignInStep.SIGN_UP else SignInStep.SIGN_IN
            if (stepFlow.value != signUp) messageFlow.value = null
            stepFlow.value = signUp
        }
    }

    private fun request(what: LoginRequest) {
        screenEvents.trySend(what)
    }

    private fun startCountdown(seconds: Int) {
        pendingRequest?.cancel()
        pendingRequest = viewModelScope.launch {
            for (left in seconds downTo 1) {
                countdownFlow.value = left
                kotlinx.coroutines.delay(1000)
            }
            countdownFlow.value = 0
        }
    }

    /** Runs [block] as the form's request: busy while it runs, one at a time. */
    private fun submit(block: suspend () -> Unit) {
        if (submittingFlag.value) return
        failure.value = null
        codeFlow.value = null
        submittingFlag.value = true
        busyFlag.value = true
        attempt.running.value = true
        viewModelScope.launch {
            try {
                block()
            } finally {
                submittingFlag.value = false
                busyFlag.value = false
                attempt.running.value = false
            }
        }
    }

    private suspend fun passwordSignIn(totp: String?) {
        when (val result = signInRepository.api.register(email, password, totp.orEmpty())) {
            is Success<*> -> screenEvents.send(AccountLinked)
            is ApiFailure<*> -> when {
                result.code == 401 && result.message.contains("2FA", ignoreCase = true) && totp == null -> {
                    attempt.factor.value = AppEnum.SECOND_FACTOR
                    mode.value = LoginMode.SECOND_FACTOR
                }
                totp != null && result.code == 401 -> codeFlow.value = ErrorMessage(result.message)
                else -> failure.value = LoginFailure(null, result.message)
            }
            is ExceptionFailure<*> -> failure.value = LoginFailure(result.cause, null)
        }
    }

    private suspend fun createAccount(code: String?) {
        val nickname = email.substringBefore('@')
        when (val result = verificationRepository.api.createAccount(nickname, email, password, code)) {
            is Success<*> -> screenEvents.send(AccountCreated)
            is ApiFailure<*> -> if (code != null && result.code == 401) {
                codeFlow.value = ErrorMessage(result.message)
            } else {
                failure.value = LoginFailure(null, result.message)
            }
            is ExceptionFailure<*> -> failure.value = LoginFailure(result.cause, null)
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
            // The screen collects these from [events], which reads the same channel.
            viewModel.viewModelScope.launch { viewModel.screenEvents.send(event) }
        }

        /** How the sign-in ended, handed to the screen ([handleEvent], under the name the Java parts use). */
        @JvmStatic
        fun launchAction(viewModel: SignInViewModel, event: SignInEvent) = handleEvent(viewModel, event)
    }
}
