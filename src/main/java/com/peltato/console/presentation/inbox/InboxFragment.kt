package com.peltato.console.presentation.inbox

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.account2.ChatTimeUtils
import app.avatar.RegionStatus
import app.avatar.dpToPx
import app.avatar.hideKeyboard
import app.base.LoginViewModel
import app.base.NoScope
import app.base.NonAdminScope
import app.base.ScopedState
import app.chat3.AttachmentUtils
import app.inbox.FragmentCallbacks
import app.inbox.InboxActions
import app.inbox.InboxBannerUpdate
import app.inbox.InboxBindingInflater
import app.inbox.ListState
import app.inbox.SearchResultsAdapter
import app.workspace.WorkspaceDialogAction
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import app.inbox.InboxHiltFragment
import app.inbox.InboxRowAdapter
import app.inbox.InboxScrollListener
import app.inbox.InboxStateHandler
import app.inbox.InboxViewModel
import app.inbox.RowDecor
import app.inbox.SwipeActionCallback
import androidx.recyclerview.widget.ItemTouchHelper
import app.login.AccountUiState
import app.ui.binding.FragmentInboxBinding
import app.ui.binding.InboxFragmentBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.chip.Chip
import com.peltato.console.R
import com.peltato.console.model.response.ChatCounts
import com.peltato.console.model.response.User
import com.peltato.console.model.response.WaAccount
import com.peltato.console.model.response.WaAccountStatus
import com.peltato.console.model.ui.Conversation
import com.peltato.console.model.ui.InboxFilter
import com.peltato.console.model.ui.SearchScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch

/**
 * The inbox tab: the workspace's conversations with filter chips, search, the create-group sheet
 * and the empty, offline and getting-started pages. [InboxStateHandler] renders each state
 * stream; this class sets the screen up and holds what the handler and the row actions call.
 */
class InboxFragment : InboxHiltFragment<AccountUiState, InboxFragmentBinding, InboxViewModel>() {

    override val viewModel: InboxViewModel by viewModels()

    override fun createViewModel(): InboxViewModel = viewModel

    private var inboxBinding: InboxFragmentBinding? = null

    /** The inflater's views under the inbox's names; set while the view exists. */
    val binding: InboxFragmentBinding
        get() = checkNotNull(inboxBinding) { "InboxFragment binding read outside the view lifecycle" }

    override fun createBindingInflater(): Function3<*, *, *, *> =
        { inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean ->
            InboxFragmentBinding.bind(
                InboxBindingInflater.INFLATER.invoke(inflater, parent, attach) as FragmentInboxBinding
            ).also {
                inboxBinding = it
                accountChips = it
            }
        }

    /**
     * The view's binding under the name the row sheets' Java parts (InboxMenuAction) test before
     * acting: null once the view is gone.
     */
    @JvmField
    var accountChips: InboxFragmentBinding? = null

    /** The activity's shared view model: session, connection, workspace and pending chat. */
    fun sharedViewModel(): LoginViewModel = loginViewModel

    /** The conversation list's adapter (a field: the swipe handler reads it from Java). */
    @JvmField
    val rowAdapter: InboxRowAdapter = InboxRowAdapter(
        onClick = { conversation -> openChat(conversation, null) },
        onLongClick = { conversation -> showRowSheet(conversation) }
    )

    /**
     * What asked for the list to start again at its top (a new filter or search text), or null:
     * the next list shown scrolls to its first row and clears it ([InboxStateHandler]; the
     * Java ToggleAction reads it too).
     */
    @JvmField
    var pendingScroll: Any? = null

    /**
     * The search results page: matching chats, open like the rows; message hits open
     * their chat at the message (FragmentCallbacks kind 5). SearchRowsContinuation fills it.
     */
    @JvmField
    val searchAdapter: SearchResultsAdapter = SearchResultsAdapter(
        onChatClick = { conversation -> openChat(conversation, null) },
        onChatLongClick = { conversation -> showRowSheet(conversation) },
        onMessageClick = callbacks(5)
    )

    /** The open create-group sheet, or null. */
    var viewHelper: BottomSheetDialog? = null

