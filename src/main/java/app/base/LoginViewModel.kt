package app.base

import androidx.lifecycle.d1_2
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import app.auth.AuthLink
import app.auth.AuthMode
import app.chat2.ChatLink
import app.auth.DismissDialogEvent
import app.auth.StartupProceed
import app.auth.StartupRequireLogin
import app.auth.UserMatch
import app.callback.Callback
import app.ui.base.ApiFailure as ApiError
import app.ui.base.ExceptionFailure as ApiFailure
import app.ui.base.Success as ApiSuccess
import app.ui.base.BaseViewModel
import app.ui.base.ThemeMode
import app.ui.base.UiException
import app.chat3.SharedStateHolder
import app.join.JoinTwoFactorRequired
import app.biometriclock.LockStateHolder
import app.coroutines.NotificationController
import app.coroutines.NotificationTarget
import app.chat.realtime.ChatSyncManager
import app.pool.HandlerTaskHolder
import app.account2.FlowCollectorAdapter
import app.avatar.UiText
import app.dispatch2.SessionEvents
import app.api.SessionExpiredException
import app.support2.PreferencesHolder
import app.support2.TicketSubmitter
import app.support2.UserRepositoryHolder
import app.support2.UserSessionHolder
import app.support2.WorkspaceLoader
import app.support2.WorkspaceRemover

import com.peltato.console.R
import com.peltato.console.model.response.LoginResult
import com.peltato.console.model.response.User
import com.peltato.console.model.response.WorkspaceSummary

import java.io.IOException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import androidx.core.os.bundleOf
import app.chat2.DeepLink
import app.chat2.JoinInvite
import app.chat2.LoginLink
import app.chat2.OpenChat
import app.chat2.QrLogin
import app.chat2.SessionData
import app.chat2.SignInEvent
import app.chat2.UpdatePrompt
import app.dispatch2.safeApiCall
import com.peltato.console.model.response.AppReleaseCheck
import javax.net.ssl.SSLPeerUnverifiedException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.yield

