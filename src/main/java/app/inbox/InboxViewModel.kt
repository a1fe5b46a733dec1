package app.inbox

import com.peltato.console.model.response.ChatCounts
import com.peltato.console.model.response.WaAccount
import com.peltato.console.model.response.WaChat
import com.peltato.console.model.ui.ChatMessage
import com.peltato.console.model.ui.Conversation
import com.peltato.console.model.ui.InboxFilter
import com.peltato.console.model.ui.InboxScope
import com.peltato.console.model.ui.MessageSearchHit
import com.peltato.console.model.ui.MuteDuration
import com.peltato.console.model.ui.SearchScope
import app.cache.InboxSnapshotCache
import app.core.ApiResult
import app.ui.base.BaseViewModel
import app.data.ChatEventsSource
import app.data.ChatsRepository
import app.data.ContactsRepository
import app.data.ConversationRepository
import app.data.PreferencesRepository
import app.data.SettingsRepository
import app.data.WaRepository
import app.drafts.ChatDrafts
import app.net.safeApiCall
import app.net.safeMappedApiCall
import app.notify.MessageNotifier
import app.coroutines.NotificationTarget
import app.chat.realtime.ChatUpdated
import app.realtime.RealtimeHub
import app.search.SearchRepository
import app.chat2.PhoneNumbers
import app.avatar.AvatarRepository
import app.avatar.ChatMemberCache
import app.avatar.LidMappingStore
import app.wa.isReadyAndActive
import app.data.changes
import app.data.fetchChats
import app.data.fetchCounts
import app.data.fetchInbox
import app.data.hiddenAccountIds
import app.data.loadLookup
import app.data.markRead
import app.data.markUnread
import app.data.muteChat
import app.data.setArchived
import app.data.setPinned
import app.realtime.chatUpdates
import app.realtime.openChatIds
import app.realtime.watchAccounts
import app.cache.currentKey
import app.cache.isSyncing
import app.cache.load
import app.data.currentUserId
import kotlin.math.min
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class InboxViewModel(
    private val chatsRepository: ChatsRepository,
    val messagesRepository: ConversationRepository,
    private val contactsRepository: ContactsRepository,
    private val chatFetcher: ChatsRepository,
    private val realtimeHub: RealtimeHub,
    private val messageNotifier: MessageNotifier,
    private val chatsUnreadBadge: ChatsUnreadBadge,
    private val searchRepository: SearchRepository,
    private val accountsRepository: WaRepository,
    private val actionsRepository: ConversationRepository,
    private val preferencesRepository: PreferencesRepository,
    private val snapshotCache: InboxSnapshotCache,
    private val lookupRepository: WaRepository,
    chatEvents: ChatEventsSource,
    private val avatars: AvatarRepository,
    private val rosterStore: ChatMemberCache,
    private val lidResolver: LidMappingStore,
    chatDrafts: ChatDrafts,
    val inboxRepository: ChatsRepository,
    private val settingsRepository: SettingsRepository,
    private val workspaceRepository: WaRepository
) : BaseViewModel() {
    /**
     * The form the view-model factory (ServiceProvider) builds: the search comes as a
     * [app.util.holder.MultiTypeHolder] of the chat session (first) and the account repository,
     * from whose session the [SearchRepository] is made; the stored preferences (the hidden
     * accounts) are read through that same session, whose store the [app.support2.UserSessionHolder]
     * passed beside it also holds; the drafts are the app-wide [app.chat3.SharedStateHolder].
     */
    constructor(
        chatsRepository: ChatsRepository,
        messagesRepository: ConversationRepository,
        contactsRepository: ContactsRepository,
        chatFetcher: ChatsRepository,
        realtimeHub: RealtimeHub,
        messageNotifier: MessageNotifier,
        chatsUnreadBadge: ChatsUnreadBadge,
        searchSource: app.util.holder.MultiTypeHolder,
        accountsRepository: WaRepository,
        actionsRepository: ConversationRepository,
        @Suppress("UNUSED_PARAMETER") sessionHolder: app.support2.UserSessionHolder,
        snapshotCache: InboxSnapshotCache,
        lookupRepository: WaRepository,
        chatEvents: ChatEventsSource,
        avatars: AvatarRepository,
        rosterStore: ChatMemberCache,
        lidResolver: LidMappingStore,
        sharedDrafts: app.chat3.SharedStateHolder,
        inboxRepository: ChatsRepository,
        settingsRepository: SettingsRepository,
        workspaceRepository: WaRepository
    ) : this(
        chatsRepository, messagesRepository, contactsRepository, chatFetcher, realtimeHub, messageNotifier,
        chatsUnreadBadge, SearchRepository(searchSource.first as app.auth.SessionManager), accountsRepository,
        actionsRepository, searchSource.first as app.auth.SessionManager, snapshotCache, lookupRepository,
        chatEvents, avatars, rosterStore, lidResolver, ChatDrafts(sharedDrafts), inboxRepository,
        settingsRepository, workspaceRepository
    )

    @JvmField
    val conversationsState = MutableStateFlow<List<Conversation>>(emptyList())
    private val filterState = MutableStateFlow(InboxFilter.ALL)
    val filterFlow: StateFlow<InboxFilter> = filterState.asStateFlow()
    @JvmField val countsState = MutableStateFlow<ChatCounts?>(null)
    val countsFlow: StateFlow<ChatCounts?> = countsState.asStateFlow()
    private val loadingState = MutableStateFlow(false)
    val loadingFlow: StateFlow<Boolean> = loadingState.asStateFlow()
    var excludedAccountIds: Set<String> = emptySet()
    @JvmField
    val accountsState = MutableStateFlow<List<WaAccount>?>(null)
    @JvmField
    val accountsFlow: StateFlow<List<WaAccount>?> = accountsState.asStateFlow()
    private val nextCursorState = MutableStateFlow<String?>(null)
    val nextCursorFlow: StateFlow<String?> = nextCursorState.asStateFlow()
    @JvmField
    val selectedAccountIdsState = MutableStateFlow<Set<String>>(emptySet())
    @JvmField
    val selectedAccountIdsFlow: StateFlow<Set<String>> = selectedAccountIdsState.asStateFlow()
    val draftsFlow = chatDrafts.drafts
    private val presenceState = MutableStateFlow<Map<String, String>>(emptyMap())
    val presenceFlow: StateFlow<Map<String, String>> = presenceState.asStateFlow()
    private val labelsState = MutableStateFlow<List<String>>(emptyList())
    val labelsFlow: StateFlow<List<String>> = labelsState.asStateFlow()
    private val unreadOnlyState = MutableStateFlow(false)
    val unreadOnlyFlow: StateFlow<Boolean> = unreadOnlyState.asStateFlow()
    private val refreshingState = MutableStateFlow(false)
    val refreshingFlow: StateFlow<Boolean> = refreshingState.asStateFlow()
    private val snapshotSavedAtState = MutableStateFlow<Long?>(null)
    val snapshotSavedAtFlow: StateFlow<Long?> = snapshotSavedAtState.asStateFlow()
    private val lookupMapState = MutableStateFlow<Map<String, String>>(emptyMap())
    @JvmField
    val lookupMapFlow: StateFlow<Map<String, String>> = lookupMapState.asStateFlow()
    val rosterFlow = rosterStore.members
    val lidPhonesFlow = lidResolver.lidPhones
    private val syncingState = MutableStateFlow(false)
    val syncingFlow: StateFlow<Boolean> = syncingState.asStateFlow()
    private val assignedUserIdState = MutableStateFlow<String?>(null)
    private val searchTermState = MutableStateFlow("")
    val searchTermFlow: StateFlow<String> = searchTermState.asStateFlow()
    private val searchTypeState = MutableStateFlow(SearchScope.ALL)
    @JvmField
    val searchTypeFlow: StateFlow<SearchScope> = searchTypeState.asStateFlow()
    private val searchLoadingState = MutableStateFlow(false)
    val searchLoadingFlow: StateFlow<Boolean> = searchLoadingState.asStateFlow()
    private val visibleConversationsState = MutableStateFlow<List<Conversation>>(emptyList())
    private val searchResultsState = MutableStateFlow<List<MessageSearchHit>>(emptyList())
    @JvmField
    val searchResultsFlow: StateFlow<List<MessageSearchHit>> = searchResultsState.asStateFlow()
    private val failedSearchAccountIdsState = MutableStateFlow<List<String>>(emptyList())
    val failedSearchAccountIdsFlow: StateFlow<List<String>> = failedSearchAccountIdsState.asStateFlow()
    val inboxItems: StateFlow<List<Conversation>> = combine(
        combine(conversationsState, visibleConversationsState, lookupMapState) { conversations, searchChats, lookup ->
            Triple(conversations, searchChats, lookup)
        },
        combine(searchTermState, searchTypeState) { term, searchType -> term to searchType },
        combine(filterState, selectedAccountIdsState, unreadOnlyState, assignedUserIdState) { filter, _, _, _ -> filter }
    ) { lists, search, _ ->
        if (normalizeTerm(search.first).length >= 2) {
            lists.second
        } else {
            lists.first.filter(::matchesFilter).sortedWith(buildSortComparator())
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    private val uiState = MutableStateFlow(InboxUiState())
    val uiStateFlow: StateFlow<InboxUiState> = uiState.asStateFlow()
    var paging = InboxPaging()
    private val refreshChannel = Channel<Unit>(Channel.BUFFERED)
    val refreshFlow: Flow<Unit> = refreshChannel.receiveAsFlow()
    var workspaceChatIndex: Map<String, Set<String>> = emptyMap()
    val primaryAction = ListAction(1)
    val secondaryAction = ListAction(0)
    val handledChatIds = LinkedHashSet<String>()

    @JvmField
    var defaultWorkspaceId: String? = null
    var active = false
    @JvmField
    var pendingSearchKey: String? = null
    @JvmField
    var accountFilter: List<WaAccount>? = null
    var lastUnreadCount: Int? = null
    var snapshotLoaded = false
    var snapshotWorkspaceId: String? = null
    private var searchGeneration = 0
    @JvmField
    var searchJob: Job? = null
    private var inboxJob: Job? = null
    private var conversationJob: Job? = null
    private var pollingJob: Job? = null
    var refreshJob: Job? = null

    init {
        viewModelScope.launch {
            restoreSnapshot()
        }
        viewModelScope.launch {
            accountsRepository.accounts.collect { InboxPageHandler(this@InboxViewModel, 0).invoke(it) }
        }
        viewModelScope.launch { accountsRepository.loadAccounts(null) } // the accounts the inbox scopes and follows
        viewModelScope.launch {
            // Live messages of the watched accounts: rows, counts and notifications.
            realtimeHub.eventFlow.collect(InboxUpdateAdapter(this@InboxViewModel, messageNotifier, realtimeHub))
        }
        viewModelScope.launch {
            realtimeHub.chatUpdates.collect { update ->
                conversationsState.value = applyRealtimeUpdate(update, conversationsState.value)
            }
        }
        viewModelScope.launch {
            chatEvents.changes.collect { refreshCounts() }
        }
        viewModelScope.launch {
            combine(searchTermState, searchTypeState) { term, searchType -> term to searchType }
                .collect { resetSearchState() }
        }
        viewModelScope.launch {
            preferencesRepository.hiddenAccountIds.collect { excludedAccountIds = it }
        }
        viewModelScope.launch {
            settingsRepository.currentUserId.collect { assignedUserIdState.value = it }
        }
        viewModelScope.launch {
            countsState.collect { counts -> chatsUnreadBadge.unreadCount.value = counts?.unread ?: 0 }
        }
        viewModelScope.launch {
            lidResolver.lidPhones.collect { pruneHiddenConversations() }
        }
    }

    private fun currentTerm(): String = normalizeTerm(searchTermState.value)

    // Builds a conversation from a fetched chat; unread messages sent from one of the workspace's own numbers are not counted.
    private fun withMergedUnread(chat: WaChat, existing: Conversation?): Conversation {
        val incoming = Conversation.from(chat)
        if (incoming.unread != 0) {
            if (!incoming.isGroup && needsLidResolution(incoming, chat.waChatId)) {
                return incoming.copy(unread = 0)
            }
            if (incoming.isGroup && needsLidResolution(incoming, chat.lastMessage?.fromWaId)) {
                return incoming.copy(
                    unread = if (existing != null) min(existing.unread, incoming.unread) else incoming.unread
                )
            }
        }
        return incoming
    }

    private suspend fun runSearch() {
        val term = currentTerm()
        if (term.length < 2 || !active) return
        val generation = ++searchGeneration
        val scope = currentScope()
        val searchType = searchTypeState.value
        searchLoadingState.value = true
        var chats: List<Conversation> = emptyList()
        val hits = ArrayList<MessageSearchHit>()
        val failedAccountIds = ArrayList<String>()
        var searchMessages = false
        when (searchType) {
            SearchScope.MEMBER -> {
                val result = safeMappedApiCall({
                    searchRepository.api.searchChatsByMember(scope.workspaceId, scope.accountIds, term)
                }, true) { it.items }
                if (result is ApiResult.Success) {
                    val found = result.data.mapTo(ArrayList()) { Conversation.from(it) }
                    chats = loadChatsForScope(scope, found)
                }
            }

            SearchScope.NAME, SearchScope.PHONE -> {
                val result = searchRepository.searchDirectory(scope, term)
                if (result is ApiResult.Success) {
                    chats = result.data.map { Conversation.from(it) }
                }
            }

            SearchScope.ALL, SearchScope.MESSAGE -> {
                if (searchType == SearchScope.ALL) {
                    val result = searchRepository.searchDirectory(scope, term)
                    if (result is ApiResult.Success) {
                        chats = result.data.map { Conversation.from(it) }
                    }
                }
                searchMessages = true
            }
        }
        if (searchMessages) {
            // Message search needs at least three characters.
            if (term.length >= 3) {
                val result = safeMappedApiCall({
                    searchRepository.api.searchMessages(scope.workspaceId, scope.accountIds, term)
                }, true) { it.items }
                when (result) {
                    is ApiResult.Success -> {
                        val known = conversationsState.value + chats
                        for (message in result.data) {
                            val chatId = message.chatId ?: continue
                            val conversation = known.firstOrNull { it.id == chatId }
                            val accountId = message.accountId ?: conversation?.accountId ?: ""
                            val title = conversation?.let { displayNameOf(it) }
                            hits.add(MessageSearchHit(accountId, chatId, title, ChatMessage.from(message)))
                        }
                    }

                    is ApiResult.Error, is ApiResult.NetworkError -> {
                        val selected = selectedAccountIdsState.value.ifEmpty { null }
                        val ids = selected?.toList() ?: accountsState.value.orEmpty().map { it.id }
                        failedAccountIds.addAll(ids)
                    }
                }
            }
            if (hits.size > 1) {
                hits.sortWith(compareByDescending { it.message.timestamp })
            }
        }
        if (generation == searchGeneration) {
            visibleConversationsState.value = chats
            searchResultsState.value = hits
            failedSearchAccountIdsState.value = failedAccountIds
            searchLoadingState.value = false
        }
    }

    private fun onAccountsLoaded(accounts: List<WaAccount>) {
        val visible = excludeHiddenAccounts(accounts)
        accountsState.value = visible
        realtimeHub.watchAccounts(visible.mapTo(HashSet()) { it.id })
        val selected = selectedAccountIdsState.value
        if (selected.isNotEmpty()) {
            for (accountId in selected) {
                if (visible.none { it.id == accountId }) {
                    // A selected account is gone: fall back to all accounts.
                    setFilter(filterState.value, emptySet(), unreadOnlyState.value)
                    return
                }
            }
        }
    }

    private suspend fun restoreSnapshot() {
        if (snapshotCache.isSyncing.value || active) return
        val key = snapshotCache.currentKey()
        val snapshot = snapshotCache.load(key)
        if (snapshot != null && !active && conversationsState.value.isEmpty()) {
            snapshotLoaded = true
            snapshotWorkspaceId = key
            conversationsState.value = snapshot.conversations
            snapshotSavedAtState.value = snapshot.savedAtMs
        }
    }

    private fun applyRealtimeUpdate(update: ChatUpdated, conversations: List<Conversation>): List<Conversation> {
        return conversations.map { current ->
            var suppressUnread = false
            if ((update.unread ?: 0) > 0) {
                if (update.chatId !in realtimeHub.openChatIds && !current.isMutedNow()) {
                    val senderId = if (current.isGroup) current.lastMessage?.fromWaId else current.waChatId
                    if (needsLidResolution(current, senderId)) {
                        suppressUnread = true
                    }
                } else {
                    suppressUnread = true
                }
            }
            current.withChatUpdate(
                update.chatId,
                update.unread,
                update.archived,
                update.assignedUserId,
                update.bumpTimestamp,
                suppressUnread
            ) ?: current
        }
    }

    fun handleActionResult(result: ApiResult<*>) {
        handleResult(result, { refreshSearchResults(true) }, { })
    }

    fun resetSearchState() {
        searchGeneration++
        searchJob?.cancel()
        searchLoadingState.value = false
        visibleConversationsState.value = emptyList()
        searchResultsState.value = emptyList()
        failedSearchAccountIdsState.value = emptyList()
        if (currentTerm().length >= 2 && active) {
            launchSearch()
        }
    }

    suspend fun findConversationForNotification(target: NotificationTarget): Conversation? {
        val accounts = accountsState.filterNotNull().first()
        val existing = conversationsState.value.firstOrNull { conversation ->
            conversation.copies.any { it.chatId == target.chatId } ||
                (conversation.waChatId == target.waChatId &&
                    conversation.copies.any { it.accountId == target.accountId })
        }
        if (existing != null) return existing
        val chatId = target.chatId ?: return findConversationForAccounts(target, accounts)
        val accountId = target.accountId ?: return null
        val result = chatFetcher.fetchChats(InboxScope(null, accountId), listOf(chatId))
        if (result is ApiResult.Success) {
            val chat = result.data?.items?.firstOrNull()
            if (chat != null) return Conversation.from(chat)
        }
        return null
    }

    private suspend fun findConversationForAccounts(
        target: NotificationTarget,
        accounts: List<WaAccount>
    ): Conversation? {
        val waChatId = target.waChatId ?: return null
        val accountKey = target.accountId
        val account = accounts.firstOrNull {
            it.id == accountKey || (it.phoneNumber != null && it.phoneNumber == accountKey)
        }
        val local = conversationsState.value.firstOrNull { conversation ->
            conversation.waChatId == waChatId &&
                (account == null || conversation.copies.any { it.accountId == account.id })
        }
        if (local != null) return local

        // The matching account first, then all the others.
        val preferred = if (account != null) listOf(account) else emptyList()
        val candidates = preferred + accounts.filter { it.id != account?.id }
        for (candidate in candidates) {
            val lookup = safeApiCall({ lookupRepository.api.lookupChat(candidate.id, waChatId) }, true)
            if (lookup !is ApiResult.Success) continue
            val chatLookup = lookup.data ?: continue
            val result = chatFetcher.fetchChats(InboxScope(null, candidate.id), listOf(chatLookup.id))
            if (result is ApiResult.Success) {
                val chat = result.data?.items?.firstOrNull()
                if (chat != null) return Conversation.from(chat)
            }
        }
        return null
    }

    suspend fun findConversationForChat(chatId: String, accountId: String): Conversation? {
        val local = (conversationsState.value + visibleConversationsState.value).firstOrNull { it.id == chatId }
        if (local != null) return local

        val result = chatFetcher.fetchChats(InboxScope(null, accountId), listOf(chatId))
        if (result is ApiResult.Success) {
            val chat = result.data?.items?.firstOrNull()
            if (chat != null) return Conversation.from(chat)
        }
        return null
    }

    fun refreshCounts() {
        refreshJob?.cancel()
        val scope = currentScope()
        refreshJob = viewModelScope.launch {
            val result = chatsRepository.fetchCounts(scope)
            if (result is ApiResult.Success) {
                countsState.value = result.data
            }
        }
    }

    fun startPolling(force: Boolean) {
        pollingJob?.cancel()
        pollingJob = viewModelScope.launch {
            // The chats repository keeps no list of its own: a sync reloads the inbox (in the background when forced).
            refreshSearchResults(force)
        }
    }

    private fun launchSearch() {
        searchJob?.cancel()
        searchJob = viewModelScope.launch { runSearch() }
    }

    fun muteConversation(conversation: Conversation, duration: MuteDuration?) {
        val previous = conversation.muted to conversation.muteExpiresAt
        applyChatUpdates(conversation.id, false) {
            it.copy(muted = duration != null, muteExpiresAt = duration?.endsAt())
        }
        viewModelScope.launch {
            runCatching { actionsRepository.muteChat(conversation, duration) }
                .onFailure {
                    applyChatUpdates(conversation.id, false) { item ->
                        item.copy(muted = previous.first, muteExpiresAt = previous.second)
                    }
                }
        }
    }

    fun displayNameOf(conversation: Conversation): String =
        displayNameFor(conversation, lookupMapState.value)

    fun toggleArchived(conversation: Conversation) {
        val updated = !conversation.archived
        applyChatUpdates(conversation.id, false) { it.copy(archived = updated) }
        pruneHiddenConversations()
        viewModelScope.launch {
            // A refused or unsent change (setArchived throws) is rolled back instead of crashing the
            // scope: the row, which the filter may have dropped meanwhile, is shown as it was.
            runCatching { actionsRepository.setArchived(conversation, updated) }.onFailure { restoreConversation(conversation) }
        }
    }

    fun togglePinned(conversation: Conversation) {
        val updated = !conversation.pinned
        applyChatUpdates(conversation.id, true) { it.copy(pinned = updated) }
        viewModelScope.launch {
            // A refused or unsent change (setPinned throws) is rolled back instead of crashing the scope.
            runCatching { actionsRepository.setPinned(conversation.id, updated) }.onFailure { applyChatUpdates(conversation.id, true) { it.copy(pinned = !updated) } }
        }
    }

    fun updateVisibleConversation(chatId: String, transform: (Conversation) -> Conversation) {
        visibleConversationsState.value = visibleConversationsState.value.map {
            if (it.id == chatId) transform(it) else it
        }
    }

    fun applyChatUpdates(chatId: String, resort: Boolean, transform: (Conversation) -> Conversation) {
        val updated = conversationsState.value.map {
            if (it.id == chatId) transform(it) else it
        }
        conversationsState.value = if (resort) updated.sortedWith(buildSortComparator()) else updated
        updateVisibleConversation(chatId, transform)
    }

    private fun excludeHiddenAccounts(accounts: List<WaAccount>): List<WaAccount> {
        val visible = accounts.filter { it.id !in excludedAccountIds }
        return visible.ifEmpty { accounts }
    }

    override fun onCleared() {
        chatsUnreadBadge.unreadCount.value = 0
    }

    fun setFilter(filter: InboxFilter, accountIds: Set<String>, unreadOnly: Boolean) {
        val allAccounts = accountsState.value.orEmpty().map { it.id }.toSet()
        val normalized = accountIds.takeIf { it.isNotEmpty() }
            ?.takeIf { it != allAccounts }
            ?: emptySet()
        val normalizedUnreadOnly = unreadOnly && filter == InboxFilter.UNREAD
        if (filter == filterState.value &&
            normalized == selectedAccountIdsState.value &&
            normalizedUnreadOnly == unreadOnlyState.value
        ) return
        val unchangedAccounts = normalized == selectedAccountIdsState.value
        nextCursorState.value = null
        filterState.value = filter
        selectedAccountIdsState.value = normalized
        unreadOnlyState.value = normalizedUnreadOnly
        conversationsState.value = emptyList()
        if (!unchangedAccounts) {
            countsState.value = null
            resetSearchState()
        }
        refreshSearchResults(false)
    }

    // Replaces group results with the full chats fetched for the given scope.
    private suspend fun loadChatsForScope(scope: InboxScope, result: ArrayList<Conversation>): List<Conversation> {
        val groupIds = ArrayList<String>()
        result.forEach { if (it.isGroup) groupIds.add(it.id) }
        if (groupIds.isEmpty()) {
            return result
        }
        val response = chatFetcher.fetchChats(scope, groupIds)
        val items = if (response is ApiResult.Success) response.data?.items.orEmpty() else emptyList()
        val byId = LinkedHashMap<String, Conversation>()
        items.forEach { byId[it.id] = Conversation.from(it) }
        val merged = ArrayList<Conversation>(result.size)
        result.forEach { current ->
            val update = byId[current.id]
            merged.add(update ?: current)
        }
        return merged
    }

    private fun pruneHiddenConversations() {
        val visible = conversationsState.value.filter(::matchesFilter)
        conversationsState.value = visible
    }

    fun matchesFilter(conversation: Conversation): Boolean {
        val selected = selectedAccountIdsState.value.ifEmpty { null }
        if (selected != null && !selected.contains(conversation.accountId)) {
            if (conversation.copies.none { selected.contains(it.accountId) }) return false
        }
        return when (filterState.value) {
            InboxFilter.ALL -> !conversation.archived
            InboxFilter.CONTACT -> !conversation.isGroup && !conversation.archived
            InboxFilter.GROUP -> conversation.isGroup && !conversation.archived
            InboxFilter.UNREAD -> conversation.unread > 0
            InboxFilter.MINE -> {
                val assignedId = assignedUserIdState.value
                !((assignedId != null && conversation.assignedUserId != assignedId) || conversation.archived)
            }

            InboxFilter.ARCHIVED -> conversation.archived
            InboxFilter.UNASSIGNED -> conversation.assignedUserId == null && !conversation.archived
        }
    }

    fun currentScope(): InboxScope {
        val selected = selectedAccountIdsState.value.ifEmpty { null }
        if (selected != null) {
            val sorted = if (selected.size <= 1) {
                selected.toList()
            } else {
                selected.sorted()
            }
            return InboxScope(null, sorted.joinToString(","))
        }
        val ids = accountFilter?.let { accounts ->
            val visible = excludeHiddenAccounts(accounts)
            if (accountFilter?.size != visible.size) {
                visible.joinToString(",") { it.id }
            } else null
        }
        return InboxScope(defaultWorkspaceId, ids)
    }

    // True when the chat or the sender belongs to the workspace's own numbers; unknown LIDs are queued for lookup.
    private fun needsLidResolution(conversation: Conversation, fromWaId: String?): Boolean {
        val workspaceId = accountsState.value
            ?.firstOrNull { it.id == conversation.accountId }
            ?.workspaceId ?: defaultWorkspaceId
        val knownIds = workspaceId?.let { workspaceChatIndex[it] } ?: emptySet()
        if (knownIds.isEmpty()) return false

        val chatId = conversation.waChatId.takeUnless { conversation.isGroup }
        val members = if (conversation.isGroup) {
            rosterStore.members.value[conversation.id]
        } else null

        val lidMap = lidResolver.lidPhones.value
        if (PhoneNumbers.candidateIds(chatId, null, lidMap).any(knownIds::contains)) return true
        if (PhoneNumbers.candidateIds(fromWaId, members, lidMap).any(knownIds::contains)) return true

        val unmapped = listOfNotNull(fromWaId, chatId)
            .filter { PhoneNumbers.isLidJid(it) }
            .map { PhoneNumbers.phoneFromJid(it) }
            .filter { PhoneNumbers.isLongNumber(it) && !lidMap.containsKey(it) }

        for (lid in LinkedHashSet(unmapped).toList()) {
            val accountId = conversation.accountId
            if (PhoneNumbers.isLongNumber(lid) && !lidResolver.resolvedLids.value.containsKey(lid)) {
                val last = lidResolver.lastAttemptAt[lid]
                if ((last == null || System.currentTimeMillis() - last >= LID_BACKFILL_TTL_MS) &&
                    lidResolver.inFlight.add(lid)
                ) {
                    lidResolver.scope.launch {
                        lidResolver.resolve(accountId, lid)
                    }
                }
            }
        }
        return false
    }

    fun buildSortComparator(): Comparator<Conversation> {
        val oldestFirst = filterState.value == InboxFilter.UNREAD && unreadOnlyState.value
        val byActivity = compareBy<Conversation> { it.sortKey }
        val ordered = if (!oldestFirst) byActivity.reversed() else byActivity
        return compareByDescending<Conversation> { it.pinned }.then(ordered)
    }

    fun refreshSearchResults(force: Boolean) {
        if (!active) return
        val scope = currentScope()
        inboxJob?.cancel()
        pendingSearchKey = null
        if (!force) loadingState.value = true
        // The first page under the filter, its cursor for the next, the counts beside it, and the
        // saved inbox after an unfiltered load or in place of a failed one (LoadInboxLambda). A
        // failed load leaves the list as it was; an empty list then offers a retry.
        inboxJob = viewModelScope.launch {
            with(LoadInboxLambda(this@InboxViewModel, scope, force)) { invoke() }
        }
    }

    // Public: the mark-read confirmation (WorkspaceDialogAction case 8, Java) lists the accounts it names.
    fun accountsFor(accountIds: Set<String>): List<WaAccount> {
        val list = accountsState.value.orEmpty()
        return if (accountIds.isEmpty()) list else list.filter { it.id in accountIds }
    }

    // An ArrayList: the mark-read confirmation (WorkspaceDialogAction case 8, Java) keeps it as one.
    fun connectedAccounts(accountIds: Set<String>): ArrayList<WaAccount> = ArrayList(
        accountsFor(accountIds).filter { it.isReadyAndActive() }
    )

    fun markRead(conversation: Conversation) {
        val previous = conversation.unread
        applyChatUpdates(conversation.id, false) { it.copy(unread = 0) }
        countsState.update { counts -> counts?.let { applyReadToCounts(it, conversation) } }
        pruneHiddenConversations()
        viewModelScope.launch {
            // A counts load the server answered before it applied the read would show the chat unread again: load them anew.
            runCatching { messagesRepository.markRead(conversation) }
                .onSuccess { refreshCounts() }
                .onFailure {
                    applyChatUpdates(conversation.id, false) { item -> item.copy(unread = previous) }
                    if (conversationsState.value.none { it.id == conversation.id }) restoreConversation(conversation)
                    refreshCounts()
                }
        }
    }

    fun markUnread(conversation: Conversation) {
        val previous = conversation.unread
        applyChatUpdates(conversation.id, false) { it.copy(unread = 1) }
        viewModelScope.launch {
            runCatching { messagesRepository.markUnread(conversation) }
                .onFailure {
                    applyChatUpdates(conversation.id, false) { item -> item.copy(unread = previous) }
                }
        }
    }

    fun retryCurrentSearch() {
        if (!active) return
        val workspaceId = defaultWorkspaceId
        conversationJob?.cancel()
        conversationJob = viewModelScope.launch {
            val result = accountsRepository.loadAccounts(workspaceId)
            if (result is ApiResult.Success) {
                onAccountsLoaded(result.data)
            }
        }
        refreshSearchResults(false)
        val lookupWorkspaceId = defaultWorkspaceId
        viewModelScope.launch {
            lookupMapState.value = contactsRepository.loadLookup(lookupWorkspaceId)
        }
        val indexWorkspaceId = defaultWorkspaceId
        if (indexWorkspaceId != null) {
            viewModelScope.launch {
                workspaceChatIndex = workspaceChatIndex +
                    (indexWorkspaceId to workspaceRepository.loadOwnNumbers(indexWorkspaceId))
            }
        }
    }

    fun clearRosterCache() {
        val cache = rosterStore.lookupCache
        cache.pending.removeAll(cache.entries.keys)
        cache.entries.clear()
        retryCurrentSearch()
    }

    /** The inbox filter in force; see [setFilter]. */
    val filter: StateFlow<InboxFilter> get() = filterFlow

    /** Whether only unread chats are listed; see [setFilter]. */
    val unreadOnly: StateFlow<Boolean> get() = unreadOnlyFlow

    /** State of the create-group dialog: open, creating, and the error shown inline. */
    val createGroupState = MutableStateFlow(CreateGroupUi())

    /** The create-group form as last entered; reset once a group is created. */
    var groupForm = GroupDraft()

    /**
     * One-off create-group outcomes for the screen: a created group, or an error raised after
     * the dialog was closed. Each event reaches a single collector.
     */
    val createGroupEvents = Channel<inbox.CreateGroupEvent>(Channel.BUFFERED)

    /** Reloads the chat list in the background (no loading indicator), e.g. after a new group. */
    fun reloadChats() = refreshSearchResults(true)

    /** [createGroupState] under the name the Java parts of the screen read (the same flow). */
    @JvmField
    val snapshotState: MutableStateFlow<CreateGroupUi> = createGroupState

    /** The create-group dialog state the sheet follows. */
    val createGroupUi: StateFlow<CreateGroupUi> get() = createGroupState

    /** The create-group form as last entered ([groupForm]). */
    val groupDraft: GroupDraft get() = groupForm

    /** Keeps the create-group form as entered, so a reopened sheet shows it again. */
    fun updateGroupDraft(accountId: String?, subject: String, participants: String) {
        groupForm = GroupDraft(accountId, subject, participants)
    }

    /** Clears the error shown in the create-group sheet; open and creating stay. */
    fun clearGroupError() {
        createGroupState.update { CreateGroupUi.copy(it, false, false, null, 3) }
    }

    /**
     * Closes the create-group sheet: a create still running goes on, and its error then comes as
     * an event (SuspendBlock case 9).
     */
    fun hideCreateGroup() {
        createGroupState.update { CreateGroupUi.copy(it, false, false, null, 2) }
    }

    /** The group calls of the console API (POST accounts/{a}/groups; SuspendBlock case 9). */
    val groupRepository: androidx.lifecycle.ConsoleApiHolder
        get() = androidx.lifecycle.ConsoleApiHolder(chatsRepository.chatRepository.apiService)

    /**
     * Creates a group on [accountId] with [subject] and [participants] (SuspendBlock case 9 runs
     * it and reports through [createGroupState] and [createGroupEvents]); ignored while a create
     * is running.
     */
    fun createGroup(accountId: String, subject: String, participants: List<String>) {
        if (createGroupState.value.creating) return
        createGroupState.update { CreateGroupUi.copy(it, false, true, null, 1) }
        viewModelScope.launch(block = androidx.lifecycle.m0_2(this, accountId, subject, participants, null, 9))
    }

    /** Hands a successful [result]'s data to [onSuccess]; a failure goes to [handleResult]. */
    fun <T> collectResult(result: ApiResult<T>, onSuccess: (T) -> Unit) {
        if (result is ApiResult.Success<T>) {
            onSuccess(result.data)
        } else {
            handleResult(result, {}, {})
        }
    }

    /**
     * Shows a loaded page of chats (SuspendBlock case 10): its rows replace the rows with the
     * same id and the others are added, in the list's order; the page's cursor becomes the next.
     */
    fun showChats(page: com.peltato.console.model.response.ChatsPage) {
        val current = conversationsState.value
        val existing = current.associateBy { it.id }
        val incoming = page.items.orEmpty().map { withMergedUnread(it, existing[it.id]) }
        val incomingIds = incoming.mapTo(HashSet()) { it.id }
        conversationsState.value = (current.filter { it.id !in incomingIds } + incoming)
            .filter(::matchesFilter)
            .sortedWith(buildSortComparator())
        nextCursorState.value = page.nextCursor
        paging.nextCursor = page.nextCursor
        paging.loadingMore = false
        loadingState.value = false
    }

    /**
     * Runs [onSuccess] for a successful [result]; otherwise the shared handler reports the
     * failure and [onFailure] runs.
     */
    fun handleResult(result: ApiResult<*>, onSuccess: () -> Unit, onFailure: () -> Unit) {
        if (result is ApiResult.Success<*>) {
            onSuccess()
            return
        }
        if (result is app.ui.base.Result<*>) {
            handleResult(result, null, null) { }
        }
        onFailure()
    }

    // ---- The inbox screen's state, under the names InboxFragment and InboxStateHandler read ----

    /** The rows the conversation list shows ([searchItems]). */
    val allRows: StateFlow<List<Conversation>> get() = searchItems

    /** True while the chat list is loading ([loadingFlow]). */
    val initialLoading: StateFlow<Boolean> get() = loadingFlow

    /** The search text ([searchTermFlow]). */
    @JvmField
    val searchQuery: MutableStateFlow<String> = searchTermState

    /** The search scope ([searchTypeFlow]). */
    val searchScope: StateFlow<SearchScope> get() = searchTypeFlow

    /** True when the last load of the chat list failed; the empty page then offers a retry. */
    val hasPendingSave = MutableStateFlow(false)

    /** The avatars the rows show. */
    val avatarRepository: AvatarRepository get() = avatars

    /** Who is typing in which chat ([presenceFlow]'s state). */
    val typingByChat: MutableStateFlow<Map<String, String>> get() = presenceState

    /** The chat list under the handler's name ([conversationsState]). */
    val conversations: MutableStateFlow<List<Conversation>> get() = conversationsState

    /** The next page's cursor ([nextCursorState]). */
    val nextCursor: MutableStateFlow<String?> get() = nextCursorState

    /** The message search hits; null clears them. */
    val searchResults = InboxValueSlot<List<MessageSearchHit>?>({ searchResultsState.value }) {
        searchResultsState.value = it.orEmpty()
    }

    /** Whether a further page is loading ([paging]). */
    val loadingMore = InboxValueSlot({ paging.loadingMore }) { paging.loadingMore = it }

    /** The paging state under the handler's name. */
    val pager: InboxPaging get() = paging

    /** The key of the last page asked for; cleared when the scope changes. */
    var lastPageKey: String? = null

    /** The background sync job ([startPolling]). */
    val syncJob: Job? get() = pollingJob

    /** Whether the list is scoped to a workspace, and to which one. */
    var isScoped = false
    var scopedWorkspaceId: String? = null

    /** Set while the list saved for [restoreWorkspaceId] may be kept on the next scope. */
    var restorePending = false
    var restoreWorkspaceId: String? = null

    /** The conversation opened from the list, the selected and the expanded rows, the pinned chats. */
    val openedConversation = MutableStateFlow<Conversation?>(null)
    val selectedChatIds = MutableStateFlow<Set<String>>(emptySet())
    val expandedChatIds = MutableStateFlow<Set<String>>(emptySet())
    val pinnedChats = MutableStateFlow<List<Conversation>>(emptyList())

    /** The error of the last scope change, if any. */
    val scopeError = MutableStateFlow<String?>(null)

    /** The current workspace's members (the getting-started page names the admins). */
    val members = MutableStateFlow<List<com.peltato.console.model.response.WorkspaceMember>>(emptyList())

    /** The "marked as read" notice; null hides it. */
    val markReadNotice = MutableStateFlow<MarkReadNotice?>(null)

    /** One-off create-group outcomes for the screen (a created group, a message): [createGroupEvents]. */
    val inboxEvents: Flow<InboxEvent> get() = createGroupEvents.receiveAsFlow()

    /** The conversation a notification or link points at ([findConversationForNotification]). */
    suspend fun findConversationForChat(target: NotificationTarget): Conversation? =
        findConversationForNotification(target)

    /**
     * Loads the chat list's page after [cursor] for [scope] and adds it to the list (the list was
     * scrolled near its end); the page's own cursor becomes the next one to load.
     */
    suspend fun loadMoreSearchResults(scope: InboxScope, cursor: String) {
        paging.loadingMore = true
        val oldestFirst = filterState.value == InboxFilter.UNREAD && unreadOnlyState.value
        val result = chatsRepository.fetchChats(scope, filterState.value, cursor, app.data.INBOX_PAGE_SIZE, oldestFirst)
        val page = (result as? ApiResult.Success)?.data
        if (page != null) {
            showChats(page)
            pendingSearchKey = page.nextCursor
        } else {
            paging.loadingMore = false
            handleActionResult(result)
        }
    }

    /** Applies [patch] to the chat [chatId] in the list at once (the assign sheet's pick); [resort] re-sorts the list. */
    fun updateConversation(chatId: String, resort: Boolean, patch: app.actions.ConversationPatch) =
        applyChatUpdates(chatId, resort) { patch.applyTo(it) }

    /** Drops the rows the current filter no longer shows (a chat assigned away under "Mine", say). */
    fun refreshList() = pruneHiddenConversations()

    /**
     * POST chats/{id}/assign: assigns [conversation] to [userId] (null for nobody). The row already
     * shows the new assignee; when the server refuses, [previousUserId] is put back and the failure
     * is reported like the other row actions.
     */
    suspend fun assignConversation(conversation: Conversation, userId: String?, previousUserId: String?) {
        val result = safeApiCall(
            { lookupRepository.api.assignChat(conversation.id, com.peltato.console.model.request.AssignRequest(userId)) },
            true,
        )
        if (result is ApiResult.Success) {
            refreshCounts()
            return
        }
        updateConversation(conversation.id, false, app.actions.ConversationPatch(previousUserId, 7))
        refreshList()
        handleActionResult(result)
    }

    /** Puts [conversation] back in the list as it was (a refused row action), where the filter keeps it. */
    private fun restoreConversation(conversation: Conversation) {
        conversationsState.value = (conversationsState.value.filter { it.id != conversation.id } + conversation)
            .filter(::matchesFilter)
            .sortedWith(buildSortComparator())
        updateVisibleConversation(conversation.id) { conversation }
    }

    /** [togglePinned] under the name the row swipe (SwipeActionCallback) calls. */
    fun togglePin(conversation: Conversation) = togglePinned(conversation)

    /** [toggleArchived] under the name the row swipe (SwipeActionCallback) calls. */
    fun archive(conversation: Conversation) = toggleArchived(conversation)

    /** [withMergedUnread] under the name the page merger calls. */
    fun mergeUnreadCount(chat: WaChat, existing: Conversation?): Conversation = withMergedUnread(chat, existing)

    /**
     * Whether the last load of the chat list failed ([hasPendingSave]): the load's failure
     * handlers (InboxFlagAction, InboxSignalAction) set it and the page merger clears it.
     */
    @JvmField val searchingState: MutableStateFlow<Boolean> = hasPendingSave

    /**
     * Deletes [conversation] (DELETE accounts/{a}/chats/{c}; the row sheet's delete, CoroutineLambda
     * case 11): the row leaves the list at once and comes back if the server refuses, and the
     * failure is reported like the other row actions.
     */
    suspend fun deleteConversation(conversation: Conversation) {
        conversationsState.value = conversationsState.value.filter { it.id != conversation.id }
        visibleConversationsState.value = visibleConversationsState.value.filter { it.id != conversation.id }
        val result = safeApiCall({ lookupRepository.api.deleteChat(conversation.accountId, conversation.id) }, true)
        if (result is ApiResult.Success) {
            refreshCounts()
            return
        }
        if (conversationsState.value.none { it.id == conversation.id }) {
            conversationsState.value = (conversationsState.value + conversation).sortedWith(buildSortComparator())
        }
        handleActionResult(result)
    }

    // ---- The assign sheet (InboxActions case 6, InboxMenuAction, p0_2 cases 3, 21 and 22) ----

    /** Ids of chats whose action is running; p0_2 case 3 removes each when its work ends. */
    val pendingIds = MutableStateFlow<Set<String?>>(emptySet())

    /** The users of a chat's account ([AccountUsersLoader]). */
    val conversationsRepository = AccountUsersLoader { lookupRepository.api }

    /** The current workspace's members ([WorkspaceMembersLoader]). */
    val workspacesRepository = WorkspaceMembersLoader { lookupRepository.api }

    /** The workspace the list is in: the scoped one, else the default. */
    val workspaceId: String? get() = scopedWorkspaceId ?: defaultWorkspaceId

    /** The workspace whose members [results] holds; a load for another one is dropped. */
    val query: String? get() = workspaceId

    /** The workspace members the assign sheet offers; empty until loaded. */
    @JvmField
    val assignableUsers = MutableStateFlow<List<*>>(emptyList<Any?>())

    /** [assignableUsers] under the name p0_2 case 22 fills. */
    val results: MutableStateFlow<List<*>> get() = assignableUsers

    /** Reports a failed load (a message through the shared failure handling). */
    fun showFailure(result: app.ui.base.Result<*>) {
        handleResult(result, null, null) { _: Any? -> Unit }
    }

    /** Hides the "marked as read" notice. */
    fun dismissMarkReadNotice() {
        markReadNotice.value = null
    }

    /** Opens the create-group sheet; a create still running and its error stay. */
    fun showCreateGroup() {
        createGroupState.update { CreateGroupUi.copy(it, true, false, null, 6) }
    }

    /** Loads the chat list again from its first page. */
    fun reload() {
        paging.reset()
        hasPendingSave.value = false
        refreshSearchResults(false)
        refreshCounts()
    }

    /** Back to every chat: no filter, no account selection, no search. */
    fun clearFilters() {
        resetSearchState()
        setFilter(InboxFilter.ALL, emptySet(), false)
    }

    /**
     * The inbox search text, typed in the screen's search field. A change resets the
     * search; from two characters, while the inbox is shown, it runs again ([runSearch]: chats
     * by name, phone or member, GET chats/message-search from three characters).
     */
    fun setSearchTerm(term: String) {
        searchTermState.value = term
    }

    /** What the search looks in ([SearchScope]); a change reruns it like [setSearchTerm]. */
    fun setSearchScope(scope: SearchScope) {
        searchTypeState.value = scope
    }

    /**
     * Marks every chat read within the selected accounts (none: all) and the current
     * filter, as the mark-read confirmation does (WorkspaceDialogAction case 8): with a workspace,
     * [InboxRefreshJob] (POST chats/read-all); without one, [UnreadCountJob] over the connected
     * accounts (POST accounts/{a}/read-all each).
     */
    fun markAllRead() {
        val selection = selectedAccountIdsState.value
        val workspaceId = defaultWorkspaceId
        if (workspaceId == null) {
            val job = UnreadCountJob(connectedAccounts(selection), this, null)
            viewModelScope.launch { job.run() }
            return
        }
        val accounts = accountsFor(selection)
        // Every account of an unfiltered list is sent as "all" (null) rather than by id.
        val ids = if (selection.isEmpty() && accountFilter?.size == accountsState.value?.size) null
        else accounts.map { it.id }
        val job = InboxRefreshJob(this, workspaceId, ids, filterState.value, accounts, null)
        viewModelScope.launch { job.run() }
    }

    /** The API the mark-read jobs call. */
    internal val consoleApi: app.api.ConsoleApi
        get() = lookupRepository.api

    /**
     * The outcome of a mark-read job: the chats of [accountIds] show as read at once (their
     * unread counts drop to zero), the notice tells [marked] and names [skipped], and the list
     * and its counts load again.
     */
    fun showMarkedRead(accountIds: List<String>, marked: Int, skipped: List<String>) {
        val read = accountIds.toSet()
        val clear: (Conversation) -> Conversation = { if (it.accountId in read && matchesFilter(it)) it.copy(unread = 0) else it }
        conversationsState.value = conversationsState.value.map(clear)
        visibleConversationsState.value = visibleConversationsState.value.map(clear)
        markReadNotice.value = MarkReadNotice(skipped, marked)
        reload()
    }

    /** [setFilter] under the name the filter sheet's Java parts call (ClickActionHandler, InboxCommands). */
    fun applyFilter(filter: InboxFilter, accountIds: Set<String>, unreadOnly: Boolean) =
        setFilter(filter, accountIds, unreadOnly)

    /** The accounts [selection] names (empty: every loaded account), for the mark-read confirmation's wording. */
    fun itemsFor(selection: Set<String>): List<WaAccount> = accountsFor(selection)

    /** Ends a search: its results go and nothing runs (TextChangeHandler, under two characters). */
    fun clearSearch() = resetSearchState()

    /** Runs the search for the current text now ([runSearch]; TextChangeHandler, two characters and more). */
    fun search() = launchSearch()

    /** The loaded accounts (null until loaded), under the name the assign picker reads. */
    @JvmField
    val accounts: StateFlow<List<WaAccount>?> = accountsFlow

    /** The signed-in user, read from the stored user (null while signed out); the assign picker marks "you" by it. */
    @JvmField
    val currentUser: StateFlow<com.peltato.console.model.response.User?> =
        settingsRepository.workspaceRepository.accountListStore.userFlow
            .map { json ->
                json?.let {
                    runCatching { com.google.gson.Gson().fromJson(it, com.peltato.console.model.response.User::class.java) }.getOrNull()
                }
            }
            .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Shows the server's own [text] once on the inbox screen (a [MessageRow] through
     * [inboxEvents], as a toast); dropped when the screen's queue is full. InboxSignalAction
     * kind 0 hands an error message here.
     */
    fun showServerMessage(text: String) {
        createGroupEvents.trySend(MessageRow(text))
    }

    /** Loads the members of [scopedWorkspaceId] (GET workspaces/{id}/members). */
    fun refreshAccounts() {
        // The scope's connected accounts: the account chips and the realtime feed's subscriptions.
        viewModelScope.launch {
            val accounts = accountsRepository.loadAccounts(scopedWorkspaceId)
            if (accounts is ApiResult.Success) onAccountsLoaded(accounts.data)
        }
        val workspaceId = scopedWorkspaceId ?: return
        viewModelScope.launch {
            val result = safeApiCall({ lookupRepository.api.listWorkspaceMembers(workspaceId) }, true)
            if (result !is ApiResult.Success) return@launch
            val list = result.data ?: return@launch
            if (workspaceId == scopedWorkspaceId) members.value = list
        }
    }

    /** The session the inbox's row jobs call the chat endpoints on (InviteAcceptJob's pin job). */
    val messageRepository: app.chatdetails.SessionCalls
        get() = app.chatdetails.SessionCalls(chatsRepository.chatRepository)

    // ---- The inbox load (LoadInboxLambda) and search (ConversationSearchContinuation case 4, SearchRowsContinuation) ----

    /**
     * The rows the list shows: without a search (under two characters) the loaded chats the
     * filter keeps; with one, the loaded chats whose name or number (or, in the member scope, the
     * server's member hits) match, merged with the server's chat hits, one row per group
     * (ConversationSearchContinuation case 4).
     */
    val searchItems: StateFlow<List<Conversation>> = combine(
        combine(conversationsState, visibleConversationsState, lookupMapState) { conversations, searchChats, lookup ->
            Triple(conversations, searchChats, lookup)
        },
        combine(searchTermState, searchTypeState) { term, searchType -> term to searchType },
        combine(filterState, selectedAccountIdsState, unreadOnlyState, assignedUserIdState) { filter, _, _, _ -> filter }
    ) { lists, search, filter ->
        @Suppress("UNCHECKED_CAST")
        app.account.ConversationSearchContinuation(this, null).invoke(lists, search, filter, null) as List<Conversation>
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /** The chats the current search found on the server (the search rows' chats section). */
    val pollingStateFlow: StateFlow<List<Conversation>> = visibleConversationsState.asStateFlow()

    /** The message hits of the current search (the search rows' messages section). */
    val rawConversationsFlow: StateFlow<List<MessageSearchHit>> get() = searchResultsFlow

    /** What the search looks in ([searchTypeFlow]). */
    val searchScopeFlow: StateFlow<SearchScope> get() = searchTypeFlow

    /** The chat lists and counts the load calls (GET chats, GET chats/counts). */
    val chatRepository: ChatsRepository get() = chatsRepository

    /** Whether the chat list is loading, as the load clears it at its end ([loadingState]). */
    val loadingState4: MutableStateFlow<Boolean> get() = loadingState

    /** The saved inbox ([InboxSnapshotCache]) the load writes after an unfiltered load and falls back to. */
    internal val snapshots: InboxSnapshotCache get() = snapshotCache

    /** The saved-at time of the list shown ([snapshotSavedAtFlow]), as the load stamps it. */
    internal val savedAtState: MutableStateFlow<Long?> get() = snapshotSavedAtState

    /**
     * The load's answer handling: a loaded [result] goes to [onSuccess] and is returned; a
     * server's refusal goes to [clearFailure] with its message, a call that got no answer to
     * [onFailure]; both answer null.
     */
    fun <T> handleResult(
        result: ApiResult<T>,
        onFailure: () -> Any?,
        clearFailure: (Any?, String) -> Any?,
        onSuccess: (T) -> Unit,
    ): T? {
        when (result) {
            is ApiResult.Success -> {
                onSuccess(result.data)
                return result.data
            }
            is ApiResult.Error -> clearFailure(result, result.message)
            else -> onFailure()
        }
        return null
    }

    companion object {
        /** The search text as searched: without a leading "1) " numbering, trimmed. */
        @JvmStatic
        fun currentTerm(viewModel: InboxViewModel): String = normalizeTerm(viewModel.searchTermState.value)

        @JvmField internal val NUMBERING_PREFIX_PATTERN = Regex("^\\s*\\d+\\)\\s*")

        // Minimum delay before a LID lookup is retried.
        private const val LID_BACKFILL_TTL_MS = 600_000L

        @JvmStatic
        fun normalizeTerm(term: String): String = NUMBERING_PREFIX_PATTERN.replace(term, "").trim()

        /** [normalizeTerm] under the name TextChangeHandler calls. */
        @JvmStatic
        fun normalizeQuery(term: String): String = normalizeTerm(term)

        /** Applies a loaded account list to [viewModel] (InboxPageHandler kind 0's static call). */
        @JvmStatic
        fun applyAccountList(viewModel: InboxViewModel, accounts: List<WaAccount>) = viewModel.onAccountsLoaded(accounts)

        /** [InboxViewModel.mergeUnreadCount] in the static form InboxPageHandler kind 2 calls. */
        @JvmStatic
        fun mergeUnreadCount(viewModel: InboxViewModel, chat: WaChat, existing: Conversation?): Conversation =
            viewModel.withMergedUnread(chat, existing)

        @JvmStatic
        fun isSearchable(term: String, searchScope: SearchScope): Boolean =
            normalizeTerm(term).length >= 2 &&
                (searchScope == SearchScope.ALL || searchScope == SearchScope.MESSAGE)

        @JvmStatic
        fun displayNameFor(conversation: Conversation, lookupMap: Map<String, String>): String {
            if (!conversation.isGroup) {
                val phone = PhoneNumbers.normalizeJid(conversation.waChatId).takeIf { it.isNotEmpty() }
                if (phone != null) {
                    val contactName = lookupMap[phone]
                    if (contactName != null) return contactName
                }
            }
            return conversation.displayTitle ?: conversation.waChatId
        }
    }
}
