package app.chatdetails

import com.peltato.console.R
import com.peltato.console.model.response.GroupAdmin
import com.peltato.console.model.response.WaAccount
import com.peltato.console.model.response.WaGroupJoinRequest
import com.peltato.console.model.response.WaGroupMember
import com.peltato.console.model.response.WorkspaceSummary
import com.peltato.console.model.ui.Conversation
import com.peltato.console.model.ui.MuteDuration
import app.chat2.PhoneNumbers
import app.chat2.AccountStateMapper
import app.chat2.Needed as ConnectNone
import app.chat2.ConnectReady
import app.chat2.GroupSettingsUpdate
import app.dispatch3.TaggedWrapper
import app.groups.canManageJoinRequests
import app.shared.FailureMessage
import app.ui.base.BaseViewModel
import app.ui.base.Result
import app.ui.base.ApiFailure
import app.ui.base.ExceptionFailure
import app.ui.base.Success
import app.support2.ChatActions
import app.support2.ChatResolver
import app.support2.InboxLoader
import app.support2.WorkspaceLoader
import app.support2.UserSessionHolder
import app.avatar.LidMappingStore
import app.avatar.RawText
import app.avatar.ResourceText
import app.avatar.UiText
import app.chat.realtime.ChatSyncManager
import java.io.IOException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.first
import app.data.currentUserId
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class ChatDetailsViewModel(
    val chatLoader: ChatResolver,
    val chatResolver: ChatResolver,
    val chatActions: ChatActions,
    val groupActions: ChatActions,
    val inboxActions: ChatActions,
    val userSession: UserSessionHolder,
    val workspaceLoader: WorkspaceLoader,
    val inboxLoader: InboxLoader,
    val taggedWrapper: TaggedWrapper,
    val lidResolver: LidMappingStore,
    realtimeHub: ChatSyncManager
) : BaseViewModel() {

    /** The workspace's options for the assign picker, once loaded (SuspendBlock case 7); reset per chat. */
    @JvmField var cachedOptions: List<Any?>? = null
    var cachedList: List<Any?>? get() = cachedOptions; set(value) { cachedOptions = value }
    var draftText: String? = null
    var initialized: Boolean = false
    @JvmField var workspace: WorkspaceSummary? = null

    val conversationState = MutableStateFlow<Conversation?>(null)
    val conversation: StateFlow<Conversation?> = conversationState.asStateFlow()

    @JvmField val accountState = MutableStateFlow<WaAccount?>(null)
    @get:JvmName("getAccountFlow") val account: StateFlow<WaAccount?> = accountState.asStateFlow()

    val detailsState = MutableStateFlow(GroupDetailsState())
    val details: StateFlow<GroupDetailsState> = detailsState.asStateFlow()

    @JvmField val tabState = MutableStateFlow(InfoTab.INFO)

    /** The group's description as last loaded or saved; null when it has none. */
    @JvmField val descriptionState = MutableStateFlow<String?>(null)

    /** [descriptionState] under the names the Java details screens and the save job read. */
    @JvmField val groupDescription: StateFlow<String?> = descriptionState
    @JvmField val descriptionFlow: StateFlow<String?> = descriptionState
    val excludedAccountIds: MutableStateFlow<String?> get() = descriptionState
    val tab: StateFlow<InfoTab> = tabState.asStateFlow()

    /** Contact names keyed by cleaned phone number. */
    @JvmField val contactNamesState = MutableStateFlow<Map<String, String>>(emptyMap())
    val contactNames: StateFlow<Map<String, String>> = contactNamesState.asStateFlow()

    @JvmField val membersState = SourcedStateFlow(MutableStateFlow(GroupMembersState()))
    val members: StateFlow<GroupMembersState> = membersState.asStateFlow()

    val groupSettingsState = MutableStateFlow<GroupSettingsUpdate?>(null)
    val groupSettings: StateFlow<GroupSettingsUpdate?> = groupSettingsState.asStateFlow()

    @JvmField val joinRequestsState = SourcedStateFlow(MutableStateFlow(JoinRequestsState()))
    val joinRequests: StateFlow<JoinRequestsState> = joinRequestsState.asStateFlow()

    val overlayState = MutableStateFlow<Any?>(null)
    val overlay: StateFlow<Any?> = overlayState.asStateFlow()

    /**
     * Properties declared below this block are still unset while it runs, so the launched
     * subscription must not read them before it first suspends.
     */
    init {
        viewModelScope.launch(block = RealtimeSubscription(realtimeHub, this, null, 0))
    }

    val tagsState = MutableStateFlow<List<Any?>>(emptyList())
    val tags: StateFlow<List<Any?>> = tagsState.asStateFlow()

    val notesState = MutableStateFlow<List<Any?>>(emptyList())
    val notes: StateFlow<List<Any?>> = notesState.asStateFlow()

    val customerState = MutableStateFlow<Any?>(null)
    val customer: StateFlow<Any?> = customerState.asStateFlow()

    val activityLoadState = MutableStateFlow(ActivityCallback.IDLE)
    val activityLoad: StateFlow<ActivityCallback> = activityLoadState.asStateFlow()

    /** Keys of the actions that are currently running. */
    val runningActionsState = MutableStateFlow<Set<String>>(emptySet())
    val runningActions: StateFlow<Set<String>> = runningActionsState.asStateFlow()

    val savingState = MutableStateFlow(false)
    val saving: StateFlow<Boolean> = savingState.asStateFlow()

    /**
     * With a buffered channel, send suspends once the buffer is full, while trySend in
     * updateConversation drops the event instead. With receiveAsFlow, each event reaches a single
     * collector.
     */
    val eventChannel = Channel<Any>(Channel.BUFFERED)
    val events = eventChannel.receiveAsFlow()

    /** Error text for a failed [result], or null when it succeeded. */
    fun errorText(result: Result<*>, fallbackRes: Int): UiText? = when (result) {
        is Success<*> -> null
        is ApiFailure -> {
            // A blank or whitespace-only server message falls back to the resource text.
            val message = result.message.trim().takeIf { it.isNotEmpty() }
            if (message != null) RawText(message) else ResourceText(fallbackRes)
        }
        is ExceptionFailure -> {
            // An IOException counts as a connectivity problem and isn't reported. Every other
            // exception is reported, and both cases show the network error text.
            if (result.throwable !is IOException) {
                reportFailure(result, null, null, FailureMessage(16))
            }
            ResourceText(R.string.network_error)
        }
    }

    /** Emits an [ActionFailed] event for the action [key] unless [result] succeeded. */
    suspend fun handleActionResult(key: String, result: Result<*>) {
        val error: UiText = when (result) {
            is Success<*> -> return
            is ApiFailure -> {
                // For the "customer" action, a message that mentions "countrycode" or
                // "country_code" in any case gets a specific hint instead of the raw text.
                if (key == "customer" && COUNTRY_CODE_ERROR.containsMatchIn(result.message)) {
                    ResourceText(R.string.details_add_customer_code_required)
                } else {
                    val message = result.message.trim().takeIf { it.isNotEmpty() }
                    if (message != null) RawText(message) else ResourceText(R.string.unexpected_error)
                }
            }
            is ExceptionFailure -> {
                if (result.throwable !is IOException) {
                    reportFailure(result, null, null, FailureMessage(16))
                }
                ResourceText(R.string.network_error)
            }
        }
        eventChannel.send(ActionFailed(key, error))
    }

    fun displayName(conversation: Conversation, fallback: String): String {
        if (!conversation.isGroup) {
            val name = contactName(conversation.waChatId)
            if (name != null) return name
        }
        return conversation.displayTitle ?: fallback
    }

    fun updateConversation(conversation: Conversation) {
        // An update for a conversation that is no longer on screen is dropped, so a late job can't
        // overwrite the current chat.
        if (!isCurrent(conversation)) return
        conversationState.value = conversation
        eventChannel.trySend(ConversationUpdated(conversation, false))
    }

    /** Runs [action] under [key], ignoring the call while an action with the same key is running. */
    fun runAction(key: String, action: suspend () -> Result<*>) {
        // A second call with a key that is still running does nothing. It is not queued.
        if (isActionRunning(key)) return
        // The conversation is captured before launch, so the block sees the chat the action was
        // started for.
        val currentConversation = currentConversation()
        runningActionsState.update { it + key }
        viewModelScope.launch(block = androidx.lifecycle.m0_2(action, currentConversation, this, key, null))
    }

    fun respondToJoinRequest(request: WaGroupJoinRequest, approve: Boolean) {
        val conversation = currentConversation() ?: return
        // Only one join request is processed at a time. Taps on any request are ignored until
        // processingRequestId is cleared.
        if (joinRequestsState.value.processingRequestId != null) return
        joinRequestsState.update { it.copy(processingRequestId = request.id) }
        viewModelScope.launch(block = JoinRequestJob(request, approve, this, conversation, null))
    }

    fun setGroupSettings(settings: GroupSettingsUpdate?) {
        val previous = groupSettingsState.value
        groupSettingsState.value = settings
        // Join requests load only when the right is newly gained. Keeping the right reloads
        // nothing, and losing it clears the list.
        if (canManageJoinRequests(settings) && !canManageJoinRequests(previous)) {
            loadJoinRequests()
            return
        }
        if (!canManageJoinRequests(settings)) {
            joinRequestsState.value = JoinRequestsState()
        }
    }

    fun setAccount(account: WaAccount?) {
        if (account?.id != accountState.value?.id) loadAccountUsers(account?.id)
        accountState.value = account
        val current = detailsState.value
        // Clearing happens only when an account issue was shown and the account is now ready. A
        // reload runs only if one was deferred through pendingReload.
        if (current.accountIssue != null && AccountStateMapper.toUiState(account) == ConnectReady) {
            detailsState.value = current.copy(accountIssue = null, completed = false, pendingReload = false)
            if (current.pendingReload) {
                loadGroupDetails(false)
            }
        }
    }

    /** Server-provided rights win; otherwise the member list decides. */
    fun canManageMembers(): Boolean {
        val canManage = groupSettingsState.value?.rights?.canManageMembers
        if (canManage != null) return canManage
        val account = currentAccount()
        // listOfNotNull drops missing ids, so with no account the member-list check gets an empty
        // actor list.
        val actorIds = listOfNotNull(account?.waWid, currentAccount()?.phoneNumber)
        return GroupAdmin.canManageMembers(
            actorIds,
            membersState.value.members ?: emptyList(),
            lidResolver.lidMap.value
        )
    }

    fun contactName(jid: String): String? {
        // A jid that cleans to nothing returns null instead of looking up an empty key.
        val phone = PhoneNumbers.clean(jid).takeIf { it.isNotEmpty() } ?: return null
        return contactNamesState.value[phone]
    }

    /** The saved contact name for [jid], null when no contact is known under it; see [contactName]. */
    fun findContact(jid: String): String? = contactName(jid)

    /** Why group actions are disabled for this chat, or null when they're allowed. */
    fun groupActionsBlockedReason(): Int? {
        val conversation = currentConversation()
        if (conversation != null && conversation.isGroup) {
            // Missing rights, such as settings not loaded yet, allow the actions. Only an explicit
            // false blocks them, and membership is checked before edit rights.
            val rights = groupSettingsState.value?.rights
            if (rights != null) {
                if (rights.isMember == false) return R.string.group_not_member
                if (rights.canEditInfo == false) return R.string.group_only_admins_edit
            }
        }
        return null
    }

    fun loadGroupDetails(refresh: Boolean) {
        val conversation = currentConversation()?.takeIf { it.isGroup } ?: return
        val current = detailsState.value
        // A call during a load is ignored, so a refresh requested then is dropped.
        if (current.loading) return
        // A disconnected account is shown instead of loading.
        val blocked = when (val connection = AccountStateMapper.toUiState(currentAccount())) {
            ConnectReady -> null
            is ConnectNone -> current.copy(error = null, accountIssue = connection, completed = false)
            else -> null
        }
        // When the account isn't ready, the issue replaces any error and loading is never set.
        if (blocked != null) {
            detailsState.value = blocked
            return
        }
        detailsState.value = current.copy(loading = true, error = null)
        // The refresh flag is passed through to the job.
        viewModelScope.launch(block = ConversationFlagJob(this, conversation, refresh, null, 0))
    }

    fun currentAccount(): WaAccount? = accountState.value

    /** How the Customer tab should render. See [CrmPanelMode]. */
    fun crmPanelMode(): CrmPanelMode {
        // The native panel wins over a configured URL, and a blank URL counts as not configured.
        if (workspace?.crmApiPanel == true) return CrmPanelMode.NATIVE
        val crmPanelUrl = workspace?.crmPanelUrl
        if (!crmPanelUrl.isNullOrBlank()) return CrmPanelMode.WEB
        return CrmPanelMode.NOT_CONFIGURED
    }

    fun currentConversation(): Conversation? = conversationState.value

    fun isCurrent(conversation: Conversation): Boolean = conversationState.value?.id == conversation.id

    /** Whether [member] is the signed-in account. */
    fun isSelf(member: WaGroupMember): Boolean {
        val groupMembers = membersState.value.members ?: emptyList()
        val lidMap = lidResolver.lidMap.value
        val account = currentAccount()
        val ownIds = listOfNotNull(
            account?.waWid,
            currentAccount()?.phoneNumber?.let { it + "@c.us" }
        )
        return ownIds.any { PhoneNumbers.sameParticipant(it, member.waId, groupMembers, lidMap) }
    }

    fun loadActivity() {
        val conversation = currentConversation() ?: return
        activityLoadState.value = ActivityCallback.LOADING
        viewModelScope.launch(block = ConversationLoadJob(this, conversation, null, 0))
    }

    fun loadJoinRequests() {
        val conversation = currentConversation() ?: return
        if (joinRequestsState.value.loading) return
        joinRequestsState.update { it.copy(loading = true) }
        viewModelScope.launch(block = ConversationLoadJob(this, conversation, null, 1))
    }

    fun loadMembers() {
        val conversation = currentConversation() ?: return
        if (membersState.value.loading) return
        membersState.update { it.copy(loading = true, error = null) }
        viewModelScope.launch(block = ConversationLoadJob(this, conversation, null, 2))
    }

    fun isActionRunning(key: String): Boolean = runningActionsState.value.contains(key)

    fun setMuted(duration: MuteDuration?) {
        val conversation = currentConversation() ?: return
        // The mute is shown locally before the job runs. A null duration means unmute and clears
        // mutedUntil.
        val muted = duration != null
        updateConversation(
            conversation.copy(
                muted = muted,
                mutedUntil = duration?.endsAt()
            )
        )
        viewModelScope.launch(block = androidx.lifecycle.p0_2(this, conversation, duration, null, 16) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    }

    /** Whether [conversation] is still the one on screen; see [isCurrent]. */
    fun isCurrentConversation(conversation: Conversation): Boolean = isCurrent(conversation)

    /** The conversation on screen, null before one is set. */
    val selectedConversation: StateFlow<Conversation?> get() = conversation

    /** The workspace record of the open chat's account, loaded when the screen opens (SuspendBlock case 6). */
    val workspaceBalance = MutableStateFlow<WorkspaceSummary?>(null)

    /** Keys of the actions still running; a finished action removes its key. */
    val pendingIds: MutableStateFlow<Set<String>> get() = runningActionsState

    /** Reports the failed action [key]: see [handleActionResult]. */
    suspend fun onActionFailed(key: String, result: Result<*>) = handleActionResult(key, result)

    /** Whether [conversation] is non-null and still the one on screen. */
    fun isShowing(conversation: Conversation?): Boolean = conversation != null && isCurrent(conversation)

    /** Applies a freshly fetched [account]; see [setAccount]. */
    fun updateAccount(account: WaAccount?) = setAccount(account)

    /** Shows [conversation] if it is still the one on screen; see [updateConversation]. */
    fun setConversation(conversation: Conversation) = updateConversation(conversation)

    /** The repository for chat-level actions such as mute. */
    val conversationsRepository: ChatResolver get() = chatResolver

    // ---- The account's link and users (p0_2 cases 14 and 15, the assign picker) ----

    /** The group's invite link and the account's reconnect state ([detailsState]); the reconnect job (p0_2 case 15) writes it. */
    val uiState: MutableStateFlow<InviteState> get() = detailsState

    /** [uiState], read-only, as the screen collects it. */
    @JvmField val inviteStateFlow: MutableStateFlow<InviteState> = uiState

    /** The users of the chat's account (GET accounts/{a}/users), offered by the assign picker. */
    @JvmField val accountUsers = SourcedStateFlow(MutableStateFlow<List<com.peltato.console.model.response.WaAccountUser>>(emptyList()))

    /** Loads [accountUsers] for [accountId]; no account clears them. A stale answer is dropped. */
    fun loadAccountUsers(accountId: String?) {
        accountUsers.value = emptyList()
        if (accountId == null) return
        viewModelScope.launch {
            val result = app.dispatch2.safeApiCall({ chatLoader.api.listAccountUsers(accountId) }, true)
            if (result is Success && currentAccount()?.id == accountId) {
                accountUsers.value = result.value.orEmpty()
            }
        }
    }

    private val currentUserIdState = workspaceLoader.currentUserId
        .stateIn(viewModelScope, kotlinx.coroutines.flow.SharingStarted.Eagerly, null)

    /**
     * The signed-in user's id (null while unknown): the picker marks that user as "you". The screen
     * clears it when another chat opens; [loadChatExtras] sets it again.
     */
    @JvmField var currentUserId: String? = null

    // ---- Names the details jobs (JoinRequestAction and the loaders) read ----

    /** Where the screen's one-off events go ([eventChannel]). */
    val conversationStore: Channel<Any> get() = eventChannel

    /** The session the chat calls run on (delete, leave: [conversationSyncJob0], [conversationSyncJob1]). */
    val chatRepository: SessionCalls get() = SessionCalls(chatActions.chatRepository)

    /** The session the conversation edits run on ([conversationUpdateJob0], [conversationUpdateJob2]). */
    val conversationRepository: SessionCalls get() = SessionCalls(chatActions.chatRepository)

    /** The group calls (join requests, members, invite link). */
    val groupRepository: ChatActions get() = groupActions

    /** Error text for a failed [result] ([errorText]). */
    fun toUiError(result: Result<*>, fallbackRes: Int): UiText? = errorText(result, fallbackRes)

    /** Takes the group's settings and rights as loaded with its members ([setGroupSettings]). */
    fun setGroupInfo(settings: GroupSettingsUpdate?) = setGroupSettings(settings)

    /** Loads the group's join requests again after one was answered. */
    fun setGroupInfo() = loadJoinRequests()

    /** Loads the members again, so newly approved members and the admins show. */
    fun loadAdmins() = loadMembers()

    // ---- Members the Java screens and actions (ChatDetailsCallback, GroupMemberAction,
    // MemberRoleAction, ChatDetailsAction, ToggleAction, GroupRequestAction) call by name. ----

    /** The conversation on screen, as a flow the Java callers read by field. */
    @JvmField val currentConversation: StateFlow<Conversation?> = conversation

    /** Whether the screen was opened from the inbox ("from_inbox"): closing it returns there. */
    @JvmField var fromInbox: Boolean = false

    /** [fromInbox] as ChatDetailsAction and ChatDetailsCollector read it. */
    @JvmField var isLoading: Boolean = false

    /** The account serving the chat, or null before it is known; see [currentAccount]. */
    fun getAccount(): WaAccount? = currentAccount()

    /** The selected tab (info or customer), as the Java screen reads it. */
    /** The group's settings and rights (null until loaded; the screen clears it per chat). */
    @JvmField val groupInfoFlow: MutableStateFlow<GroupSettingsUpdate?> = groupSettingsState

    /** The selected tab, as the tab buttons' listener sets it. */
    @JvmField val selectedTab: MutableStateFlow<ChatRow> = tabState

    /** The group's members; see [members]. */
    @JvmField val groupMembers: StateFlow<GroupMembersState> = membersState

    /** The customer's CRM profile (a CrmProfileResponse once loaded); see [customerState]. */
    @JvmField val crmProfile: StateFlow<Any?> = customerState

    /** Loading of the CRM profile; see [activityLoadState]. */
    @JvmField val crmLoadState: StateFlow<ActivityCallback> = activityLoadState

    /** Why group actions are blocked now (a string resource), or null; see [groupActionsBlockedReason]. */
    fun getGroupRestrictionMessage(): Int? = groupActionsBlockedReason()

    /** The conversation on screen, or null before one is set. */
    fun getCurrentConversation(): Conversation? = currentConversation()

    /**
     * Runs [action] (one of the details screens' job objects, e.g. ConversationUpdateJob) under
     * [key]; a call while the same key runs is ignored. See [runAction].
     */
    fun runOnce(key: String, action: suspend () -> Any?) = runAction(key) {
        // A job that answers with something other than a call result finished without a failure.
        when (val value = action()) {
            is Result<*> -> value
            else -> Success(value)
        }
    }

    /** Runs a [ChatFetcher] (opening a member's direct chat) under [key]; see [runAction]. */
    fun runOnce(key: String, action: Any) {
        val fetcher = action as ChatFetcher
        runAction(key) { fetcher() }
    }

    /** Mutes the chat for [duration], or unmutes it when null; see [setMuted]. */
    fun applyMute(duration: MuteDuration?) = setMuted(duration)

    /** Whether [member] is the connected account itself; see [isSelf]. */
    fun isOwnMember(member: WaGroupMember): Boolean = isSelf(member)

    /** Whether [member] is the connected account itself; see [isSelf]. */
    fun isOwnAccount(member: WaGroupMember): Boolean = isSelf(member)

    /** Sort key of the member list: the connected account comes first. */
    fun isPrioritized(member: WaGroupMember): Boolean = isSelf(member)

    /** Whether the connected account may change the members; see [canManageMembers]. */
    fun canCurrentUserManageMembers(): Boolean = canManageMembers()

    /** The title shown for [conversation]; see [displayName]. */
    fun displayTitleOf(conversation: Conversation, fallback: String): String = displayName(conversation, fallback)

    /** The title shown for [conversation]; see [displayName]. */
    fun titleOf(conversation: Conversation, fallback: String): String = displayName(conversation, fallback)

    /** The saved contact name for [jid], or null; see [contactName]. */
    fun lookupContactName(jid: String?): String? = jid?.let { contactName(it) }

    /** The saved contact name for [jid], or the number when none is saved. */
    fun displayNameFor(jid: String): String = contactName(jid) ?: PhoneNumbers.clean(jid)

    /** Approves or declines a join request; see [respondToJoinRequest]. */
    fun requestJoin(request: WaGroupJoinRequest, approve: Boolean) = respondToJoinRequest(request, approve)

    /** Whether the action [key] is running (its row shows progress); see [isActionRunning]. */
    fun isSaving(key: String): Boolean = isActionRunning(key)

    /** Which CRM panel the details show; see [crmPanelMode]. */
    fun getCrmPanelMode(): CrmPanelMode = crmPanelMode()

    // ---- The chat details screen (ChatDetailsFragment) reads and resets these per chat. ----

    /** [conversationState], which the screen sets to the chat it opens. */
    @JvmField val currentConversationState: MutableStateFlow<Conversation?> = conversationState

    /** The account's invite-link state, read through its source by the screen. */
    @JvmField val inviteState = SourcedStateFlow(uiState)

    /** The group's settings and rights, read through its source by the screen. */
    @JvmField val groupInfo = SourcedStateFlow(groupSettingsState)

    /** [membersState], [joinRequestsState] and [accountUsers] under the names the screen resets them by. */
    @JvmField val membersStateFlow: MutableStateFlow<GroupMembersState> = membersState
    @JvmField val joinRequestsStateFlow: MutableStateFlow<JoinRequestsState> = joinRequestsState
    @JvmField val accountUsersFlow: MutableStateFlow<List<com.peltato.console.model.response.WaAccountUser>> = accountUsers

    /** The CRM profile of the chat ([customerState]), cleared when another chat opens. */
    @JvmField val pendingRequestFlow: MutableStateFlow<Any?> = customerState

    /** The overlay or edit target on screen ([overlayState]), cleared when another chat opens. */
    @JvmField val editTargetFlow: MutableStateFlow<Any?> = overlayState

    /** Loading of the CRM profile ([activityLoadState]), reset to idle when another chat opens. */
    @JvmField val saveStateFlow: MutableStateFlow<ActivityCallback> = activityLoadState

    /** The keys of the running actions ([runningActionsState]), cleared when another chat opens. */
    @JvmField val selectedIdsFlow: MutableStateFlow<Set<String>> = runningActionsState

    /** The groups the contact shares with the account (GET accounts/{a}/contacts/groups); 1:1 chats only. */
    @JvmField val contactGroupsFlow = MutableStateFlow<List<com.peltato.console.model.response.WaContactGroup>>(emptyList())
    @JvmField val contactGroups = SourcedStateFlow(contactGroupsFlow)

    /** Whether the signed-in user may delete the chat (a workspace or global admin). */
    @JvmField val canDeleteFlow = MutableStateFlow(false)
    @JvmField val canDelete = SourcedStateFlow(canDeleteFlow)

    /** The activity's workspace list, current workspace and signed-in user ([linkSession]). */
    @JvmField val workspaces = SharedSource<List<WorkspaceSummary>>(emptyList())
    @JvmField val currentWorkspace = SharedSource<WorkspaceSummary?>(null)
    @JvmField val currentUser = SharedSource<com.peltato.console.model.response.User?>(null)

    /** Links in the activity's shared state, which the screen reads through this view model. */
    fun linkSession(
        workspaces: StateFlow<List<WorkspaceSummary>>,
        currentWorkspace: StateFlow<WorkspaceSummary?>,
        user: StateFlow<*>,
    ) {
        this.workspaces.source = workspaces
        this.currentWorkspace.source = currentWorkspace
        this.currentUser.source = user
            .map { it as? com.peltato.console.model.response.User }
            .stateIn(viewModelScope, kotlinx.coroutines.flow.SharingStarted.Eagerly, user.value as? com.peltato.console.model.response.User)
    }

    /**
     * Loads what the screen shows besides the group data for the chat just opened (SuspendTask
     * case 11): the signed-in user's id, the workspace's contact names, the account's users and
     * whether the chat may be deleted.
     */
    suspend fun loadChatExtras() {
        val conversation = currentConversation() ?: return
        val account = currentAccount()
        canDeleteFlow.value = workspace?.isAdmin == true || currentUser.source.value?.isGlobalAdmin == true
        currentUserId = currentUserIdState.value ?: workspaceLoader.currentUserId.first()
        val api = chatLoader.api
        val names = app.dispatch2.safeApiCall({ api.listContactNames(workspace?.id) }, true)
        if (names is Success && isCurrent(conversation)) contactNamesState.value = names.value.orEmpty()
        val accountId = account?.id ?: return
        val users = app.dispatch2.safeApiCall({ api.listAccountUsers(accountId) }, true)
        if (users is Success && isCurrent(conversation)) accountUsers.value = users.value.orEmpty()
    }

    /** Loads the groups the contact of the 1:1 [conversation] shares with its account (GroupInfoLoader kind 4). */
    suspend fun loadContactGroups(conversation: Conversation) {
        if (conversation.isGroup) return
        val groups = app.dispatch2.safeApiCall({ chatLoader.api.getContactGroups(conversation.accountId, conversation.waChatId) }, true)
        if (groups is Success && isCurrent(conversation)) contactGroupsFlow.value = groups.value?.items.orEmpty()
    }

    /**
     * Reconnects the chat's account (p0_2 case 15), which clears the reconnecting flag and applies
     * the fresh account when done; a second tap while it runs does nothing.
     */
    fun reconnectAccount() {
        val conversation = currentConversation() ?: return
        val accountId = currentAccount()?.id ?: return
        if (uiState.value.reconnecting) return
        // Mask 95 keeps every field but reconnecting.
        uiState.update { InviteState.copy(it, null, false, null, null, false, true, false, 95) }
        viewModelScope.launch(block = androidx.lifecycle.p0_2(this, accountId, conversation, null, 15) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    }

    /** Loads the chat's CRM profile for the native customer panel ([loadActivity]). */
    fun loadChatInfo() = loadActivity()

    /** Why the chat's name can't be edited (a string resource), or null when it can ([groupActionsBlockedReason]). */
    fun nameLockReason(): Int? = groupActionsBlockedReason()

    /** Whether the signed-in account may add members to the group ([canManageMembers]). */
    fun canAddMembers(): Boolean = canManageMembers()

    /** Ready once this view model is constructed; the screen waits for it before resetting the state. */
    @JvmField val readiness = app.readiness.Readiness()

    init {
        // Last in the class body: every property above is set.
        readiness.markReady()
    }

    companion object {
        /**
         * Matches "countrycode" or "country_code" anywhere in the text, in any case.
         */
        val COUNTRY_CODE_ERROR = Regex("country_?code", RegexOption.IGNORE_CASE)

        /** Error text for [result], falling back to [fallbackRes]; see [errorText]. */
        fun errorMessage(viewModel: ChatDetailsViewModel, result: Result<*>, fallbackRes: Int): UiText? =
            viewModel.errorText(result, fallbackRes)

        /**
         * [handleActionResult] for callers that pass their [continuation] explicitly (the merged
         * state machines); returns COROUTINE_SUSPENDED when it suspends.
         */
        fun reportActionFailure(
            viewModel: ChatDetailsViewModel,
            key: String,
            result: Result<*>,
            continuation: kotlin.coroutines.Continuation<Any?>,
        ): Any? = (suspend { viewModel.handleActionResult(key, result) })
            .startCoroutineUninterceptedOrReturn(continuation)
    }
}
