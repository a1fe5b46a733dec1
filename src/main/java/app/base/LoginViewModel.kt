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
    private val sessionRepository: UserRepositoryHolder,
    private val callback: Callback,
    poolHolder: HandlerTaskHolder,
    private val deviceWarningMemory: DeviceWarning,
    private val chatDrafts: SharedStateHolder,
    private val messageNotifier: NotificationController,
    private val ticketDraftUseCase: TicketSubmitter,
    private val savedState: SavedStateHandle,
    userSource: UserSessionHolder,
    prefs: PreferencesHolder
) : BaseViewModel() {
    var job: Job? = null
    private val sessionReady =
        MutableStateFlow<Boolean?>(null)
    val sessionReadyState =
        sessionReady.asStateFlow()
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
        taskHolder.connected.stateIn(viewModelScope, SharingStarted.Eagerly, false)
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
    private val counter =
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
        }
        viewModelScope.launch {
        }
        viewModelScope.launch {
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
        }
    }

    fun scheduleRefresh() {
        viewModelScope.launch {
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

    fun resetSession() {
        // The old scope is cancelled before the new one is created, so no coroutine from the
        // previous session can write into the fresh state.
        sessionScope.cancel()
        sessionScope = createScope()
        viewModelScope.launch {
        }
        realtimeHub.reset()
        chatDrafts.state.value = emptyMap()
        messageNotifier.notifications.manager.cancelAll()
        viewModelScope.launch {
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
        api.storage.store.update { api.saveLoginResult(result) }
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
}
