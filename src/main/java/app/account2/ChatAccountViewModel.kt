package app.account2

import androidx.lifecycle.viewModelScope
import app.chat.realtime.ChatSyncManager
import app.dispatch3.TaggedWrapper
import app.support2.AccountRepositoryHolder
import app.support2.ChatActions
import app.support2.PreferencesHolder
import app.ui.base.ApiFailure
import app.ui.base.BaseViewModel
import app.ui.base.ExceptionFailure
import app.ui.base.Result
import app.ui.base.Success
import app.avatar.BannerLevel
import app.avatar.PageNotice
import app.avatar.RawText
import app.avatar.ResourceText
import app.avatar.UiText
import app.ui.notice.pendingTestNotice
import app.ui.notice.testResultNotice
import com.peltato.console.R
import com.peltato.console.model.response.EndpointTestResult
import com.peltato.console.model.response.WaAccount
import com.peltato.console.model.response.WaAccountStatus
import java.io.IOException
import java.time.Duration
import java.time.Instant
import java.util.LinkedHashMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.map
import com.peltato.console.model.response.WaGatewayOption
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.chat.realtime.AccountQr
import app.chat.realtime.AccountStatus
import com.peltato.console.model.response.WaAccountEvent
import com.peltato.console.model.response.WaOutboundRow
import app.auth.AccountApi

/**
 * Holds the state for the one account in currentAccountId. Switching accounts resets the
 * per-account flows in selectAccount.
 */