    override fun setUpViews() {
        val b = binding
        b.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        b.recyclerView.adapter = rowAdapter
        b.recyclerView.addOnScrollListener(InboxScrollListener(this, 0))
        b.recyclerView.addOnScrollListener(InboxScrollListener(this, 1))
        b.views.rvSearch.layoutManager = LinearLayoutManager(requireContext())
        b.views.rvSearch.adapter = searchAdapter
        b.swipeRefresh.setOnRefreshListener { viewModel.refreshSearchResults(false) }
        // The search field drives the view model's search; clearing it ends the search.
        b.searchInput.doAfterTextChanged { text ->
            val term = text?.toString().orEmpty()
            b.views.btnClearSearch.isVisible = term.isNotEmpty()
            b.views.scrollSearchScopes.isVisible = term.isNotBlank()
            if (term != viewModel.searchQuery.value) pendingScroll = term
            viewModel.setSearchTerm(term)
        }
        b.views.btnClearSearch.isVisible = b.searchInput.text.isNotEmpty()
        b.views.scrollSearchScopes.isVisible = b.searchInput.text.isNotBlank()
        b.views.btnClearSearch.setOnClickListener { b.searchInput.setText("") }
        // What the search looks in: everything, names, numbers, message text or members.
        b.views.chipGroupScopes.removeAllViews()
        b.views.chipGroupScopes.isSingleSelection = true
        for (scope in SearchScope.values()) {
            val chip = Chip(requireContext())
            chip.tag = scope
            chip.isCheckable = true
            chip.isChecked = scope == viewModel.searchScope.value
            chip.text = getString(searchScopeLabelRes(scope))
            chip.setOnClickListener { viewModel.setSearchScope(scope) }
            b.views.chipGroupScopes.addView(chip)
        }
        // The filter button's menu: mark every chat in the current filter and accounts read.
        b.views.btnFilter.setOnClickListener { anchor -> showFilterMenu(anchor) }
        // Row swipes: right pins (far: read/unread), left opens the row sheet (far: archive).
        ItemTouchHelper(SwipeActionCallback(this)).attachToRecyclerView(b.recyclerView)
        b.chipGroup.removeAllViews()
        for (filter in inboxFilters) {
            val chip = Chip(requireContext())
            chip.tag = filter
            chip.isCheckable = true
            chip.text = getString(filterLabelRes(filter))
            chip.setOnClickListener {
                pendingScroll = filter
                viewModel.setFilter(filter, viewModel.selectedAccountIdsFlow.value, viewModel.unreadOnlyFlow.value)
            }
            b.chipGroup.addView(chip)
        }
        b.views.fabNew.setOnClickListener { anchor -> showNewMenu(anchor) }
        b.views.btnWorkspace.setOnClickListener { showSwitchAccountSheet() }
        observeStates()
    }

