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
import app.dispatch3.appcases.TaggedWrapper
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

    var cachedList: List<Any?>? = null
    var draftText: String? = null
    var initialized: Boolean = false
    var workspace: WorkspaceSummary? = null

    val conversationState = MutableStateFlow<Conversation?>(null)
    val conversation: StateFlow<Conversation?> = conversationState.asStateFlow()

    val accountState = MutableStateFlow<WaAccount?>(null)
    val account: StateFlow<WaAccount?> = accountState.asStateFlow()

    val detailsState = MutableStateFlow(GroupDetailsState())
    val details: StateFlow<GroupDetailsState> = detailsState.asStateFlow()

    val tabState = MutableStateFlow(InfoTab.INFO)

    /** The group's description as last loaded or saved; null when it has none. */
    @JvmField val descriptionState = MutableStateFlow<String?>(null)

    /** [descriptionState] under the names the Java details screens and the save job read. */
    @JvmField val groupDescription: StateFlow<String?> = descriptionState
    @JvmField val descriptionFlow: StateFlow<String?> = descriptionState
    val excludedAccountIds: MutableStateFlow<String?> get() = descriptionState
    val tab: StateFlow<InfoTab> = tabState.asStateFlow()

    /** Contact names keyed by cleaned phone number. */
    val contactNamesState = MutableStateFlow<Map<String, String>>(emptyMap())
    val contactNames: StateFlow<Map<String, String>> = contactNamesState.asStateFlow()

    val membersState = MutableStateFlow(GroupMembersState())
    val members: StateFlow<GroupMembersState> = membersState.asStateFlow()

    val groupSettingsState = MutableStateFlow<GroupSettingsUpdate?>(null)
    val groupSettings: StateFlow<GroupSettingsUpdate?> = groupSettingsState.asStateFlow()

    val joinRequestsState = MutableStateFlow(JoinRequestsState())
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
        viewModelScope.launch(block = androidx.lifecycle.appcases.p0_2(this, conversation, duration, null, 16) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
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

    /** The chat's account link / reconnect state; the reconnect job (p0_2 case 15) writes it. */
    val uiState = MutableStateFlow(InviteState())

    /** [uiState], read-only, as the screen collects it. */
    val inviteStateFlow: StateFlow<InviteState> get() = uiState

    /** The users of the chat's account (GET accounts/{a}/users), offered by the assign picker. */
    val accountUsers = MutableStateFlow<List<com.peltato.console.model.response.WaAccountUser>>(emptyList())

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

    /** The signed-in user's id (null while unknown): the picker marks that user as "you". */
    val currentUserId: String? get() = currentUserIdState.value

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

    /** Loads the group's details again, e.g. after a join request was answered. */
    fun setGroupInfo() = loadGroupDetails(true)

    /** Loads the members again, so newly approved members and the admins show. */
    fun loadAdmins() = loadMembers()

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