class LoginViewModel(
    private val authRepository: UserRepositoryHolder,
    private val userSession: UserSessionHolder,
    private val userState: UserSessionHolder,
    private val workspaceLoader: WorkspaceLoader,
    private val workspaceRemover: WorkspaceRemover,
    private val preferencesHolder: PreferencesHolder,
    private val realtimeHub: ChatSyncManager,
    private val taskHolder: HandlerTaskHolder,
    private val handle: d1_2,
    private val sessionState: UserSessionHolder,
    private val appLockManager: LockStateHolder,
    private val updateOfferMemory: ChatDetailsEvent,
    @JvmField val sessionRepository: UserRepositoryHolder,
    private val callback: Callback,
    poolHolder: HandlerTaskHolder,
    private val deviceWarningMemory: DeviceWarning,
    private val chatDrafts: SharedStateHolder,
    private val messageNotifier: NotificationController,
    private val ticketDraftUseCase: TicketSubmitter,
    private val savedState: SavedStateHandle,
    userSource: UserSessionHolder,
    prefs: PreferencesHolder
) : MainViewModel() {
    var job: Job? = null
    private val sessionReady =
        MutableStateFlow<Boolean?>(null)
    val sessionReadyState =
        sessionReady.asStateFlow()

    /** Whether a session was signed in when a new password was set (ForgotPasswordCollector: the server then ended it). */
    @JvmField
    val passwordSetState: StateFlow<Boolean?> = sessionReadyState
    val userStateFlow =
        userSource.getUserState().stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            null
        )
    val themeModeFlow =
        prefs.preferencesHelper.theme.stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            ThemeMode.FOLLOW_SYSTEM
        )
    val poolState = poolHolder.connected
    val lockState = appLockManager.lockState
    val isConnected =
        poolHolder.connected.stateIn(viewModelScope, SharingStarted.Eagerly, false)
    val unreadCount =
        taskHolder.count.stateIn(viewModelScope, SharingStarted.Eagerly, 5)
    val chatFlow =
        handle.Q.stateIn(viewModelScope, SharingStarted.Eagerly, null)
    private val statusState =
        MutableStateFlow(ChatDetailsEmptyEvent.IDLE)
    val statusFlow =
        statusState.asStateFlow()
    val combinedState =
        combine(handle.Q, handle.R) { _, _ -> DismissDialogEvent.NONE }
            .stateIn(viewModelScope, SharingStarted.Eagerly, DismissDialogEvent.NONE)
    private val navigationChannel =
        Channel<Unit>(Channel.BUFFERED)
    val navigationEvents =
        navigationChannel.receiveAsFlow()
    private val items =
        MutableStateFlow<List<WorkspaceListItem>>(
            emptyList()
        )
    val itemsFlow =
        items.asStateFlow()

    /** The workspace list, writable by the workspace pages (a joined, created or changed workspace). */
    @JvmField
    val workspacesState: MutableStateFlow<List<WorkspaceSummary>> = items
    private val summaryState =
        MutableStateFlow<WorkspaceSummary?>(null)
    val summaryFlow =
        summaryState.asStateFlow()
    private val busyState =
        MutableStateFlow(false)
    val busyFlow =
        busyState.asStateFlow()
    val readyState =
        combine(busyState, summaryState, userStateFlow) { _, _, _ -> Ready }
            .stateIn(viewModelScope, SharingStarted.Eagerly, Ready)
    private val workspaceChannel = Channel<Int>(Channel.BUFFERED)
    val workspaceEvents =
        workspaceChannel.receiveAsFlow()
    @JvmField val counter =
        MutableStateFlow(0)
    val counterFlow =
        counter.asStateFlow()
    private val selectedWorkspace = MutableStateFlow<NotificationTarget?>(null)
    val selectedWorkspaceFlow =
        selectedWorkspace.asStateFlow()
    val retryCount =
        MutableStateFlow(0)
    private val errorState =
        MutableStateFlow<Exception?>(null)
    val errorFlow =
        errorState.asStateFlow()
    private val revokedState = MutableStateFlow<InviteLinkRevokedEvent>(LinkLoginIdle)
    val revokedFlow =
        revokedState.asStateFlow()
    private val dialogState =
        MutableStateFlow<EventSettings>(LoginIdle)
    val dialogFlow =
        dialogState.asStateFlow()
    private val twoFactorPrompt =
        MutableStateFlow<PendingInviteLink?>(
            null
        )
    val twoFactorFlow =
        twoFactorPrompt.asStateFlow()
    private val pendingPrompt =
        MutableStateFlow<CanvasAction?>(
            null
        )
    val pendingPromptFlow =
        pendingPrompt.asStateFlow()
    private val loginChannel = Channel<Unit>(Channel.BUFFERED)
    val loginEvents =
        loginChannel.receiveAsFlow()
    private val resultChannel = Channel<LoginResult?>(Channel.BUFFERED)
    val resultEvents =
        resultChannel.receiveAsFlow()
    private val dismissChannel = Channel<Unit>(Channel.BUFFERED)
    val dismissEvents =
        dismissChannel.receiveAsFlow()
    val pendingJoinCode =
        savedState.getStateFlow<String?>("pendingJoinCode", null)
    val connectionStateFlow =
        poolHolder.count
    private val checkingState =
        MutableStateFlow(false)
    val checkingFlow =
        checkingState.asStateFlow()
    /**
     * The warning starts visible only if it was never dismissed and the setting is exactly true. A
     * null setting counts as disabled.
     */
    private val deviceWarningVisible = MutableStateFlow(
        !deviceWarningMemory.shown && deviceWarningMemory.settings.deviceWarningEnabled.state.value == true
    )
    val deviceWarningFlow =
        deviceWarningVisible.asStateFlow()

    // Child scope of viewModelScope that is replaced whenever the session is reset.
    private var sessionScope = createScope()

    init {
        viewModelScope.launch {
            resolveStartup()
        }
        viewModelScope.launch {
            // collect runs signIn to completion before taking the next code, so join codes are
            // handled one at a time in arrival order.
            pendingJoinCode.filterNotNull().collect { signIn(it) }
        }
        viewModelScope.launch {
            // The startup check: a stored session signs the app in; without one it needs sign-in.
            // A join link's sign-in may have decided first, and its value stays.
            if (authRepository.api.isLoggedIn()) {
                if (sessionReady.value == null) onLoginSucceeded()
            } else if (sessionReady.value == null) {
                sessionReady.value = false
            }
        }
        viewModelScope.launch {
            userStateFlow.filterNotNull().collect { if (sessionReady.value != true) onLoginSucceeded() }
        }
        viewModelScope.launch {
            // The stored session cleared while signed in (the You tab's log out): the app signs out.
            userStateFlow.collect { if (it == null && sessionReady.value == true) resetSession() }
        }
    }

    private suspend fun resolveStartup() {
        // Suspends until sessionReady holds a non-null value. Only that first value decides the
        // branch, so later flips between true and false never re-run this.
        val isLoggedIn = sessionReady.filterNotNull().first()
        val target =
            if (isLoggedIn) StartupProceed else StartupRequireLogin
        when (target) {
            StartupProceed -> loginChannel.trySend(Unit)
            StartupRequireLogin -> dialogState.value = LoginRequired()
        }
    }

    private suspend fun signIn(code: String) {
        // An existing session takes a separate path. Its result goes through completeLogin, which
        // compares users before anything is saved. The flag passed here is false, while the
        // signed-out path below passes true.
        if (authRepository.api.isLoggedIn()) {
            when (val result = sessionRepository.api.login(code, null, false)) {
                is ApiSuccess ->
                    completeLogin(result.data, null, false)
                is ApiError ->
                    if (result.code == 401 && result.message.contains("2FA", ignoreCase = true)) {
                        twoFactorPrompt.value = TwoFactorRequired(code)
                    } else {
                        postError(UiException(result.message))
                    }
                is ApiFailure ->
                    postError(result.exception)
            }
            return
        }
        // Replaces only null, so a true already set is never downgraded here. It also releases
        // resolveStartup, which waits for a non-null value.
        if (sessionReady.value == null) {
            sessionReady.value = false
        }
        dialogState.value = LoginInProgress
        when (val result = sessionRepository.api.login(code, null, true)) {
            is ApiSuccess -> {
                dialogState.value = LoginIdle
                onLoginSucceeded()
            }
            is ApiError ->
                if (result.code == 401 && result.message.contains("2FA", ignoreCase = true)) {
                    dialogState.value = LoginIdle
                    pendingPrompt.value = JoinTwoFactorRequired(code)
                } else {
                    // Only a 401 message is shown to the user. Any other status code yields
                    // LoginFailed(null).
                    dialogState.value = LoginFailed(if (result.code != 401) null else result.message)
                }
            is ApiFailure ->
                dialogState.value =
                    if (result.exception is IOException) LoginNetworkError else LoginFailed(null)
        }
    }

    private suspend fun submitAuthentication(link: AuthLink) {
        val isLoggedIn = authRepository.api.isLoggedIn()
        val mode =
            if (isLoggedIn) AuthMode.EXCHANGE_WITHOUT_STORING else AuthMode.SIGN_IN
        when (mode) {
            AuthMode.SIGN_IN -> {
                // The old session is torn down before the token exchange, so a failed exchange
                // leaves the app signed out rather than in the previous account.
                resetSession()
                revokedState.value = LinkLoginLoading
                when (val result = sessionRepository.api.exchangeToken(link.token, true)) {
                    is ApiSuccess -> {
                        revokedState.value = LinkLoginIdle
                        onLoginSucceeded()
                        val target = link.chatLink
                        // Navigation happens only after onLoginSucceeded has marked the session
                        // ready.
                        if (target != null) {
                            navigateToInbox(target)
                        }
                    }
                    is ApiError ->
                        revokedState.value = LinkLoginFailed(result.message)
                    is ApiFailure ->
                        revokedState.value = LinkLoginFailed(null)
                }
            }
            AuthMode.EXCHANGE_WITHOUT_STORING -> {
                when (val result = sessionRepository.api.exchangeToken(link.token, false)) {
                    is ApiSuccess ->
                        completeLogin(result.data, link.chatLink, true)
                    is ApiError ->
                        postError(UiException(result.message))
                    is ApiFailure ->
                        postError(result.exception)
                }
            }
        }
    }

    /**
     * The compare-and-set loop retries until its own increment lands. Concurrent callers therefore
     * never overwrite each other, and each call adds exactly one.
     */
    fun incrementCounter() {
        while (true) {
            val current = counter.value
            if (counter.compareAndSet(current, current + 1)) {
                break
            }
        }
    }

    fun checkSession(z: Boolean) {
        val value = statusState.value
        val state = ChatDetailsEmptyEvent.CHECKING
        // This is a no-op while a check is already in progress. The state is set to CHECKING only
        // when z is true.
        if (value == state) {
            return
        }
        if (z) {
            statusState.value = state
        }
        viewModelScope.launch {
            runStatusCheck()
        }
    }

    fun resetErrorState() {
        // An in-flight login is never cleared, so its result still reaches dialogState.
        if (dialogState.value != LoginInProgress) {
            dialogState
                .value = LoginIdle
        }
    }

    fun dismissDeviceWarning(z: Boolean) {
        // Recording shown makes the warning start hidden for later instances of this view model.
        deviceWarningMemory.shown = true
        deviceWarningVisible.value = false
        if (!z) {
            return
        }
        // A refresh is scheduled only when z is true and the session is confirmed ready. Both
        // false and null skip it.
        if (sessionReady.value != true) {
            return
        }
        scheduleRefresh()
    }

    fun postError(exception: Exception) {
        errorState.value = exception
    }

    fun observeSessionChanges() {
        sessionScope.launch {
            (androidx.lifecycle.p0_2(this@LoginViewModel, sessionScope, null, 25) as suspend CoroutineScope.() -> Unit)(this)
        }
    }

    fun scheduleRefresh() {
        viewModelScope.launch {
            // "Sign out" on the device warning: the session ends here.
            logout()
        }
    }

    private fun createScope(): CoroutineScope {
        val scope = viewModelScope
        val parentJob = viewModelScope.coroutineContext[Job]
        // The SupervisorJob is a child of viewModelScope's job. Clearing the view model cancels
        // it, but cancelling this scope leaves viewModelScope running. A failing child does not
        // cancel its siblings.
        val parentScope =
            CoroutineScope(scope.coroutineContext + SupervisorJob(parentJob))
        return parentScope
    }

    private suspend fun completeLogin(
        result: LoginResult,
        link: ChatLink?,
        z: Boolean
    ) {
        // Waits at most two seconds for the currently signed-in user.
        val user: User? = withTimeoutOrNull(2000L) {
            userStateFlow.filterNotNull().first() as? User
        }
        // A null user, whether from timeout or absence, never matches. It is treated like a
        // different id and leads to the account-switch prompt.
        val id = user?.id
        val id1 = result.user.id
        val match =
            if (id != null && id == id1) UserMatch.SAME_USER else UserMatch.ASK_TO_SWITCH
        when (match) {
            UserMatch.SAME_USER -> {
                val api = sessionRepository.api
                // The login result is saved inside the storage update block.
                api.storage.store.update { api.saveLoginResult(result) }
                // The realtime connection is restarted only when the signed-in user is unchanged.
                realtimeHub.restart()
                if (link != null) {
                    navigateToInbox(link)
                }
            }
            UserMatch.ASK_TO_SWITCH ->
                twoFactorPrompt.value = AccountSwitchPrompt(result, link, z)
        }
    }

    private fun onLoginSucceeded() {
        // Setting true first lets a still-waiting resolveStartup take the proceed branch.
        sessionReady.value = true
        realtimeHub.active = true
        realtimeHub.stop()
        sessionScope.launch {
        }
        observeSessionChanges()
    }

    fun startCountdown(l: Long?) {
        viewModelScope.launch {
            SessionEvents.expired.emit(SessionExpiredException(l))
        }
    }

    fun navigateToInbox(link: ChatLink) {
        // A link without a chat is ignored, so nothing is selected or sent.
        val chatId = link.chat ?: return
        val g =
            NotificationTarget(
                null,
                chatId,
                link.account,
                link.message
            )
        selectedWorkspace.value = g
        // trySend never suspends. If the buffered channel is full, the event is dropped.
        workspaceChannel.trySend(R.id.inboxFragment)
    }

    /** The clear of the stored session that [resetSession] started last. */
    private var sessionClear: Job? = null

    fun resetSession() {
        // The old scope is cancelled before the new one is created, so no coroutine from the
        // previous session can write into the fresh state.
        sessionScope.cancel()
        sessionScope = createScope()
        // The ending session's own token, read before the store clears it ("" while signed out).
        val endingToken = viewModelScope.async { (sessionRepository.api.storage.dataChanges.first() as? String)?.takeIf { it.isNotEmpty() } }
        sessionClear = viewModelScope.launch {
            endingToken.await()
            // The stored session (token, user, workspace) goes with it.
            sessionRepository.api.storage.clearAll()
        }
        realtimeHub.reset()
        chatDrafts.state.value = emptyMap()
        messageNotifier.notifications.manager.cancelAll()
        viewModelScope.launch {
            // The session is signed out on the server too (best-effort), with its own token.
            endingToken.await()?.let { authRepository.api.validateToken(it) }
        }
        selectedWorkspace.value = null
        items.value = emptyList()
        summaryState.value = null
        busyState.value = false
        // This is set last, so anything observing readiness sees false only after the session data
        // above has been cleared.
        sessionReady.value = false
    }

    fun refreshIfLoggedIn() {
        if (sessionReady.value != true) {
            return
        }
        sessionScope.launch {
        }
        observeSessionChanges()
    }

    fun selectWorkspace(summary: WorkspaceSummary) {
        val id = summary.id
        val value = summaryState.value
        // Selecting the workspace that is already current does nothing.
        if (id == value?.id) {
            return
        }
        viewModelScope.launch {
            summaryState.value = summary
            preferencesHolder.preferencesHelper.setWorkspaceId(id)
        }
    }

    /** Loads the signed-in user's workspaces again (the workspace tab's hub), when signed in. */
    fun loadHub() = refreshIfLoggedIn()

    /** The signed-in user's workspaces, as the workspace switcher lists them. */
    val workspaces: StateFlow<List<WorkspaceSummary>> get() = itemsFlow

    /** The app-lock page's toggle. */
    suspend fun setAppLockEnabled(enabled: Boolean) =
        preferencesHolder.preferencesHelper.setAppLockEnabled(enabled)

    /** The app-lock page's auto-lock delay, in minutes. */
    suspend fun setAutoLockMinutes(minutes: Int) =
        preferencesHolder.preferencesHelper.setAutoLockMinutes(minutes)

    /**
     * Switches to the account of a sign-in the user confirmed in the account-switch prompt
     * (CoroutineLambda case 19): the current session is torn down, [result] is saved as the new
     * session, and [link]'s chat opens once it is ready.
     */
    suspend fun switchAccount(result: LoginResult, link: ChatLink?) {
        resetSession()
        val api = sessionRepository.api
        // resetSession clears the stored session in a coroutine of its own: the save waits for it.
        sessionClear?.join()
        // The new session gets a version of its own: requests sent while none was stored (the tabs
        // still loading, without a token) carry the one before, so their 401s are not its expiry.
        api.storage.store.replacing { api.saveLoginResult(result) }
        onLoginSucceeded()
        if (link != null) {
            navigateToInbox(link)
        }
    }

    /** Stores the theme the user picked; [themeModeFlow] follows it. */
    suspend fun setThemeMode(mode: ThemeMode) =
        preferencesHolder.preferencesHelper.setTheme(mode)

    /** The chat a notification or link asked to open; the inbox clears it once it has looked it up. */
    val pendingChatOpen: MutableStateFlow<NotificationTarget?> get() = selectedWorkspace

    /** Whether the realtime connection is up (the inbox's offline state). */
    val isOnline get() = isConnected

    /** The workspace the session is in. */
    val currentWorkspace get() = summaryFlow

    // ---- MainActivity's members: the release check, links, tickets and the scanner ----

    /** The saved state MainActivity writes a pending join code into ("pendingJoinCode"). */
    val savedStateHandle: SavedStateHandle get() = savedState

    /**
     * MainActivity's observer of the pending join code. The view model's own collector (init)
     * runs the join; this clears the code in the saved state once that collector has taken it,
     * so a restored activity does not run the same join again. The yield lets the collector
     * subscribed first (the view model's) read the code before it is cleared.
     */
    suspend fun joinWithCode(code: String) {
        yield()
        if (savedState.get<String>(PENDING_JOIN_CODE) == code) {
            // Set to null rather than removed: removing the key would also drop the flow that
            // pendingJoinCode handed out, and its collectors would never hear of a later code.
            savedState[PENDING_JOIN_CODE] = null
        }
    }

    /** The last answer of GET app-release/check; null until one arrived. */
    private val releaseCheck = MutableStateFlow<AppReleaseCheck?>(null)

    /** The release check's answer (its url is the release page MainActivity opens). */
    val releaseState: StateFlow<AppReleaseCheck?> = releaseCheck.asStateFlow()

    /** What the release check asks of the user: "force" and "optional" updates, else nothing. */
    val updateState: StateFlow<UpdatePrompt> =
        releaseCheck
            .map { release ->
                when (release?.update) {
                    "force" -> UpdatePrompt.FORCED
                    "optional" -> UpdatePrompt.OPTIONAL
                    else -> UpdatePrompt.NONE
                }
            }
            .stateIn(viewModelScope, SharingStarted.Eagerly, UpdatePrompt.NONE)

    private val updateRequestChannel = Channel<Unit>(Channel.CONFLATED)

    /** The user asked to update the app (MainActivity starts Play's flow or opens the release page). */
    val updateRequests: Flow<Unit> = updateRequestChannel.receiveAsFlow()

    /** Asks MainActivity to start the app update. */
    fun requestUpdate() {
        updateRequestChannel.trySend(Unit)
    }

    /**
     * The session check MainActivity starts on every start (checkSession): asks the server for
     * the newest release of this build, then leaves the CHECKING state. A failed check keeps the
     * last answer.
     */
    private suspend fun runStatusCheck() {
        val result = safeApiCall({ authRepository.api.api.checkAppRelease(PLATFORM, APP_BUILD) }, false)
        if (result is ApiSuccess) {
            releaseCheck.value = result.value
        }
        statusState.value = ChatDetailsEmptyEvent.IDLE
    }

    /**
     * A request that failed TLS peer verification, for MainActivity's insecure-connection dialog:
     * none, since the secure-connection guard (MainStateHandler case 6) and the error dialog
     * (case 1) show it.
     */
    val insecureConnection: Flow<Int> = kotlinx.coroutines.flow.emptyFlow()

    private val linkSwitchChannel = Channel<AccountSwitchPrompt>(Channel.BUFFERED)

    /** Account switches the user confirmed in the account-switch prompt. */
    val linkSwitchRequests: Flow<AccountSwitchPrompt> = linkSwitchChannel.receiveAsFlow()

    /**
     * The user confirmed the account-switch prompt: the prompt closes and the switch is handed to
     * MainActivity, which runs it ([switchServer]).
     */
    fun confirmLinkSwitch() {
        val prompt = twoFactorPrompt.value as? AccountSwitchPrompt ?: return
        twoFactorPrompt.value = null
        // The switch runs once the sheet has closed (DismissHandler finishes the pending state).
        pendingState.value = AccountState(prompt.result, prompt.link, prompt.fromLink)
    }

    /** Moves the app to the session a link signed in with, then opens the link's chat. */
    suspend fun switchServer(target: AccountSwitchPrompt) {
        switchAccount(target.result, target.link)
    }

    private val scannerChannel = Channel<Int>(Channel.BUFFERED)

    /** Destinations MainActivity opens for the QR scanner (a QR-login link). */
    val scannerRequests: Flow<Int> = scannerChannel.receiveAsFlow()

    private val ticketChannel = Channel<TicketScreenRequest>(Channel.BUFFERED)

    /** Ticket details to open (a notification's ticketId). */
    val ticketRequests: Flow<TicketScreenRequest> = ticketChannel.receiveAsFlow()

    private val ticketNoticeChannel = Channel<String>(Channel.BUFFERED)

    /** The server's reason when a ticket a notification names cannot be opened. */
    val ticketNotices: Flow<String> = ticketNoticeChannel.receiveAsFlow()

    /**
     * Opens ticket [ticketId] (GET support/tickets/{id}) when signed in; a link while signed out
     * is dropped. A refused ticket shows the server's reason, a failed request the error.
     */
    suspend fun openTicket(ticketId: String) {
        if (sessionReady.value != true) {
            return
        }
        when (val result = safeApiCall({ authRepository.api.api.getSupportTicket(ticketId) }, true)) {
            is ApiSuccess ->
                ticketChannel.send(TicketScreenRequest(R.id.ticketDetailFragment, bundleOf("ticketId" to ticketId)))
            is ApiError ->
                ticketNoticeChannel.send(result.message)
            is ApiFailure ->
                postError(result.cause)
        }
    }

    /**
     * Acts on an app link that is neither a chat nor a join link: a token sign-in, an
     * emailed sign-in link (the same login-link call a join code makes) or a QR login
     * (the scanner opens when signed in).
     */
    suspend fun resolveDeepLink(deepLink: DeepLink) {
        when (deepLink) {
            is OpenChat -> navigateToInbox(deepLink.chatLink)
            is JoinInvite -> savedState[PENDING_JOIN_CODE] = deepLink.code
            is SessionData -> submitAuthentication(AuthLink(deepLink.token, deepLink.chatLink))
            is LoginLink -> signIn(deepLink.link)
            is QrLogin ->
                if (sessionReady.value == true) {
                    qrLinkChannel.send(Unit)
                } else {
                    qrLinkChannel.send(SignInFirstNotice())
                }
        }
    }

    /** Lifts the app lock (the lock screen's successful prompt). */
    @Suppress("UNCHECKED_CAST")
    fun unlock() {
        (appLockManager.mutableLockState as MutableStateFlow<Boolean>).value = false
    }

    /** "Sign in again" on the lock screen: the lock goes and the session ends. */
    fun logout() {
        unlock()
        resetSession()
    }

    // ---- The queued auth events (UpdateCheckContinuation) and requests (RequestContinuation) ----

    /** Set while a sign-in runs; a queued auth event waits for it to clear. */
    internal val pendingFlag: StateFlow<Boolean> get() = busyState

    /** Whether a session is stored, asked before and after a queued event waited. */
    internal val statusCheck = SessionStatusCheck(authRepository)

    /** A sign-in link's event: the token exchange of [submitAuthentication]. */
    internal suspend fun handleSignIn(event: SignInEvent) = submitAuthentication(event.link)

    /** A typed or linked sign-in code: the same path as a pending join code. */
    internal suspend fun handleText(text: String) = signIn(text)

    /** The startup decision: proceed into the app or ask for a login. */
    internal suspend fun handleStartup() = resolveStartup()

    /** Asks for the tab [destinationId] (the workspace events MainFragment follows). */
    internal suspend fun requestTask(destinationId: Int) = workspaceChannel.send(destinationId)

    /** Asks MainActivity to open [destinationId] (as the scanner requests do). */
    internal suspend fun followUpTask(destinationId: Int) = scannerChannel.send(destinationId)

    // ---- Loading the signed-in user's workspaces (p0_2 bodies 24 and 25) ----

    /** The stored workspace choice that loading the workspaces keeps or replaces. */
    val workspaceSelection = WorkspaceSelection(preferencesHolder.preferencesHelper)

    /** The workspace the session is in, set once the workspaces are loaded ([currentWorkspace] reads it). */
    val current: MutableStateFlow<WorkspaceSummary?> get() = summaryState

    /** The session's readiness, turned true once a workspace is chosen. */
    val ready: MutableStateFlow<Boolean?> get() = sessionReady

    /** The repository whose api lists the user's workspaces (GET workspaces). */
    val workspacesRepository: app.auth.ChatHolder get() = workspaceLoader.workspaceRepository

    // ---- What the activity's Java handlers read as fields (MainStateHandler, DismissHandler, WorkspaceCollector) ----

    init {
        (this as MainViewModel).updateOfferMemory = updateOfferMemory
        viewModelScope.launch {
            // Tickets sent in the background: "sent #N" or the refusal, as a notice.
            ticketDraftUseCase.pending.collect(WorkspaceCollector(this@LoginViewModel, 2))
        }
        viewModelScope.launch {
            // The realtime feed refused the stored session's token (its version): the session has expired.
            realtimeHub.resumeFlow.collect(WorkspaceCollector(this@LoginViewModel, 1))
        }
        viewModelScope.launch {
            // A request of the signed-in session answered 401: the session has expired.
            SessionEvents.expired.collect(FlowCollectorAdapter(this@LoginViewModel, 1))
        }
    }

    /** The failure the error dialog shows (postError); the dialog clears it once shown. */
    @JvmField
    val errorEvent: MutableStateFlow<Exception?> = errorState

    /** Whether the default network has internet access; without it, network failures show no dialog. */
    @JvmField
    val networkAvailable: StateFlow<Boolean> = poolHolder.enabled

    /** Whether requests fail the pinned certificate (the secure-connection guard). */
    @JvmField
    val secureConnectionFailed: StateFlow<Boolean> = poolHolder.tlsFailed

    /** Whether a session is signed in (null until the startup check decided). */
    @JvmField
    val loggedIn: StateFlow<Boolean?> = sessionReadyState

    /** The same, as the session countdown reads it. */
    @JvmField
    val sessionActive: StateFlow<Boolean?> = sessionReadyState

    /** The signed-in user, as the lock and account-switch texts read it. */
    @JvmField
    val currentUser: StateFlow<Any?> = userStateFlow

    /** An account switch the user confirmed; DismissHandler runs it once the sheet has closed. */
    @JvmField
    val pendingState = MutableStateFlow<LoginState?>(null)

    /** Notices shown as toasts (MainStateHandler case 7): a ticket sent in the background or refused. */
    @JvmField
    val conversationStore = Channel<UiText>(Channel.BUFFERED)

    /** Whether the update dialog's offer was answered (Later, cancel or Update now). */
    @JvmField
    val updateOfferAnswered = MutableStateFlow(false)

    private val qrLinkChannel = Channel<Any>(Channel.BUFFERED)

    /** QR sign-in links: Unit opens the scanner, [SignInFirstNotice] asks to sign in first. */
    val qrLinks: Flow<Any> = qrLinkChannel.receiveAsFlow()

    /**
     * A session expired (the error dialog's "sign in again"): when it is the current one, the
     * session ends and the app returns to sign-in.
     */
    fun onSessionExpired(sessionId: Long?) {
        resetSession()
    }

    /** "Try again" on the secure-connection guard: the release check runs again. */
    fun retrySecureConnection() = checkSession(true)

    /** "Later" on an optional update: the offered build is not offered again. */
    fun skipUpdate() {
        updateOfferMemory.state = releaseCheck.value?.latestBuild
    }

    /** Signals that the signed-in account changed (EmailChangeCollector after a confirmed new address). */
    @JvmField
    val events = AccountEvents()

    inner class AccountEvents {
        /**
         * The session was replaced by a new one of the same user (a confirmed new address): as
         * after a sign-in for the same user, the realtime connection starts again with its token.
         */
        fun send() {
            realtimeHub.restart()
        }
    }

    private companion object {
        const val PENDING_JOIN_CODE = "pendingJoinCode"

        /** The platform and build the release check reports (as YouViewModel sends them). */
        const val PLATFORM = "android"
        const val APP_BUILD = 1
    }
}