class ChatAccountViewModel(
    val repo: TaggedWrapper,
    val accountRepo: AccountRepositoryHolder,
    val hubRepo: PreferencesHolder,
    val settingsRepo: ChatActions,
    realtimeHub: ChatSyncManager,
) : BaseViewModel() {
    /**
     * Polling runs only while this is above zero. releaseRefresh stops the job once it drops back
     * to zero.
     */
    @JvmField
    var refreshDepth = 0
    var refreshJob: Job? = null
    var pollJob: Job? = null

    private val _account = MutableStateFlow<WaAccount?>(null)
    val accountFlow = _account.asStateFlow()

    private val _loadState = MutableStateFlow(AccountLoadState.LOADING)
    val loadStateFlow = _loadState.asStateFlow()

    private val _saving = MutableStateFlow(false)
    val savingFlow = _saving.asStateFlow()

    private val _qrRefreshing = MutableStateFlow<Pair<String, Long>?>(null)
    val qrRefreshingFlow = _qrRefreshing.asStateFlow()

    private val _qrDataUrl = MutableStateFlow<String?>(null)
    val qrDataUrlFlow = _qrDataUrl.asStateFlow()

    private val _sinks = MutableStateFlow(SinksState())
    @JvmField
    val sinksFlow = _sinks.asStateFlow()

    private val _entries = MutableStateFlow<List<Any>>(emptyList())
    val entriesFlow = _entries.asStateFlow()

    private val _testStatus = MutableStateFlow<EndpointTestStatusState?>(null)
    val testStatusFlow = _testStatus.asStateFlow()

    private val _statusTransition = MutableStateFlow<StatusTransition?>(null)
    val statusTransitionFlow = _statusTransition.asStateFlow()

    private val _pollRun = MutableStateFlow(ActivityFilter())
    val pollRunFlow = _pollRun.asStateFlow()

    /**
     * Eager sharing keeps value current for accountAction, which reads it directly instead of
     * collecting. It is empty until the store first emits.
     */
    val inboxArchivedIdsFlow: StateFlow<Set<String>> =
        hubRepo.store.hiddenAccountIds.stateIn(viewModelScope, SharingStarted.Eagerly, emptySet())

    private val _errors = MutableStateFlow<Map<String, PageNotice>>(emptyMap())
    val errorsFlow = _errors.asStateFlow()

    private val _pendingCount = MutableStateFlow(0)
    val pendingCount = _pendingCount.asStateFlow()

    private val _savingField = MutableStateFlow<Set<String>>(emptySet())
    val savingFieldFlow = _savingField.asStateFlow()

    /**
     * Events queue here until collected, and each one goes to a single collector.
     */
    private val _events = Channel<EventResult>(Channel.BUFFERED)
    val eventsFlow = _events.receiveAsFlow()

    /**
     * Launched work copies this first, so its results belong to the account it started for.
     */
    @JvmField
    var currentAccountId: String = ""

    init {
        viewModelScope.launch { realtimeHub.connect() }
        // Every settings emission reloads the sinks of whichever account is current at that
        // moment.
        viewModelScope.launch { settingsRepo.settings.collect { refreshDetails() } }
    }

    private val _statusFlash = MutableStateFlow<String?>(null)
    val statusFlashFlow = _statusFlash.asStateFlow()

    private val _dataRefreshToken = MutableStateFlow(0)
    val dataRefreshTokenFlow = _dataRefreshToken.asStateFlow()

    // Values shown for a field while its save is still running.
    private val optimisticValues = LinkedHashMap<String, Boolean>()

    fun onAccountLoaded(account: WaAccount) {
        // Read before replacing, so onStatusChanged can see transitions. It is null on the first
        // load after a switch.
        val previousStatus = _account.value?.accountStatus
        _account.value = account
        val qr = account.qr
        if (qr != null) {
            // A blank QR is ignored and the previous one stays.
            qr.takeIf { !it.isBlank() }?.let { updateQr(it) }
        }
        onStatusChanged(previousStatus, account.accountStatus)
    }

    fun bumpPending() {
        _pendingCount.update { it + 1 }
    }

    suspend fun runEndpointTest(
        key: String,
        actionTag: String?,
        test: suspend () -> Result<*>,
    ) {
        val accountId = currentAccountId
        // The pending notice shares the key with the outcome. If toErrorState gives null, the
        // pending notice is left in place.
        setError(key, pendingTestNotice)
        val result = test()
        // A result that arrives after switching accounts is dropped.
        if (accountId == currentAccountId) {
            if (result is Success) {
                setError(key, testResultNotice(result.data as EndpointTestResult, actionTag))
                return
            }
            val msg = toErrorState(result)
            if (msg != null) {
                setError(
                    key,
                    PageNotice(BannerLevel.DANGER, msg, action = ResourceText(R.string.try_again), actionTag = actionTag),
                )
            }
        }
    }

    fun selectAccount(id: String) {
        // Reselecting the same id keeps its state. It only clears the saving flag and reloads.
        if (id != currentAccountId) {
            currentAccountId = id
            refreshJob?.cancel()
            pollJob?.cancel()
            _account.value = null
            _qrRefreshing.value = null
            _qrDataUrl.value = null
            _sinks.value = SinksState()
            _testStatus.value = null
            _statusTransition.value = null
            _pollRun.value = ActivityFilter()
            _statusFlash.value = null
            _errors.value = emptyMap()
            _loadState.value = AccountLoadState.LOADING
        }
        _saving.value = false
        reload()
    }

    fun setError(
        key: String,
        notice: PageNotice,
    ) {
        _errors.update { it + (key to notice) }
    }

    fun clearError(key: String) {
        _errors.update { it - key }
    }

    fun setCommandEnabled(
        accountId: String,
        enabled: Boolean,
        updatedAt: String?,
        isLegacy: Boolean,
    ) {
        val field = if (isLegacy) "command" else "commandEnabled"
        // Legacy toggles get no optimistic value, so optimisticValue returns null while they save.
        markPending(field, enabled.takeIf { !isLegacy }) {
            handleResult(repo.updateCommand(accountId, enabled, updatedAt, isLegacy), field, field) { onAccountLoaded(it) }
        }
    }

    fun setWebhookEnabled(
        accountId: String,
        events: List<String>,
        enabled: Boolean,
        legacy: Boolean,
    ) {
        val field = if (legacy) "webhook" else "webhookEnabled"
        markPending(field, enabled.takeIf { !legacy }) {
            handleResult(repo.updateWebhook(accountId, enabled, events, legacy), field, field) { onAccountLoaded(it) }
        }
    }

    fun markPending(
        key: String,
        optimistic: Boolean?,
        block: suspend () -> Unit,
    ) {
        // A second save for a key already saving is dropped, not queued.
        if (key in _savingField.value) return
        if (optimistic != null) {
            optimisticValues[key] = optimistic
        }
        _savingField.update { it + key }
        viewModelScope.launch {
            try {
                block()
            } finally {
                optimisticValues.remove(key)
                _savingField.update { it - key }
            }
        }
    }

    /**
     * [markPending] for a call built as a [app.workspace.ConsoleActionCoroutine] (the test send and
     * the pacing save hand one over from Java); its result is not used.
     */
    fun markPending(
        key: String,
        optimistic: Boolean?,
        block: app.workspace.ConsoleActionCoroutine,
    ) {
        markPending(key, optimistic) { block() }
    }

    /** [markPending] under the name the account page's status row calls (a [HubActionRunner] as the block). */
    fun runTask(key: String, optimistic: Boolean?, block: suspend () -> Unit) = markPending(key, optimistic, block)

    fun optimisticValue(key: String): Boolean? {
        val value = optimisticValues[key]
        // A stored value counts only while its key is still saving.
        if (value != null && isFieldSaving(key)) return value
        return null
    }

    fun isFieldSaving(key: String): Boolean = key in _savingField.value

    fun refreshWorkspace(show: Boolean) {
        val accountId = this.currentAccountId
        val workspaceId = _account.value?.workspaceId
        viewModelScope.launch { accountAction(show, workspaceId, accountId) }
    }

    fun releaseRefresh() {
        // Floored at zero, so an extra release can't push later holders into negative counts.
        refreshDepth = (refreshDepth - 1).coerceAtLeast(0)
        if (refreshDepth == 0) {
            refreshJob?.cancel()
            refreshJob = null
        }
    }

    // Polls while someone holds a refresh, unless the account is ready and its transition is complete.
    fun ensurePolling() {
        if (refreshDepth != 0) {
            val job = refreshJob
            if (job == null || !job.isActive) {
                val account = _account.value
                if (account != null && account.accountStatus == WaAccountStatus.READY) {
                    val transition = _statusTransition.value
                    // The account is ready with no transition, or with one that already reached
                    // ready, so there is nothing to poll for.
                    if (transition == null || transition.readyAt != null) return
                }
                val accountId = currentAccountId
                refreshJob = viewModelScope.launch {
                    repo.watchAccount(accountId).collect { onAccountLoaded(it) }
                }
            }
        }
    }

    fun loadActivity(reset: Boolean, query: ActivityQuery) {
        if (reset) {
            pollJob?.cancel()
            _pollRun.value = ActivityFilter(query)
        } else {
            val job = pollJob
            // `&&` binds first: this skips when a load is running or no more pages remain.
            if (job != null && job.isActive || !_pollRun.value.hasMore) return
        }
        val accountId = currentAccountId
        _pollRun.update { it.copy(loading = true, failed = false) }
        pollJob = viewModelScope.launch {
            // The state passed in is the one marked loading just above.
            _pollRun.value = repo.loadActivity(accountId, query, _pollRun.value)
        }
    }

    fun restartAccount() {
        val accountId = currentAccountId
        viewModelScope.launch { repo.restart(accountId) }
    }

    fun refreshDetails() {
        val accountId = currentAccountId
        viewModelScope.launch {
            val sinks = repo.loadSinks(accountId)
            if (accountId == currentAccountId) _sinks.value = sinks
        }
    }

    fun retryDetails() {
        _dataRefreshToken.update { it + 1 }
        refreshDetails()
    }

    fun updateQr(qr: String?) {
        val value = qr?.takeIf { !it.isBlank() } ?: return
        val current = _qrRefreshing.value
        // The same QR string keeps its first timestamp. Only a new string restarts it.
        if (current?.first != value) {
            _qrRefreshing.value = value to System.currentTimeMillis()
        }
    }

    suspend fun <T> handleResult(
        result: Result<T>,
        key: String,
        bannerKey: String?,
        success: suspend (T) -> Unit,
    ) {
        if (result is Success) {
            success(result.data)
        } else {
            // A null message means nothing is shown at all.
            val msg = toErrorState(result) ?: return
            // With a banner key the error goes on the page. Without one it goes out as an event
            // carrying key.
            if (bannerKey != null) {
                setError(bannerKey, PageNotice(BannerLevel.DANGER, msg))
                return
            }
            emitEvent(ErrorListEvent(key = key, error = msg))
        }
    }

    fun onStatusChanged(previous: WaAccountStatus?, status: WaAccountStatus) {
        if (status != WaAccountStatus.QR_PENDING && status != WaAccountStatus.INITIALIZING &&
            status != WaAccountStatus.PENDING && status != WaAccountStatus.UNKNOWN
        ) {
            _qrRefreshing.value = null
        }
        _statusTransition.update { current ->
            if (current != null) {
                val now = Instant.now()
                val startedAt = current.startedAt
                val connected = status == WaAccountStatus.READY || status == WaAccountStatus.AUTHENTICATED
                val changed = current.changed || (status != WaAccountStatus.READY && status != WaAccountStatus.UNKNOWN)
                // Milestones are recorded only once the status has moved or 45 seconds have passed.
                val settled = changed || Duration.between(startedAt, now).toMillis() >= 45000L
                // Each milestone is set once and then kept.
                val connectedAt = current.connectedAt ?: if (settled && connected) now else null
                val readyAt = current.readyAt ?: if (settled && status == WaAccountStatus.READY) now else null
                StatusTransition(current.from, current.to, startedAt, changed, connectedAt, readyAt)
            } else {
                null
            }
        }
        // Leaving READY starts polling, but only if a refresh is held.
        if (status != WaAccountStatus.READY && previous == WaAccountStatus.READY) {
            ensurePolling()
        }
        // The first load after a switch has previous null and doesn't trigger this.
        if (status == WaAccountStatus.READY && previous != null && previous != WaAccountStatus.READY) {
            emitEvent(ReloadEvent("accountsChanged"))
            refreshDetails()
        }
    }

    fun toErrorState(result: Result<*>): UiText? =
        when (result) {
            is Success -> null
            is ApiFailure -> {
                // A blank server message falls back to the generic error text.
                val message = result.message.trim().takeIf { it.isNotEmpty() }
                if (message != null) RawText(message) else ResourceText(R.string.unexpected_error)
            }
            is ExceptionFailure -> {
                if (result.error is IOException) {
                    ResourceText(R.string.network_error)
                } else {
                    // Non-network exceptions are reported here and yield null, so callers show
                    // nothing for them.
                    reportFailure(result, null, null) { }
                    null
                }
            }
        }

    fun reload() {
        val accountId = currentAccountId
        // An account that is already shown keeps its content while reloading.
        if (_account.value == null) {
            _loadState.value = AccountLoadState.LOADING
        }
        viewModelScope.launch {
            val result = accountRepo.remote.get(accountId)
            if (accountId != currentAccountId) return@launch
            handleResult(result, "account", null) { onAccountLoaded(it) }
        }
        refreshDetails()
    }

    fun emitEvent(event: EventResult) {
        // Launched because send suspends when the buffer is full.
        viewModelScope.launch { _events.send(event) }
    }

    /*
     * The same state under the names of the merged bodies that run for this view model
     * (androidx.lifecycle.p0_2 body 17 polls the account, body 18 is markPending's launch).
     */

    /** The account on screen; see [currentAccountId]. */
    val accountId: String get() = currentAccountId

    /** The account calls (get, reconnect) the merged bodies make. */
    val accountRepository: AccountRepositoryHolder get() = accountRepo

    /** Loading, loaded or failed; screens read it through [loadStateFlow]. */
    val loadState: MutableStateFlow<AccountLoadState> get() = _loadState

    /** Set once a load of the selected account has finished; [selectAccount] clears it. */
    val loaded: MutableStateFlow<Boolean> get() = _saving

    /** The reconnect in progress, if any; polling goes on while it has not reached ready. */
    val linkState: MutableStateFlow<StatusTransition?> get() = _statusTransition

    /** Keys of the saves still running; see [markPending]. The merged body removes keys as Any?. */
    @Suppress("UNCHECKED_CAST")
    val busyIds: MutableStateFlow<Set<Any?>> get() = _savingField as MutableStateFlow<Set<Any?>>

    /*
     * The same state under the names the pairing screen and the helper bodies (AccountActions,
     * AccountFlagUpdater, AccountRefresher, EventPageLoader, HubActionRunner) use.
     */

    /**
     * One run of activity-log loading for the current account: the kind of events asked for
     * ([query], null for all), the events loaded so far, whether the server has more pages
     * ([hasNext]) and which page comes next, and whether a load is running or the last one failed.
     */
    data class ActivityFilter(
        val query: ActivityQuery = null,
        val events: List<WaAccountEvent> = emptyList(),
        val hasNext: Boolean = true,
        val nextPage: Int = 1,
        val loading: Boolean = false,
        val failed: Boolean = false,
    ) : AccountActivityState(query) {
        /** Whether another page can be loaded; see [hasNext]. */
        val hasMore: Boolean get() = hasNext
    }

    /** The account on screen; null until loaded and after a switch. */
    val accountState: MutableStateFlow<WaAccount?> get() = _account

    /** The account on screen, as the pairing screen reads it. */
    val selectedAccount: StateFlow<WaAccount?> get() = accountFlow

    /** Loading, loaded or failed; see [loadStateFlow]. */
    val loadingState3: MutableStateFlow<AccountLoadState> get() = _loadState

    /** Set once a load of the selected account has finished; see [loaded]. */
    val savingState: MutableStateFlow<Boolean> get() = _saving

    /** The activity-log run; see [loadActivity]. */
    @JvmField
    val pollState: MutableStateFlow<ActivityFilter> = _pollRun

    /** The account's latest activity event (the first of GET accounts/{id}/events), for its detail page. */
    val pairingState = MutableStateFlow<WaAccountEvent?>(null)

    /** The account's outbound statistics (GET accounts/{id}/messages/outbound/stats) as last loaded. */
    val errorState = MutableStateFlow<Any?>(null)

    /** Whether the realtime connection is up; pairing waits for it, as QR codes come through it. */
    val connected: StateFlow<Boolean> = realtimeHub.connectedFlow

    /** The QR code to scan and when it arrived (epoch ms); null when none is waiting. */
    val qrCodeState: StateFlow<Pair<String, Long>?> get() = qrRefreshingFlow

    /** How many screens hold a refresh; see [refreshDepth] and [releaseRefresh]. */
    var refreshClients: Int
        get() = refreshDepth
        set(value) {
            refreshDepth = value
        }

    /** Starts polling the account when a holder needs it; see [ensurePolling]. */
    fun syncRefresh() = ensurePolling()

    /** As [syncRefresh], after a load. */
    fun startRefresh() = ensurePolling()

    /** Applies a freshly fetched account; see [onAccountLoaded]. */
    fun onAccountReceived(account: Any?) = onAccountLoaded(account as WaAccount)

    /** Bumps the pending counter, so screens that follow it load their lists again. */
    fun incrementPoll() = bumpPending()

    /** Whether the save or action [key] is still running; see [markPending]. */
    fun isPending(key: String): Boolean = isFieldSaving(key)

    /** Asks the server for a new connection (and so a new QR code) for the account on screen. */
    fun reconnect(accountId: String) {
        if (accountId != currentAccountId) selectAccount(accountId)
        markPending("reconnect", null) { reconnectSelected() }
    }

    /** Reconnects the account on screen; see [HubActionRunner]. */
    suspend fun reconnectSelected() = HubActionRunner(this, 2).run()

    /** Passes a failure on through [BaseViewModel.handleResult] (an exception is reported). */
    fun reportFailure(
        result: Result<*>,
        onException: (() -> Unit)?,
        onApiError: ((Int, String) -> Unit)?,
        onSuccess: (Any?) -> Unit,
    ) {
        handleResult(result, onException, onApiError, onSuccess)
    }

    /**
     * Follows the realtime events of the account on screen: a new QR code replaces the shown one,
     * and a status change is applied to the loaded account.
     */
    private suspend fun ChatSyncManager.connect() {
        eventFlow.collect { event ->
            when (event) {
                is AccountQr -> if (event.accountId == currentAccountId) updateQr(event.qr)
                is AccountStatus -> {
                    val account = _account.value
                    if (event.accountId == currentAccountId && account != null && event.status != null) {
                        onAccountLoaded(account.copy(status = event.status))
                    }
                }
                else -> Unit
            }
        }
    }

    /**
     * Loads the next page(s) of [accountId]'s activity into [pollState] through [EventPageLoader]
     * and gives back the state it left; [state] is the run as marked loading by [loadActivity].
     */
    @Suppress("UNUSED_PARAMETER")
    private suspend fun TaggedWrapper.loadActivity(accountId: String, query: ActivityQuery, state: ActivityFilter): ActivityFilter {
        EventPageLoader(this@ChatAccountViewModel, accountId, query).load()
        return _pollRun.value
    }

    /** The outbound message picked in the outbound log, shown by the message detail screen. */
    @JvmField
    val lastError = MutableStateFlow<WaOutboundRow?>(null)

    /** The picked outbound message; see [lastError]. */
    val outbound = FlowSlot(lastError)

    /** Whether the account is loading, loaded or failed to load; see [loadStateFlow]. */
    val accountLoad = FlowSlot(loadStateFlow)

    /** Removes the page notice under [key]; see [clearError]. */
    fun clearPending(key: String) = clearError(key)

    /**
     * Sends the picked outbound message [row] again (POST accounts/{id}/messages/outbound/{sendId}/retry).
     * While it runs, "retry" is pending; on success the row takes the status the server gives.
     */
    fun retryOutbound(row: WaOutboundRow) {
        val accountId = currentAccountId
        markPending("retry", null) {
            val api = (repo.target as AccountApi).api
            handleResult(runApiCall({ api.retrySend(accountId, row.id) }, true), "retry", "send") { sent ->
                lastError.update { current ->
                    if (current?.id == row.id) current.copy(status = sent.status ?: current.status) else current
                }
                emitEvent(DoneState("retry"))
                bumpPending()
            }
        }
    }

    /**
     * Saves the account's command endpoint (POST accounts/{id}/command): its [url] (blank removes
     * it), whether it is on, and its [secret] (null or blank keeps the one stored). With [notify]
     * the page says so and the edit screen closes; a failure shows on the command section.
     */
    fun updateSink(url: String, enabled: Boolean, secret: String?, notify: Boolean) {
        val accountId = currentAccountId
        markPending("command", null) {
            val api = (repo.target as AccountApi).api
            val request = com.peltato.console.model.request.SinkRequest(url, enabled, null, secret?.takeIf { it.isNotBlank() })
            val result = runApiCall({ api.updateAccountCommand(accountId, request) }, true)
            if (accountId != currentAccountId) return@markPending
            if (result is Success) {
                val sinks = _sinks.value
                _sinks.value = SinksState(sinks.webhook, result.value, true, sinks.failed)
                if (notify) {
                    val text = if (url.isBlank()) R.string.acct_endpoint_removed else R.string.saved
                    setError("command", PageNotice(BannerLevel.SUCCESS, ResourceText(text)))
                    emitEvent(DoneState("command"))
                }
            } else {
                val reason = toErrorState(result) ?: return@markPending
                if (notify) emitEvent(ErrorListEvent("command", reason)) else setError("command", PageNotice(BannerLevel.DANGER, reason))
            }
        }
    }

    /** As [updateSink], under the name the command edit screen calls. */
    fun saveCommandSink(url: String, enabled: Boolean, secret: String?, notify: Boolean) =
        updateSink(url, enabled, secret, notify)

    private val _gateways = MutableStateFlow<List<WaGatewayOption>>(emptyList())

    /** The regions (gateways) an account can run in (GET gateways/options); empty until loaded. */
    @JvmField
    val gatewaysFlow: StateFlow<List<WaGatewayOption>> = _gateways.asStateFlow()

    /**
     * The webhook and command sinks of the account (see [sinksFlow]), under the name the save jobs
     * update; the detail page reads the region list through its `flow` ([gatewaysFlow]).
     */
    @JvmField
    val toggleStateFlow: SinkSlot = SinkSlot(_sinks, gatewaysFlow)

    /** The one-shot results of the sink edit screens, under the names the save jobs use. */
    object Event {
        /** The save of [key] went through; the edit screen closes. */
        fun SavedNavigate(key: String): Outcome = DoneState(key)

        /** The save of [key] failed with [reason]. */
        fun Error(key: String, reason: UiText): Outcome = FailedState(key, reason)
    }

    /*
     * The same state under the names the Java account pages (BaseActionFragment and its pages) read
     * as fields; each slot is the StateFlow itself and also holds it as `flow`/`state`.
     */

    /** The page notices by key; see [errorsFlow]. */
    @JvmField
    val enabledSetFlow: StateFlow<Map<String, PageNotice>> = errorsFlow

    /** The account's webhook and command sinks; `state` is the mutable flow behind [sinksFlow]. */
    @JvmField
    val sinks = FlowSlot(toggleStateFlow)

    /** The account's webhook and command sinks; see [sinksFlow]. */
    @JvmField
    val sinkState: StateFlow<SinksState> = sinksFlow

    /** The sinks as the account page's routing section reads them; see [sinksFlow]. */
    @JvmField
    val connectionStateFlow = FlowSlot(sinksFlow)

    /** Whether the account is loading, loaded or failed to load; see [loadStateFlow]. */
    @JvmField
    val loadingStateFlow = FlowSlot(loadStateFlow)

    /** The account's outbound statistics as last loaded (a WaOutboundStats, or null); see [errorState]. */
    @JvmField
    val errorStateFlow = FlowSlot(errorState)

    /** The keys of the saves and actions still running; see [savingFieldFlow]. */
    @JvmField
    val pendingKeysFlow = FlowSlot(savingFieldFlow)

    /** The ids of the accounts hidden from the inbox; see [inboxArchivedIdsFlow]. */
    @JvmField
    val inboxState = FlowSlot(inboxArchivedIdsFlow)

    /** The account's latest activity event; see [pairingState]. */
    @JvmField
    val pairingStateFlow = FlowSlot(pairingState)

    /** Loads the gateway options into [gatewaysFlow]; a failure keeps the list it had. */
    fun loadGateways() {
        viewModelScope.launch {
            val api = (repo.target as AccountApi).api
            val result = runApiCall({ api.listGatewayOptions() }, true)
            if (result is Success) _gateways.value = result.value
        }
    }

    /**
     * The activity-log run (see [pollState]) as the activity page reads it: the filter, the
     * events loaded so far, whether more pages remain and whether a load runs or failed.
     */
    @JvmField
    val pollStateFlow: StateFlow<ActivityState> = _pollRun
        .map { it.toActivityState() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, _pollRun.value.toActivityState())

    private fun ActivityFilter.toActivityState() =
        ActivityState(query, events, hasNext, nextPage, loading, failed, !loading && !failed)

    /**
     * Loads the account's activity for [filter] (null for all kinds): from the first page when
     * [reset], else the next page of the current run; see [loadActivity].
     */
    fun setPolling(reset: Boolean, filter: ActivityQuery) = loadActivity(reset, filter)

    init {
        loadGateways()
    }

    /** Loads the account's webhook and command sinks again; see [refreshDetails]. */
    fun refresh() = refreshDetails()

    /** Loads the account's sinks again for the pages that show them; see [refreshDetails]. */
    fun refreshInbox() = refreshDetails()

    /** The value a toggle [key] shows while its save runs (null when none); see [optimisticValue]. */
    fun getPendingToggle(key: String): Boolean? = optimisticValue(key)

    /** As [getPendingToggle]. */
    fun getLocalToggle(key: String): Boolean? = optimisticValue(key)

    /** Whether the save or action [key] is running, so its control is disabled; see [isFieldSaving]. */
    fun isLocked(key: String): Boolean = isFieldSaving(key)

    /** The account's outbound statistics as last loaded; see [errorState] and [refreshStats]. */
    @JvmField
    val stats: StateFlow<Any?> = errorState

    /** The account's outbound statistics as last loaded; see [stats]. */
    @JvmField
    val outboundStats: StateFlow<Any?> = errorState

    /** The account's outbound statistics, under the name the send region page reads (ActionFunction's move confirm); see [stats]. */
    @JvmField
    val outboundState: StateFlow<Any?> = errorState

    /** Bumped when the account's outbound messages changed, so the log loads them again; see [pendingCount]. */
    @JvmField
    val filterCount: StateFlow<Int> = pendingCount

    /** Loads the account's outbound statistics (GET accounts/{id}/messages/outbound/stats) into [stats]. */
    fun refreshStats() {
        val accountId = currentAccountId
        viewModelScope.launch { AccountRefresher(this@ChatAccountViewModel, accountId, 3).run() }
    }

    /**
     * Turns read receipts of the account on screen on or off (POST accounts/{id}/read-receipts);
     * the switch shows [enabled] while the save runs.
     */
    fun setReadReceipts(enabled: Boolean) =
        markPending("readReceipts", enabled) { HubSettingsUpdater(this, enabled, 1)() }

    /**
     * Turns automatic call rejection of the account on screen on or off
     * (POST accounts/{id}/auto-reject-calls); the switch shows [enabled] while the save runs.
     */
    fun setAutoReject(enabled: Boolean) =
        markPending("autoReject", enabled) { HubSettingsUpdater(this, enabled, 0)() }

    /**
     * Saves the account's own webhook (POST accounts/{id}/webhook): its [url] (blank removes it),
     * the [events] it gets (null for all) and whether it is on. With [notify] the page says so
     * and the edit screen closes; a failure shows on the webhook section. Runs as "webhook".
     */
    fun updateWebhook(url: String, events: List<String>?, enabled: Boolean, notify: Boolean) =
        markPending("webhook", null) {
            with(app.workspace.WorkspaceSettingsViewModel_Job) {
                this@ChatAccountViewModel.saveWebhookEndpoint("webhook", url, enabled, events, notify)
            }
        }

    private val _move = MutableStateFlow<MoveState?>(null)

    /**
     * The move of the account to another region (gateway) being followed on the region page: the
     * gateway it left and the one it moves to, when it stopped, whether it has left the old one,
     * and when it was restored (connected) and ready in the new one. Null when no move runs; the
     * page clears it when the user leaves the finished move.
     */
    @JvmField
    val statusState: MutableStateFlow<MoveState?> = _move

    /** The region move; see [statusState]. */
    @JvmField
    val statusStateFlow: StateFlow<MoveState?> = _move.asStateFlow()

    /**
     * Moves the account on screen to the gateway [gatewayId] (PUT accounts/{id}/gateway) while
     * "move" is pending; on success the move is followed in [statusState] until the account is
     * ready there, and the account is polled meanwhile.
     */
    fun moveToGateway(gatewayId: String) {
        val accountId = currentAccountId
        markPending("move", null) {
            val from = _account.value?.gatewayId
            val api = (repo.target as AccountApi).api
            val result = runApiCall({ api.updateGateway(accountId, com.peltato.console.model.request.GatewayRequest(gatewayId)) }, true)
            if (accountId != currentAccountId) return@markPending
            handleResult(result, "move", "region") { account ->
                _move.value = MoveState(from, gatewayId, Instant.now(), false, null, null)
                onAccountLoaded(account)
                ensurePolling()
            }
        }
    }

    init {
        // Follows a running move with the account's status: leaving READY marks the old gateway
        // left, a connected status marks it restored and READY marks it ready (each set once).
        viewModelScope.launch {
            accountFlow.collect { account ->
                val move = _move.value ?: return@collect
                if (account == null || move.readyAt != null) return@collect
                val status = account.accountStatus
                val now = Instant.now()
                val left = move.left || status != WaAccountStatus.READY
                val connected = status == WaAccountStatus.READY || status == WaAccountStatus.AUTHENTICATED
                val restoredAt = move.restoredAt ?: if (left && connected) now else null
                val readyAt = if (left && status == WaAccountStatus.READY) now else null
                _move.value = MoveState(move.from, move.to, move.stoppedAt, left, restoredAt, readyAt)
            }
        }
    }

    companion object {
        /** Applies a freshly fetched [account]; see [onAccountLoaded]. */
        @JvmStatic
        fun applyAccount(viewModel: ChatAccountViewModel, account: WaAccount) = viewModel.onAccountLoaded(account)
    }
}