    private fun observeStates() {
        val vm = viewModel
        val shared = sharedViewModel()
        collect(shared.pendingChatOpen.filterNotNullFlow(), 0)
        collect(combine(vm.filterFlow, vm.countsFlow, vm.selectedAccountIdsFlow) { filter, counts, ids ->
            Triple(filter, counts ?: EMPTY_COUNTS, ids)
        }, 1)
        collect(merge(vm.accountsFlow, vm.rosterFlow, vm.lidPhonesFlow, vm.draftsFlow, vm.lookupMapFlow), 2)
        collect(vm.inboxEvents, 3)
        collect(vm.createGroupUi.map { it.open }, 4)
        collect(combine(shared.currentWorkspace, vm.members) { ws, members -> Pair(ws, members) }, 5)
        collect(
            merge(
                vm.allRows, vm.initialLoading, vm.accountsFlow, shared.isOnline, vm.searchTermFlow, vm.members,
                vm.filterFlow, vm.selectedAccountIdsFlow, vm.hasPendingSave
            ),
            6
        )
        collect(vm.markReadNotice, 7)
        // The search: the results page and the spinner (kind 2), the results rows (kind 3).
        observe(callbacks(2))
        observe(callbacks(3))
        // The banner over the list: accounts a search could not reach, offline with the saved
        // inbox and its time, or the saved inbox shown after a failed load (InboxBannerUpdate).
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                combine(
                    combine(vm.failedSearchAccountIdsFlow, vm.hasPendingSave, shared.isOnline) { failed, savedShown, online ->
                        Triple(failed, savedShown, online)
                    },
                    vm.snapshotSavedAtFlow, vm.searchTermFlow, vm.searchScope, vm.allRows
                ) { pending, savedAt, term, scope, rows ->
                    InboxBannerUpdate(this@InboxFragment, null).invoke(pending, savedAt, term, scope, rows, null)
                }.collect {}
            }
        }
        // The list's scope: a chosen workspace scopes to it; without one, a signed-in global admin
        // sees every workspace and a plain user keeps the list as it is; signed out resets it.
        collect(combine(shared.userStateFlow, shared.sessionReadyState, shared.currentWorkspace) { user, ready, ws ->
            when {
                ws != null -> ScopedState(ws.id)
                ready == true && user != null ->
                    if ((user as? User)?.isGlobalAdmin == true) ScopedState(null) else NonAdminScope
                else -> NoScope
            }
        }, 8)
    }

    /** The filter button's choices; "mark all as read" asks before it marks. */
    private fun showFilterMenu(anchor: android.view.View) {
        val menu = android.widget.PopupMenu(requireContext(), anchor)
        menu.menu.add(0, 0, 0, R.string.inbox_mark_all_read)
        menu.menu.add(0, 1, 1, R.string.inbox_accounts_menu)
        menu.setOnMenuItemClickListener { item ->
            if (item.itemId == 1) showAccountScopeDialog()
            if (item.itemId == 0) {
                com.google.android.material.dialog.MaterialAlertDialogBuilder(requireContext())
                    .setTitle(R.string.inbox_mark_all_read)
                    .setMessage(R.string.inbox_mark_all_read_confirm)
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.inbox_mark_all_read) { _, _ -> viewModel.markAllRead() }
                    .show()
            }
            true
        }
        menu.show()
    }

    /**
     * The accounts the list shows (per-account scope): every loaded account, ticked when
     * selected (none ticked: all). OK applies the choice with the current filter; the list,
     * counts and search follow ([InboxViewModel.setFilter]).
     */
    private fun showAccountScopeDialog() {
        val accounts = viewModel.accountsFlow.value.orEmpty()
        if (accounts.isEmpty()) return
        val ctx = requireContext()
        val selected = viewModel.selectedAccountIdsFlow.value
        val checked = BooleanArray(accounts.size) { accounts[it].id in selected }
        val labels = accounts.map { app.avatar.accountLabel(it, ctx) }.toTypedArray()
        com.google.android.material.dialog.MaterialAlertDialogBuilder(ctx)
            .setTitle(R.string.inbox_choose_accounts)
            .setMultiChoiceItems(labels, checked) { _, which, isChecked -> checked[which] = isChecked }
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val ids = accounts.filterIndexed { index, _ -> checked[index] }.map { it.id }.toSet()
                pendingScroll = ids
                viewModel.setFilter(viewModel.filterFlow.value, ids, viewModel.unreadOnlyFlow.value)
            }
            .show()
    }

    /** One of the screen's callbacks kept in FragmentCallbacks, by its kind. */
    private fun callbacks(kind: Int) =
        FragmentCallbacks(1, this, InboxFragment::class.java, "callback$kind", "callback$kind(Ljava/lang/Object;)Ljava/lang/Object;", 0, 0, kind)

    /** Runs a FragmentCallbacks collector (its argument is the continuation) while the view is started. */
    private fun observe(observer: FragmentCallbacks) {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                suspendCoroutineUninterceptedOrReturn<Any?> { continuation -> observer.invoke(continuation) }
            }
        }
    }

    private fun collect(flow: Flow<Any?>, mode: Int) {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collect(InboxStateHandler(this@InboxFragment, mode))
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The list loads, pages and searches only while the inbox is on screen; coming back to it
        // reloads the chats in the background.
        viewModel.active = true
        // The accounts, contact names and own numbers with the chats (the accounts also scope the
        // live updates).
        viewModel.retryCurrentSearch()
    }

    override fun onStop() {
        viewModel.active = false
        super.onStop()
    }

    override fun onDestroyView() {
        viewHelper = null
        super.onDestroyView()
        inboxBinding = null
        accountChips = null
    }

    /** How rows show names, accounts, drafts and typing, from the view model's current maps. */
    fun rowDisplayConfig(): RowDecor {
        val vm = viewModel
        val accounts = vm.accountsFlow.value.orEmpty()
        return RowDecor(
            { conversation: Conversation -> vm.displayNameOf(conversation) },
            accounts,
            vm.selectedAccountIdsFlow.value.isEmpty() && accounts.size > 1,
            vm.lookupMapFlow.value,
            vm.rosterFlow.value,
            vm.avatarRepository,
            vm.lidPhonesFlow.value,
            vm.draftsFlow.value,
            emptyMap<String, Any>(),
            vm.typingByChat.value
        )
    }

    /** A filter chip's label with its count, e.g. "Unread (3)"; ALL and zero counts show none. */
    fun buildFilterLabel(filter: InboxFilter, counts: ChatCounts): String {
        val label = getString(filterLabelRes(filter))
        val count = countFor(filter, counts)
        return if (filter == InboxFilter.ALL || count <= 0) label else "$label ($count)"
    }

    /** Opens [conversation] in the chat screen, scrolled to [messageId] when given. */
    fun openChat(conversation: Conversation, messageId: String?) {
        val accounts = viewModel.accountsFlow.value.orEmpty()
        val account = accounts.firstOrNull { it.id == conversation.accountId }
        findNavController().navigate(
            R.id.chatFragment,
            AttachmentUtils.createChatBundle(conversation, account, messageId, accounts)
        )
    }

    /** Pins, archives or mutes a row from its long-press sheet. */
    fun showRowSheet(conversation: Conversation) {
        val ctx = requireContext()
        val sheet = BottomSheetDialog(ctx)
        val list = LinearLayout(ctx)
        list.orientation = LinearLayout.VERTICAL
        val pad = dpToPx(ctx, 16)
        list.setPadding(pad, pad, pad, pad)
        fun row(textRes: Int, action: () -> Unit) {
            val item = TextView(ctx)
            item.setText(textRes)
            item.setPadding(0, pad / 2, 0, pad / 2)
            item.textSize = 16.0f
            item.setOnClickListener {
                sheet.dismiss()
                action()
            }
            list.addView(item)
        }
        row(if (conversation.pinned) R.string.inbox_unpin else R.string.inbox_pin) { viewModel.togglePinned(conversation) }
        row(if (conversation.archived) R.string.inbox_unarchive else R.string.inbox_archive) {
            viewModel.toggleArchived(conversation)
        }
        if (conversation.unread > 0) {
            row(R.string.inbox_mark_read_action) { viewModel.markRead(conversation) }
        } else {
            row(R.string.inbox_mark_unread) { InboxActions(this, conversation, 3).invoke() }
        }
        // Mute asks for how long (WorkspaceDialogAction case 9); delete asks first (InboxActions case 0).
        if (conversation.isMutedNow()) {
            row(R.string.inbox_unmute) { InboxActions(this, conversation, 5).invoke() }
        } else {
            row(R.string.inbox_mute) { WorkspaceDialogAction(ctx, this, conversation, 9).invoke() }
        }
        row(R.string.delete_chat) { InboxActions(this, conversation, 0).invoke() }
        sheet.setContentView(list)
        sheet.show()
    }

    /** The new-conversation button's choices: a chat with a number, or a new group. */
    private fun showNewMenu(anchor: android.view.View) {
        val menu = android.widget.PopupMenu(requireContext(), anchor)
        menu.menu.add(0, 0, 0, R.string.new_chat_title)
        menu.menu.add(0, 1, 1, R.string.new_group)
        menu.setOnMenuItemClickListener { item ->
            if (item.itemId == 0) {
                // The page lists the accounts it may send from (NewChatFragment reads "accounts").
                val accounts = viewModel.accountsFlow.value.orEmpty()
                findNavController().navigate(
                    R.id.newChatFragment,
                    androidx.core.os.bundleOf("accounts" to com.google.gson.Gson().toJson(accounts))
                )
            } else {
                viewModel.showCreateGroup()
            }
            true
        }
        menu.show()
    }

    /** Opens the workspace and account switcher. */
    fun showSwitchAccountSheet() {
        findNavController().navigate(R.id.connectionsFragment)
    }

    /** Tries the inbox again after an offline or failed load. */
    fun retry() {
        sharedViewModel().retryCount.value = sharedViewModel().retryCount.value + 1
        viewModel.reload()
    }

    /** Clears the search text, the account selection and the filter. */
    fun clearFilters() {
        binding.searchInput.setText("")
        viewModel.clearFilters()
    }

    /** Whether the signed-in user administers the current workspace. */
    fun isWorkspaceAdmin(): Boolean {
        val role = sharedViewModel().currentWorkspace.value?.myRole
        return role == "admin" || role == "owner"
    }

    /** Runs a not-connected account's action: pairing opens the QR screen, the others its details. */
    fun invokeChatAction(action: RegionStatus, account: WaAccount) {
        findNavController().navigate(
            if (action == RegionStatus.SCAN_QR) R.id.pairFragment else R.id.accountDetailFragment,
            ChatTimeUtils.createAccountArgs(account.id)
        )
    }

    /** The screen's navigation controller, for the Java row and sheet actions. */
    fun getNavController(): androidx.navigation.NavController = findNavController()

    /**
     * How many chats marking [filter] read within the accounts [selection] (empty: every account)
     * would mark, for the mark-read confirmation's wording: the unread count, known only for the
     * list's own account selection and for the filters that count unread chats (all, unread);
     * otherwise null (the wording without a number).
     */
    fun countFor(filter: InboxFilter, selection: Set<*>): Int? {
        val counts = viewModel.countsFlow.value ?: return null
        if (selection != viewModel.selectedAccountIdsFlow.value) return null
        return when (filter) {
            InboxFilter.ALL, InboxFilter.UNREAD -> counts.unread
            else -> null
        }
    }

    /** Opens the add-account screen. */
    fun launchAddAccount() {
        findNavController().navigate(R.id.createAccountFragment)
    }

    /** Opens the workspace's member list, where the admins are marked. */
    fun showAdminsSheet() {
        findNavController().navigate(R.id.workspaceMembersFragment)
    }

    /** Hides the soft keyboard (list drag). */
    fun hideKeyboard() {
        view?.hideKeyboard()
    }

    /**
     * Adds a numbered getting-started step to [steps]: a number badge, [title] and [subtitle],
     * and either a button ([actionLabel]) or a link ([linkLabel]) that runs [onClick].
     */
    fun addStartStep(
        steps: LinearLayout,
        number: Int,
        title: String,
        subtitle: String,
        actionLabel: String? = null,
        linkLabel: String? = null,
        onClick: (() -> Unit)? = null
    ) {
        val ctx = steps.context
        val row = LinearLayout(ctx)
        row.orientation = LinearLayout.HORIZONTAL
        val pad = dpToPx(ctx, 12)
        row.setPadding(pad, pad, pad, pad)
        val badge = TextView(ctx)
        badge.text = number.toString()
        badge.setTextColor(ctx.getColor(R.color.foreground))
        badge.textSize = 16.0f
        row.addView(badge)
        val texts = LinearLayout(ctx)
        texts.orientation = LinearLayout.VERTICAL
        texts.setPadding(pad, 0, 0, 0)
        val titleView = TextView(ctx)
        titleView.text = title
        titleView.setTextColor(ctx.getColor(R.color.foreground))
        texts.addView(titleView)
        val subView = TextView(ctx)
        subView.text = subtitle
        subView.setTextColor(ctx.getColor(R.color.muted_foreground))
        texts.addView(subView)
        val label = actionLabel ?: linkLabel
        if (label != null && onClick != null) {
            val link = if (actionLabel != null) {
                com.google.android.material.button.MaterialButton(ctx)
            } else {
                TextView(ctx).also { it.setTextColor(ctx.getColor(R.color.brand)) }
            }
            link.text = label
            link.setOnClickListener { onClick() }
            texts.addView(link)
        }
        row.addView(texts, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f))
        steps.addView(row)
    }

    companion object {
        /** Account statuses that count as connected for the empty page. */
        @JvmField
        val CONNECTED_STATUSES: Set<WaAccountStatus> = setOf(WaAccountStatus.READY, WaAccountStatus.AUTHENTICATED)

        /** The filter chips, in order. */
        @JvmField
        val inboxFilters: List<InboxFilter> = listOf(
            InboxFilter.ALL, InboxFilter.UNREAD, InboxFilter.MINE, InboxFilter.UNASSIGNED,
            InboxFilter.CONTACT, InboxFilter.GROUP, InboxFilter.ARCHIVED
        )

        /** [inboxFilters] under the name the Java parts read. */
        @JvmField
        val INBOX_FILTERS: List<InboxFilter> = inboxFilters

        private val EMPTY_COUNTS = ChatCounts(0, 0, 0, 0, 0, 0)

        /** A filter chip's label. */
        @JvmStatic
        fun filterLabelRes(filter: InboxFilter): Int = when (filter) {
            InboxFilter.ALL -> R.string.inbox_filter_all
            InboxFilter.CONTACT -> R.string.inbox_filter_contacts
            InboxFilter.GROUP -> R.string.inbox_filter_groups
            InboxFilter.MINE -> R.string.inbox_filter_mine
            InboxFilter.UNREAD -> R.string.inbox_filter_unread
            InboxFilter.ARCHIVED -> R.string.inbox_filter_archived
            InboxFilter.UNASSIGNED -> R.string.inbox_filter_unassigned
        }

        /** A search-scope chip's label. */
        @JvmStatic
        fun searchScopeLabelRes(scope: SearchScope): Int = when (scope) {
            SearchScope.ALL -> R.string.inbox_search_scope_all
            SearchScope.NAME -> R.string.inbox_search_scope_name
            SearchScope.PHONE -> R.string.inbox_search_scope_phone
            SearchScope.MESSAGE -> R.string.inbox_search_scope_message
            SearchScope.MEMBER -> R.string.inbox_search_scope_member
        }

        /** The count a filter chip shows. */
        @JvmStatic
        fun countFor(filter: InboxFilter, counts: ChatCounts): Int = when (filter) {
            InboxFilter.ALL -> counts.all
            InboxFilter.CONTACT -> counts.contact
            InboxFilter.GROUP -> counts.group
            InboxFilter.MINE -> counts.mine
            InboxFilter.UNREAD -> counts.unread
            InboxFilter.ARCHIVED -> counts.archived
            InboxFilter.UNASSIGNED -> counts.unassigned
        }

        /** Shows or hides the connection banner with [text]; [warning] shows the retry button. */
        @JvmStatic
        fun showBanner(fragment: InboxFragment, text: String?, warning: Boolean) {
            val views = fragment.binding.views
            views.layoutBanner.isVisible = text != null
            views.tvBanner.text = text
            views.btnBannerRetry.isVisible = warning
            views.btnBannerRetry.setOnClickListener { fragment.retry() }
        }

        /** How the search rows show chats and name accounts (SearchRowsContinuation). */
        @JvmStatic
        fun buildListState(fragment: InboxFragment): ListState =
            ListState(fragment.rowDisplayConfig(), fragment.viewModel.accountsFlow.value.orEmpty())

        /** Java entry to the row's long-press sheet. */
        @JvmStatic
        fun showRowSheet2(fragment: InboxFragment, conversation: Conversation) = fragment.showRowSheet(conversation)
    }
}

private fun <T> kotlinx.coroutines.flow.StateFlow<T?>.filterNotNullFlow(): Flow<Any?> =
    kotlinx.coroutines.flow.flow { collect { if (it != null) emit(it) } }
