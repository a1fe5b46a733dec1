package app.workspace

import androidx.lifecycle.viewModelScope
import app.avatar.BannerLevel
import app.avatar.EndpointTestStates
import app.avatar.PageNotice
import app.avatar.RawText
import app.avatar.ResourceText
import app.avatar.UiText
import app.support2.AccountRepository
import app.support2.WorkspaceInviteRepository
import app.support2.WorkspaceRepository
import app.ui.base.ApiFailure
import app.ui.base.BaseViewModel
import app.ui.base.ExceptionFailure
import app.ui.base.Result
import app.ui.base.Success
import com.peltato.console.R
import com.peltato.console.model.response.EndpointTestResult
import com.peltato.console.model.response.WorkspaceAccount
import com.peltato.console.model.response.WorkspaceInvite
import com.peltato.console.model.response.WorkspaceMember
import com.peltato.console.model.response.WorkspaceSummary
import java.io.IOException
import app.account2.Utils
import app.auth.ResponseMapper
import app.support2.WorkspaceLoader
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Holds per-workspace settings state; loads and updates are tied to the workspace last passed to
 * switchWorkspace.
 */
class WorkspaceSettingsViewModel(
    val workspaceRepository: WorkspaceRepository,
    val inviteRepository: WorkspaceInviteRepository,
    accountSource: AccountRepository,
    private val webhookRepository: WorkspaceRepository
) : BaseViewModel(), workspace.WorkspaceViewModel {
    /**
     * BUFFERED lets errors queue while nothing collects; receiveAsFlow hands each event to one
     * collector only once.
     */
    private val events = Channel<WorkspaceSettingsEvent>(Channel.BUFFERED)
    val eventsFlow = events.receiveAsFlow()

    private val _members = MutableStateFlow(ListState<WorkspaceMember>())
    @JvmField
    val members: StateFlow<ListState<WorkspaceMember>> = _members.asStateFlow()

    private val _accounts = MutableStateFlow(ListState<WorkspaceAccount>())
    @JvmField
    val accounts: StateFlow<ListState<WorkspaceAccount>> = _accounts.asStateFlow()

    private val _invites = MutableStateFlow<List<WorkspaceInvite>>(emptyList())
    val invites: StateFlow<List<WorkspaceInvite>> = _invites.asStateFlow()

    private val _webhook = MutableStateFlow(WebhookState())
    val webhook: StateFlow<WebhookState> = _webhook.asStateFlow()

    private val _rotation = MutableStateFlow<RotationState>(RotationState.Idle())
    val rotation: StateFlow<RotationState> = _rotation.asStateFlow()

    /**
     * Banners keyed by setting, e.g. "webhook" or "command"; a later post for the same key
     * replaces the earlier one.
     */
    private val _results = MutableStateFlow<Map<String, PageNotice>>(emptyMap())
    val results: StateFlow<Map<String, PageNotice>> = _results.asStateFlow()

    /**
     * Keys of updates running through updateSetting; a key here blocks another update with the
     * same key.
     */
    private val _pendingKeys = MutableStateFlow<Set<String>>(emptySet())
    val pendingKeys: StateFlow<Set<String>> = _pendingKeys.asStateFlow()

    // Values shown for settings while their update is still pending.
    private val pendingSettings = LinkedHashMap<String, Boolean>()

    private var workspaceId: String? = null
    private var contextId: String? = null
    private var invitesRequested: Boolean = false
    private var webhookJob: Job? = null
    private var rotateJob: Job? = null

    private fun setAccountChats(accountId: String, chats: List<String>) {
        _accounts.update { state ->
            state.copy(items = state.items.map { account ->
                if (account.id == accountId) account.copy(assignedUserIds = chats) else account
            })
        }
    }

    /**
     * Posts a TESTING banner under key, then replaces it with the outcome unless the workspace
     * changed while block ran.
     */
    suspend fun runEndpointTest(
        workspaceId: String,
        key: String,
        retryKey: String?,
        block: suspend () -> Any?
    ) {
        postResult(key, EndpointTestStates.TESTING)
        @Suppress("UNCHECKED_CAST") val result = block() as Result<EndpointTestResult>
        // Ignore results that arrive after the workspace was switched.
        if (workspaceId != this.workspaceId) {
            return
        }
        // showError posts nothing for failures that toErrorMessage maps to null.
        if (result !is Success) {
            showError(key, result, retryKey)
            return
        }
        postResult(key, EndpointTestStates.fromResult(result.value, retryKey))
    }

    private fun applyInvite(summary: WorkspaceSummary, invite: WorkspaceInvite): WorkspaceSummary {
        return summary.copy(
            inviteCode = invite.inviteCode,
            inviteExpiresAt = invite.inviteExpiresAt
        )
    }

    /**
     * save=true saves under "webhook" ("Send test" tests it); save=false only toggles under "webhookEnabled",
     * so the two can run at once.
     */
    fun setWebhook(
        id: String,
        webhookUrl: String?,
        eventTypes: List<String>?,
        enabled: Boolean,
        save: Boolean
    ) {
        val pendingKey = if (save) "webhook" else "webhookEnabled"
        // Only a toggle records a local value in pendingSettings; a full save records none.
        updateSetting(pendingKey, if (save) null else enabled) {
            if (save) {
                run {
                    WorkspaceSettingsViewModel_Job.saveWorkspaceWebhook(this, id, webhookUrl.orEmpty(), eventTypes, enabled, true)
                }
            } else {
                WorkspaceSettingsViewModel_Job.saveWorkspaceWebhook(this, id, webhookUrl.orEmpty(), eventTypes, enabled, false)
            }
        }
    }

    /**
     * A call whose key is already pending is dropped, not queued.
     */
    override fun updateSetting(key: String, local: Boolean?, block: suspend () -> Unit) {
        if (_pendingKeys.value.contains(key)) {
            return
        }
        if (local != null) {
            pendingSettings[key] = local
        }
        _pendingKeys.update { it + key }
        viewModelScope.launch {
            try {
                block()
            } finally {
                // In finally so the key is released even if block throws or the scope is
                // cancelled.
                _pendingKeys.update { it - key }
            }
        }
    }

    fun readSetting(key: String): Boolean? {
        val value = pendingSettings[key]
        if (value != null && isPendingSettings(key)) {
            return value
        }
        return null
    }

    fun clearResult(key: String) {
        _results.update { map ->
            map - key
        }
    }

    fun showError(key: String, failure: Result<*>, retryKey: String?) {
        val message = toErrorMessage(failure) ?: return
        val retry = if (retryKey != null) ResourceText(R.string.try_again) else null
        postResult(
            key,
            PageNotice(
                level = BannerLevel.DANGER,
                message = message,
                retry = retry,
                retryKey = retryKey
            )
        )
    }

    /**
     * Same workspace and context is a no-op, so repeated refresh calls keep loaded state.
     */
    fun switchWorkspace(workspaceId: String?, contextId: String?) {
        if (workspaceId == this.workspaceId && contextId == this.contextId) {
            return
        }
        this.workspaceId = workspaceId
        this.contextId = contextId
        _members.value = ListState()
        _accounts.value = ListState()
        _invites.value = emptyList()
        invitesRequested = false
        _webhook.value = WebhookState()
        _results.value = emptyMap()
        // Cancelled so a page or rotation from the old workspace cannot write into the new state.
        webhookJob?.cancel()
        rotateJob?.cancel()
        _rotation.value = RotationState.Idle()
    }

    fun refreshAccounts(id: String) {
        // Keeps the current context; a new id resets all state first, which also clears the
        // loading flag checked next.
        switchWorkspace(id, contextId)
        if (_accounts.value.loading) {
            return
        }
        _accounts.update { it.copy(loading = true, failed = false) }
        viewModelScope.launch {
            val result = accountRepository.accounts(id)
            // Ignore results that arrive after the workspace was switched.
            if (id != workspaceId) {
                return@launch
            }
            // Failures go out as an event keyed by workspace id; failed is set separately because
            // handleResult only runs the success block.
            handleResult(result, id, null) { items: List<WorkspaceAccount> ->
                _accounts.update { it.copy(items = items, loaded = true, loading = false) }
            }
            if (result !is Success) {
                _accounts.update { it.copy(loading = false, failed = true) }
            }
        }
    }

    /**
     * Defaults are read from the current state at call time, before switchWorkspace below can
     * reset it.
     */
    fun refreshWebhook(
        id: String,
        preferFresh: Boolean,
        fallbackUrl: String? = _webhook.value.url,
        fallbackSecret: String? = _webhook.value.secret
    ) {
        switchWorkspace(id, contextId)
        // preferFresh drops the in-flight load and restarts at page 1; otherwise a running load
        // makes this call a no-op.
        if (preferFresh) {
            webhookJob?.cancel()
            _webhook.update { state ->
                state.copy(
                    items = emptyList(),
                    endReached = false,
                    nextPage = 1,
                    url = fallbackUrl,
                    secret = fallbackSecret,
                    loaded = false,
                    failed = false
                )
            }
        } else if (webhookJob?.isActive == true) {
            return
        }
        // Captured before launch so requested and stored pages agree, e.g. page 3 loads, then
        // nextPage becomes 4.
        val targetPage = _webhook.value.nextPage
        _webhook.update { it.copy(loading = true) }
        webhookJob = viewModelScope.launch {
            val result = webhookRepository.webhookDeliveries(id, targetPage, fallbackUrl, fallbackSecret)
            // Pages are appended; an empty page marks the end of the list.
            handleResult(result, id, null) { page ->
                _webhook.update { state ->
                    state.copy(
                        items = state.items + page,
                        nextPage = targetPage + 1,
                        endReached = page.isEmpty(),
                        loaded = true,
                        loading = false
                    )
                }
            }
            if (result !is Success) {
                _webhook.update { it.copy(loading = false, failed = true) }
            }
        }
    }

    fun refreshMembers(id: String) {
        switchWorkspace(id, contextId)
        if (_members.value.loading) {
            return
        }
        _members.update { it.copy(loading = true, failed = false) }
        viewModelScope.launch {
            val result = workspaceRepository.members(id)
            // Ignore results that arrive after the workspace was switched.
            if (id != workspaceId) {
                return@launch
            }
            handleResult(result, id, null) { items: List<WorkspaceMember> ->
                _members.update { it.copy(items = items, loaded = true, loading = false) }
            }
            if (result !is Success) {
                _members.update { it.copy(loading = false, failed = true) }
            }
        }
    }

    fun loadInvites(id: String, force: Boolean) {
        switchWorkspace(id, contextId)
        // One load per workspace unless forced; switchWorkspace resets the flag.
        if (invitesRequested && !force) {
            return
        }
        invitesRequested = true
        viewModelScope.launch {
            handleResult(inviteRepository.invites(id), id, null) { items: List<WorkspaceInvite> ->
                // Ignore results that arrive after the workspace was switched.
                if (id != workspaceId) return@handleResult
                _invites.value = items
            }
        }
    }

    fun postResult(key: String, banner: PageNotice) {
        _results.update { map ->
            map + (key to banner)
        }
    }

    /**
     * Success runs the callback; a failure becomes a banner when bannerKey is given, otherwise an
     * error event under key.
     */
    suspend fun <T> handleResult(
        result: Result<T>,
        key: String,
        bannerKey: String?,
        success: suspend (T) -> Unit
    ) {
        if (result is Success) {
            success(result.value)
            return
        }
        if (bannerKey != null) {
            showError(bannerKey, result, null)
            return
        }
        emitError(key, result)
    }

    fun isPendingSettings(key: String): Boolean {
        return _pendingKeys.value.contains(key)
    }

    /**
     * Null means show nothing: Success, or an exception other than IOException, which is reported
     * instead.
     */
    private fun toErrorMessage(result: Result<*>): UiText? {
        return when (result) {
            is Success -> null
            is ApiFailure -> {
                val message = result.message.trim()
                // A blank API message falls back to the generic error text.
                if (message.isNotEmpty()) RawText(message) else ResourceText(R.string.unexpected_error)
            }
            is ExceptionFailure -> {
                if (result.error is IOException) {
                    ResourceText(R.string.network_error)
                } else {
                    reportFailure(result, null, null) { }
                    null
                }
            }
        }
    }

    fun rotateSecret(id: String) {
        if (isPendingSettings("rotate")) {
            return
        }
        // One rotation at a time; calls while rotateJob runs are ignored.
        if (rotateJob?.isActive == true) {
            return
        }
        _rotation.value = RotationState.Running()
        rotateJob = viewModelScope.launch {
            handleResult(inviteRepository.rotateInvite(id), "rotate", null) { emitEvent(WorkspacePatch(id, false, InvitePatch(this@WorkspaceSettingsViewModel, it, 0))) }
            // Back to Idle whether or not rotation succeeded; on cancellation switchWorkspace
            // resets it instead.
            _rotation.value = RotationState.Idle()
        }
    }

    private fun emitError(key: String, failure: Result<*>) {
        val message = toErrorMessage(failure)
        if (message != null) {
            emitEvent(WorkspaceSettingsEvent.Exception(key, message))
        }
    }

    fun emitEvent(event: WorkspaceSettingsEvent) {
        // Sent from its own coroutine so callers never suspend when the buffer is full.
        viewModelScope.launch {
            events.send(event)
        }
    }

    /**
     * Same split as setWebhook: save under "command", toggle under
     * "commandEnabled".
     */
    fun setCommand(
        id: String,
        commandName: String?,
        commandEndpoint: String?,
        enabled: Boolean,
        save: Boolean
    ) {
        val pendingKey = if (save) "command" else "commandEnabled"
        updateSetting(pendingKey, if (save) null else enabled) {
            if (save) {
                run {
                    WorkspaceSettingsViewModel_Job.saveWebhookCommand(this, id, commandName.orEmpty(), commandEndpoint, enabled, true)
                }
            } else {
                WorkspaceSettingsViewModel_Job.saveWebhookCommand(this, id, commandName.orEmpty(), null, enabled, false)
            }
        }
    }

    // The forms the workspace screens and their merged lambdas (WorkspaceRefresh,
    // ConnectionTestAction, EventPageLoader, ...) call this view model in.

    /** The workspace the page state belongs to (the one last passed to [switchWorkspace]). */
    val selectedWorkspaceId: String?
        get() = workspaceId

    /** Whether an update under [key] is running, so its row is shown busy; see [isPendingSettings]. */
    fun isEnabled(key: String): Boolean = isPendingSettings(key)

    /** Shows [banner] under [key], replacing the one there. */
    fun setBanner(key: String, banner: PageNotice) = postResult(key, banner)

    /** Shows [failure] as an error banner under [key], with a retry action when [retryKey] is given. */
    fun setError(key: String, failure: Result<*>, retryKey: String?) = showError(key, failure, retryKey)

    // The state, events and calls the workspace screens (members, access, invite, activity) and
    // the view model's merged jobs (WorkspaceRefresh, EventPageLoader, MemberRoleSync,
    // SaveIntegrationJob, ...) use, under the names they use.

    /** The workspace holder the rename, CRM and member jobs reach the API through. */
    val accountRepository: WorkspaceLoader
        get() = workspaceRepository

    /** Where the workspace's current settings are loaded from (GET workspaces). */
    val settingsRepository: WorkspaceLoader
        get() = webhookRepository

    /** The workspace's settings as last loaded from the server; null until loaded. */
    val settingsState = MutableStateFlow<WorkspaceSummary?>(null)

    /** Whether the invite is loading or failed to load; loading until the first answer. */
    val inviteState = MutableStateFlow(InviteLoadState(0, false))

    /** The members list, writable by the member jobs. */
    val membersState: MutableStateFlow<ListState<WorkspaceMember>>
        get() = _members

    /** The accounts with their assigned members, writable by the member jobs. */
    val accountsState: MutableStateFlow<ListState<WorkspaceAccount>>
        get() = _accounts

    val membersFlow: StateFlow<ListState<WorkspaceMember>>
        get() = members

    val accountsFlow: StateFlow<ListState<WorkspaceAccount>>
        get() = accounts

    /** The accounts whose member access the user can change. */
    val memberManageableAccounts: StateFlow<ListState<WorkspaceAccount>>
        get() = accounts

    private val _activity = MutableStateFlow(ActivityState())

    /** The activity feed: events loaded so far, filters and paging. */
    val state: StateFlow<ActivityState> = _activity.asStateFlow()

    /** The activity feed, writable by the page loader. */
    val eventsState: MutableStateFlow<ActivityState>
        get() = _activity

    private var activityJob: Job? = null
    private var activityWorkspaceId: String? = null

    /** The workspace calls the merged action jobs use. */
    val useCases: WorkspaceUseCases
        get() = WorkspaceUseCases(workspaceRepository.workspaceRepository)

    /** The keys of the updates running now, under the name the single-field pages read. */
    val pending: StateFlow<Set<String>>
        get() = pendingKeys

    /** Sets the members who see account [accountId] to [userIds] in the loaded accounts. */
    fun updateWorkspaceMembers(accountId: String, userIds: List<String>) = setAccountChats(accountId, userIds)

    fun clearNotice(key: String) = clearResult(key)

    fun showError(key: String, failure: Result<*>) = showError(key, failure, null)

    fun notice(key: String, banner: PageNotice) = postResult(key, banner)

    fun publish(event: UiAction) = emitEvent(event)

    fun dispatch(event: UiAction) = emitEvent(event)

    fun isPending(key: String): Boolean = isPendingSettings(key)

    /** Runs [block] as the update [action] (one at a time, shown busy while it runs). */
    fun runAction(action: String, key: String?, block: suspend () -> Any?) =
        updateSetting(key ?: action, null) { block() }

    /** The result of an update [action]: [onSuccess] on success, else its error under [key] or [action]. */
    suspend fun <T> runAction(result: Result<T>, action: String, key: String?, onSuccess: suspend (T) -> Unit) =
        handleResult(result, action, key, onSuccess)

    /** Gives member [userId] the role [role] in the loaded members, as the server now has it. */
    fun updateMember(workspaceId: String, userId: String, role: String, isSelf: Boolean) {
        val member = _members.value.items.firstOrNull { it.userId == userId } ?: return
        viewModelScope.launch {
            WorkspaceSettingsViewModel_UpdateMemberRole.updateMemberRole(this@WorkspaceSettingsViewModel, member, role, workspaceId, isSelf)
        }
    }

    /** Sets the members of [workspaceId] who see account [accountId] to [userIds]. */
    fun saveAccountAccess(workspaceId: String, accountId: String, userIds: Set<String>) {
        val key = "access:$accountId"
        updateSetting(key, null) {
            val ids = userIds.toList()
            val result = Utils.executeRequestWith(
                MemberRequest(workspaceRepository.workspaceRepository, workspaceId, accountId, ids, null, 6),
                true,
                ResponseMapper(28),
            )
            if (result is Success) {
                setAccountChats(accountId, ids)
                postResult("access", PageNotice(BannerLevel.SUCCESS, ResourceText(R.string.saved)))
            } else {
                showError("access", result, null)
            }
        }
    }

    /** Loads the invite of [workspaceId] again (retried while it cannot be loaded). */
    fun refreshInvite(workspaceId: String) {
        switchWorkspace(workspaceId, contextId)
        inviteState.value = InviteLoadState(0, false)
        viewModelScope.launch { WorkspaceRefresh(this@WorkspaceSettingsViewModel, workspaceId, 3)() }
    }

    /**
     * Loads the activity feed of [workspaceId]: with [reset] (or another workspace) from page 1
     * with the filters [type] and [accountId], else the next page with the current filters.
     */
    fun loadActivity(
        workspaceId: String,
        reset: Boolean,
        type: String? = _activity.value.type,
        accountId: String? = _activity.value.accountId,
    ) {
        val fresh = reset || workspaceId != activityWorkspaceId
        if (fresh) {
            activityJob?.cancel()
            activityWorkspaceId = workspaceId
            _activity.value = ActivityState().copy(type = type, accountId = accountId)
        } else if (activityJob?.isActive == true) {
            return
        }
        switchWorkspace(workspaceId, contextId)
        val current = _activity.value
        _activity.value = current.copy(loading = true, failed = false)
        activityJob = viewModelScope.launch {
            EventPageLoader(this@WorkspaceSettingsViewModel, workspaceId, current.nextPage, current.type.orEmpty(), current.accountId.orEmpty())()
        }
    }

    /** [loadActivity] under the name the activity page's merged lambdas call. */
    fun loadEvents(workspaceId: String, reset: Boolean, type: String?, accountId: String?) =
        loadActivity(workspaceId, reset, type, accountId)

    /** Shows [workspaceId]'s feed filtered by [type] and [accountId]. */
    fun selectWorkspace(workspaceId: String, reset: Boolean, type: String?, accountId: String?) =
        loadActivity(workspaceId, reset, type, accountId)

    /** Filters the feed by event [type] (null: all); choosing the shown filter again keeps the list. */
    fun selectType(type: String?, summary: WorkspaceSummary, ok: Boolean) {
        if (ok && type == _activity.value.type) return
        loadActivity(summary.id, true, type, _activity.value.accountId)
    }

    /** Filters the feed by account (null: all accounts). */
    fun selectAccount(accountId: String?, summary: WorkspaceSummary) =
        loadActivity(summary.id, true, _activity.value.type, accountId)

    fun clearFilters(summary: WorkspaceSummary) = loadActivity(summary.id, true, null, null)

    /** After a failure: the first page again when nothing was loaded, else the page that failed. */
    fun retry(summary: WorkspaceSummary) = loadActivity(summary.id, !_activity.value.loaded)

    fun loadMore(summary: WorkspaceSummary) {
        val current = _activity.value
        if (current.hasNext && !current.loading) loadActivity(summary.id, false)
    }

    // The member and invite state in the forms the Java pages read them.

    /** The invite's load state as a flow the invite page re-renders on ([InviteStateFlow.state] holds it). */
    @JvmField
    val rotationFlow = InviteStateFlow(inviteState)

    /**
     * The invite's load state as a list state (loaded once an invite came, loading, failed), as
     * the workspace tab reads it on resume to retry a failed load.
     */
    @JvmField
    val inviteLoader = InviteLoader(
        inviteState.map { invite ->
            ListLoadState<Any?>(emptyList(), !invite.loading && !invite.failed, invite.loading, invite.failed)
        }.stateIn(viewModelScope, SharingStarted.Eagerly, ListLoadState<Any?>(emptyList(), false, true, false))
    )

    /** Loads the members of workspace [id] ([refreshMembers] under the member pages' name). */
    fun loadMembers(id: String) = refreshMembers(id)

    /** [updateSetting] with one of the merged workspace actions (e.g. removing a member) as the update. */
    fun updateSetting(key: String, local: Boolean?, block: app.workspace.ConsoleActionCoroutine) =
        updateSetting(key, local) { block() }

    /** [runAction] with one of the merged workspace actions (e.g. leaving the workspace) as the update. */
    fun launchAction(action: String, key: String?, block: app.workspace.ConsoleActionCoroutine) =
        runAction(action, key) { block() }

    /** Loads the accounts of workspace [id] ([refreshAccounts] under the member page's name). */
    fun loadAccounts(id: String) = refreshAccounts(id)

    /**
     * [refreshAccounts] as the workspace overview calls it on resume; [force] is true there, and a
     * load already running is kept rather than started twice.
     */
    @Suppress("UNUSED_PARAMETER")
    fun refreshAccounts(id: String, force: Boolean) = refreshAccounts(id)

    companion object {
        /** The effects the jobs send, by name. */
        @JvmStatic
        fun updateWorkspaceMembers(viewModel: WorkspaceSettingsViewModel, accountId: String, userIds: List<String>) =
            viewModel.updateWorkspaceMembers(accountId, userIds)

        /** [applyInvite] for the Java patch functions. */
        @JvmStatic
        fun applyInvite(viewModel: WorkspaceSettingsViewModel, summary: WorkspaceSummary, invite: WorkspaceInvite): WorkspaceSummary =
            viewModel.applyInvite(summary, invite)

        /** [loadActivity] with its default arguments as Java passes them: bit 4 keeps the type, 8 the account. */
        @JvmStatic
        fun loadActivity(
            viewModel: WorkspaceSettingsViewModel,
            workspaceId: String,
            reset: Boolean,
            type: String?,
            accountId: String?,
            mask: Int,
        ) = viewModel.loadActivity(
            workspaceId,
            reset,
            if (mask and 4 != 0) viewModel._activity.value.type else type,
            if (mask and 8 != 0) viewModel._activity.value.accountId else accountId,
        )

        /** [loadActivity] in the default-argument form, under the activity page's lambdas' name. */
        @JvmStatic
        @JvmName("loadEvents\$default")
        fun loadEventsDefault(
            viewModel: WorkspaceSettingsViewModel,
            workspaceId: String,
            reset: Boolean,
            type: String?,
            accountId: String?,
            mask: Int,
        ) = loadActivity(viewModel, workspaceId, reset, type, accountId, mask)

        /** The same, under its other name. */
        @JvmStatic
        fun loadEventsWithDefaults(
            viewModel: WorkspaceSettingsViewModel,
            workspaceId: String,
            reset: Boolean,
            type: String?,
            accountId: String?,
            mask: Int,
        ) = loadActivity(viewModel, workspaceId, reset, type, accountId, mask)
    }

    /** The effects the jobs send: patches of the shown workspace, a finished save, reload, close. */
    object Event {
        fun UpdateWorkspace(workspaceId: String, reload: Boolean, transform: (WorkspaceSummary) -> WorkspaceSummary): UiAction =
            WorkspacePatch(workspaceId, reload) { summary: Any? -> transform(summary as WorkspaceSummary) }

        fun SavedNavigate(key: String): UiAction = DoneState(key)

        val Reload: UiAction = RefreshAction

        val Close: UiAction = CloseAction
    }
}
