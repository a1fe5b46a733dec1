/*
 * Turns the inbox screen's flow emissions into work on InboxFragment's views and view models. One
 * collector class serves many streams, and the integer mode fixed at construction decides how each
 * emitted value is cast and which handler gets it. The handlers open a pending chat, sync filter
 * chips, refresh rows, show event toasts, open or close a create-group bottom sheet, show the
 * workspace header, rebuild the list and its empty state, show a mark-read banner, or reset
 * view-model paging and selection on a scope change. Several handlers ignore the emitted value and
 * read current state directly. Mode 2 refreshes rows and mode 6 rebuilds the list.
 */
package app.inbox

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.avatar.BannerLevel
import app.avatar.Notice
import app.avatar.accountLabel
import app.avatar.actionForStatus
import app.avatar.bindStatusRow
import app.avatar.dpToPx
import app.avatar.initials
import app.avatar.phoneLabel
import app.avatar.showStatusPill
import app.avatar.showToast
import app.avatar.statusPresentation
import app.avatar.stylePillBrand
import app.base.ScopeEvent
import app.base.ScopeNone
import app.base.ScopeReset
import app.base.ScopedState
import app.click.bindClick
import app.coroutines.NotificationTarget
import app.group.renderCreateGroupSheet
import app.state.ListStateRenderer
import app.ui.binding.CreateGroupBinding
import app.ui.binding.ItemPairPromptBinding
import app.ui.binding.ListStateBinding
import app.ui.binding.SectionCardBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.chip.Chip
import com.peltato.console.R
import com.peltato.console.model.response.ChatCounts
import com.peltato.console.model.response.WaAccount
import com.peltato.console.model.response.WaAccountStatus
import com.peltato.console.model.response.WorkspaceSummary
import com.peltato.console.model.ui.InboxFilter
import com.peltato.console.presentation.inbox.InboxFragment
import app.action.ActionReference
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Collects the inbox's state flows for [InboxFragment]; [mode] picks which stream this instance renders.
 */
class InboxStateHandler(val fragment: InboxFragment, val mode: Int) : FlowCollector<Any?> {

    /**
     * The casts are unchecked, so a mode paired with a flow of another element type fails at
     * runtime. For Pair and Triple the failure may only come when their parts are read. Any mode
     * not in 0..7, negative ones included, falls to the scope branch and must receive a
     * ScopeEvent.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> openPendingChat(value as NotificationTarget)
            1 -> renderFilterChips(value as Triple<InboxFilter, ChatCounts, Set<*>>)
            // Modes 2 and 6 discard the value, so any flow can act as their trigger.
            2 -> refreshRowDisplay()
            3 -> showInboxEvent(value as InboxEvent)
            4 -> toggleCreateGroupSheet(value as Boolean)
            5 -> renderWorkspace(value as Pair<WorkspaceSummary?, List<*>>)
            6 -> renderInbox()
            7 -> renderMarkReadNotice(value as MarkReadNotice?)
            else -> applyScope(value as ScopeEvent)
        }
    }

    /**
     * The shared pending target is cleared whether or not a conversation matches. An unmatched
     * target is therefore dropped and not retried. A match opens that chat positioned at
     * open.messageId.
     */
    suspend fun openPendingChat(open: NotificationTarget) {
        val conversation = fragment.createViewModel().findConversationForChat(open)
        fragment.sharedViewModel().pendingChatOpen.value = null
        if (conversation != null) {
            fragment.openChat(conversation, open.messageId)
        }
    }

    /**
     * The Triple is read as current filter, per-filter counts and a set of selected ids. Only the
     * set's emptiness matters here.
     */
    private fun renderFilterChips(state: Triple<InboxFilter, ChatCounts, Set<*>>) {
        val currentFilter = state.first
        val counts = state.second
        val selectedIds = state.third
        val b = fragment.binding
        // Every child of chipGroup must be a Chip tagged with an InboxFilter, otherwise the casts
        // throw. Exactly the chips whose tag equals the current filter end up checked. Every label
        // is rebuilt from the latest counts.
        for (i in 0 until b.chipGroup.childCount) {
            val chip = b.chipGroup.getChildAt(i) as Chip
            val filter = chip.tag as InboxFilter
            chip.isChecked = filter == currentFilter
            chip.text = fragment.buildFilterLabel(filter, counts)
        }
        fragment.binding.viewFilterDot.isVisible = selectedIds.isNotEmpty()
    }

    /**
     * The new display config is assigned before refresh so the refreshed rows are drawn with it.
     */
    private fun refreshRowDisplay() {
        val adapter = fragment.rowAdapter
        adapter.displayConfig = fragment.rowDisplayConfig()
        adapter.refresh()
    }

    /**
     * true opens the create-group sheet unless one is already showing. false dismisses the stored
     * sheet. The sheet's form state lives in local variables shared by two coroutines and several
     * listeners. Every edit is mirrored into the view model's draft, so a reopened sheet restarts
     * from the last typed values.
     */
    private fun toggleCreateGroupSheet(show: Boolean) {
        if (show) {
            val current = fragment.viewHelper
            // A stored sheet that is no longer showing counts as absent, so a new sheet replaces
            // it.
            if (current == null || !current.isShowing) {
                // Set when the view lifecycle closes the sheet, so that dismissal is not taken as the user's.
                var closedByLifecycle = false
                val ctx = fragment.requireContext()
                val scope = fragment.viewLifecycleOwner.lifecycleScope
                val accountsFlow = fragment.createViewModel().accountsState
                // Used by the no-account link: that link dismisses this sheet and then opens the
                // account switcher.
                val showSheet: () -> Unit = { fragment.showSwitchAccountSheet() }
                val groupUi = fragment.createViewModel().createGroupUi
                val draft = fragment.createViewModel().groupDraft
                // Each call writes the full form (account, name, participants text) to the draft.
                // Callers therefore always pass all three current values.
                val saveDraft = { accountId: String?, subject: String, participants: String ->
                    fragment.createViewModel().updateGroupDraft(accountId, subject, participants)
                }
                val vm2 = fragment.createViewModel()
                val vm3 = fragment.createViewModel()
                val clearCreateGroupError = vm3::clearGroupError
                // Clearing viewHelper lets the next true emission build a fresh sheet.
                val onDismiss = {
                    fragment.viewHelper = null
                    if (!closedByLifecycle) {
                        fragment.createViewModel().hideCreateGroup()
                    }
                }
                val sheet = BottomSheetDialog(ctx)
                val binding = CreateGroupBinding.inflate(LayoutInflater.from(ctx), null, false)
                var accounts: List<WaAccount> = emptyList()
                var accountsLoaded = false
                // The draft's account is only a starting choice. The accounts collector below may
                // replace it with the first offered account.
                var selectedAccountId = draft.accountId
                // Seeded from the current state, so a sheet opened while a create is running
                // starts out busy.
                var busy = groupUi.value.isCreating
                // The text is restored before the doAfterTextChanged listeners are attached
                // further down. These two setText calls therefore do not trigger a draft save or
                // an error clear.
                binding.etSubject.setText(draft.subject)
                binding.etParticipants.setText(draft.participants)
                // The create button's check (CreateGroupClickListener) reads the form itself: an
                // offered account, a name and a participant, numbers of five digits and more (kept
                // to their digits) or WhatsApp ids; the group is then created (InboxViewModel.createGroup).
                val createCreateGroup: (String, String, List<String>) -> Unit = { accountId, _, _ ->
                    CreateGroupClickListener(
                        Ref.BooleanRef(), Ref.ObjectRef<Any?>().apply { element = accounts }, ctx, binding,
                        ViewModelSubmitFunction(3, vm2, InboxViewModel::class.java, "createGroup", "createGroup(Ljava/lang/String;Ljava/lang/String;Ljava/util/List;)V", 0, 0),
                        Ref.ObjectRef<Any?>().apply { element = accountId }, groupUi, ActionReference { sheet.dismiss() }
                    ).onClick(binding.btnCreate)
                }
                // The sheet offers the ready and active accounts (AccountsCollector), keeping the one
                // the saved form had chosen while it is offered, else choosing the only one offered
                // (with several, the first is chosen below).
                val readyAccounts = accountsFlow.map { list ->
                    val offered = Ref.ObjectRef<Any?>()
                    val chosen = Ref.ObjectRef<Any?>().apply { element = selectedAccountId }
                    // emit is called directly and synchronously inside map. It fills offered and
                    // chosen for this one list, and the transformed flow then yields the offered
                    // accounts, or null when the source list was null.
                    AccountsCollector(
                        Ref.BooleanRef(), offered, chosen, InviteTarget { draft.accountId }, PairTarget(saveDraft),
                        binding, ctx, Ref.BooleanRef().apply { element = busy }, sheet
                    ).emit(list)
                    selectedAccountId = chosen.element as String?
                    @Suppress("UNCHECKED_CAST")
                    if (list == null) null else offered.element as List<WaAccount>
                }
                // Runs on the view lifecycle scope, so it stops with the view as well as on
                // dismissal. If the chosen account is not among those offered, the first offered
                // one is selected and saved. Example: offered [A, B] with choice null gives A, and
                // the draft is saved with A and the current text.
                val accountsJob = scope.launch {
                    readyAccounts.collect { list ->
                        accountsLoaded = list != null
                        accounts = list.orEmpty()
                        if (accounts.isNotEmpty() && accounts.none { it.id == selectedAccountId }) {
                            selectedAccountId = accounts.first().id
                            saveDraft(
                                selectedAccountId,
                                binding.etSubject.text.toString(),
                                binding.etParticipants.text.toString()
                            )
                        }
                        // The listener is set again on every emission.
                        binding.tvNoAccount.setOnClickListener {
                            sheet.dismiss()
                            showSheet()
                        }
                        // Redraws with the latest accounts, loaded flag and choice. The busy flag
                        // it passes may have been set by the UI collector.
                        renderCreateGroupSheet(sheet, ctx, binding, accountsLoaded, busy, accounts, selectedAccountId)
                    }
                }
                // Tracks the create request. busy blocks the account menu and the create button,
                // and the error text is shown only while an error exists.
                val uiJob = scope.launch {
                    groupUi.collect { state ->
                        busy = state.isCreating
                        binding.tvError.text = state.error?.createGroupErrorText(ctx)
                        binding.tvError.isVisible = state.error != null
                        renderCreateGroupSheet(sheet, ctx, binding, accountsLoaded, busy, accounts, selectedAccountId)
                    }
                }
                // The lifecycle is captured at open time, so the observer can be removed from the
                // same lifecycle it was added to.
                val viewLifecycle = fragment.viewLifecycleOwner.lifecycle
                val lifecycleObserver = object : DefaultLifecycleObserver {
                    // The flag is set before dismiss so onDismiss sees it and skips
                    // hideCreateGroup.
                    override fun onDestroy(owner: LifecycleOwner) {
                        closedByLifecycle = true
                        sheet.dismiss()
                    }
                }
                // Every dismissal ends here: close button, no-account link, the create listener's
                // ActionReference, view destruction or a hide emission. Both collectors are
                // cancelled and the observer removed, so nothing keeps updating a closed sheet.
                sheet.setOnDismissListener {
                    accountsJob.cancel()
                    uiJob.cancel()
                    viewLifecycle.removeObserver(lifecycleObserver)
                    onDismiss()
                }
                binding.header.tvTitle.setText(R.string.new_group)
                binding.header.btnClose.setOnClickListener { sheet.dismiss() }
                // The menu item ids are indexes into accounts, which the item click maps back.
                // Nothing opens while busy or while no account is offered.
                binding.btnAccount.setOnClickListener { anchor ->
                    if (busy || accounts.isEmpty()) return@setOnClickListener
                    val menu = PopupMenu(ctx, anchor)
                    accounts.forEachIndexed { index, account ->
                        menu.menu.add(0, index, index, accountLabel(account, ctx))
                    }
                    // Choosing an account saves the draft, clears any shown error and redraws.
                    // Returning true marks the click as handled.
                    menu.setOnMenuItemClickListener { item ->
                        selectedAccountId = accounts[item.itemId].id
                        saveDraft(
                            selectedAccountId,
                            binding.etSubject.text.toString(),
                            binding.etParticipants.text.toString()
                        )
                        if (groupUi.value.error != null) clearCreateGroupError()
                        renderCreateGroupSheet(sheet, ctx, binding, accountsLoaded, busy, accounts, selectedAccountId)
                        true
                    }
                    menu.show()
                }
                // Every keystroke in the name saves the whole draft and clears a showing error.
                binding.etSubject.doAfterTextChanged {
                    saveDraft(
                        selectedAccountId,
                        binding.etSubject.text.toString(),
                        binding.etParticipants.text.toString()
                    )
                    if (groupUi.value.error != null) clearCreateGroupError()
                    // The create button follows the name (it needs one).
                    renderCreateGroupSheet(sheet, ctx, binding, accountsLoaded, busy, accounts, selectedAccountId)
                }
                // Participant edits save and clear errors but do not redraw, since the button does
                // not depend on them.
                binding.etParticipants.doAfterTextChanged {
                    saveDraft(
                        selectedAccountId,
                        binding.etSubject.text.toString(),
                        binding.etParticipants.text.toString()
                    )
                    if (groupUi.value.error != null) clearCreateGroupError()
                }
                // Taps do nothing while busy or with no chosen account. Participants are split on
                // commas and newlines, trimmed, and blanks are dropped: "a, b\n\n c," becomes [a,
                // b, c]. The lambda only uses accountId, and its listener re-reads the form.
                binding.btnCreate.setOnClickListener {
                    val accountId = selectedAccountId
                    if (busy || accountId == null) return@setOnClickListener
                    val participants = binding.etParticipants.text.toString()
                        .split(',', '\n')
                        .map { it.trim() }
                        .filter { it.isNotEmpty() }
                    if (groupUi.value.error != null) clearCreateGroupError()
                    createCreateGroup(accountId, binding.etSubject.text.toString().trim(), participants)
                }
                // First draw uses the values gathered so far, before the content is set and the
                // sheet shown.
                renderCreateGroupSheet(sheet, ctx, binding, accountsLoaded, busy, accounts, selectedAccountId)
                sheet.setContentView(binding.root)
                sheet.show()
                // Stored so the guard above and the hide branch can find this sheet.
                fragment.viewHelper = sheet
                viewLifecycle.addObserver(lifecycleObserver)
            }
        } else {
            // A hide goes through the dismiss listener with closedByLifecycle false, so
            // hideCreateGroup is also called.
            val s = fragment.viewHelper
            s?.dismiss()
        }
    }

    /**
     * Falls back to the generic workspace string when there is no summary, and the pill shows that
     * name's initials. The members hint appears only when the second list is non-empty.
     */
    private fun renderWorkspace(workspaceName: Pair<WorkspaceSummary?, List<*>>) {
        val name = workspaceName.first?.name ?: fragment.getString(R.string.workspace)
        val b = fragment.binding
        b.workspaceName.text = name
        stylePillBrand(fragment.binding.workspacePill, name.initials())
        val members = workspaceName.second
        fragment.binding.membersHint.isVisible = members.isNotEmpty()
    }

    /**
     * Everything is read from current view-model values, so any trigger rebuilds the same list and
     * empty state.
     */
    private fun renderInbox() {
        val rows = fragment.createViewModel().allRows.value
        val syncing = fragment.createViewModel().initialLoading.value
        val accounts = fragment.createViewModel().accountsState.value
        val online = fragment.sharedViewModel().isOnline.value
        val b = fragment.binding
        // Measured before the new list is submitted. A list resting at its top stays there after
        // rows are inserted above.
        val atTop = !b.recyclerView.canScrollVertically(-1)
        // The diff may land after the view is gone (the user moved on): the list it was for scrolls.
        fragment.rowAdapter.differ.submitList(rows) {
            if (atTop) b.recyclerView.scrollToPosition(0)
            // A new filter or search text starts the list again at its top, wherever it was.
            if (fragment.pendingScroll != null) {
                fragment.pendingScroll = null
                b.recyclerView.scrollToPosition(0)
            }
        }
        // The pull-to-refresh spinner shows only when rows exist. An empty list gets a skeleton
        // instead.
        b.swipeRefresh.isRefreshing = syncing && rows.isNotEmpty()
        val searching = fragment.createViewModel().isSearchable(
            fragment.createViewModel().searchQuery.value,
            fragment.createViewModel().searchScope.value
        )
        // The container is emptied on each render, so empty-state views never pile up.
        val container = b.listContainer
        container.removeAllViews()
        // Counts as unscoped only with the ALL filter, no selected accounts and a blank query. Any
        // narrowing turns an empty result into the no-match hint.
        val scopedEmpty = fragment.createViewModel().filterFlow.value == InboxFilter.ALL &&
                fragment.createViewModel().selectedAccountIdsState.value.isEmpty() &&
                fragment.createViewModel().searchQuery.value.isBlank()
        val scopeHidesAll = !scopedEmpty
        // While searching, neither the empty view nor the state container is shown.
        val showEmpty = !searching && rows.isEmpty()
        b.emptyView.isVisible = showEmpty
        b.stateContainer.isVisible =
            !searching && (!showEmpty || !accounts.isNullOrEmpty() || syncing || !online)
        // With rows present, no empty-state content is built.
        if (!showEmpty) {
            return
        }
        // Accounts are not known yet while online, or a load is running: show placeholders.
        if (syncing || (accounts == null && online)) {
            ListStateRenderer(ListStateBinding.inflate(fragment.layoutInflater, container)).showSkeleton(8)
            return
        }
        // The checks run in a fixed order: placeholders, then offline, failed save, no-match or
        // empty, pairing prompts, getting started. A running load therefore outranks being
        // offline.
        if (!online) {
            ListStateRenderer(ListStateBinding.inflate(fragment.layoutInflater, container)).showWarning(
                fragment.getString(R.string.offline_empty_title),
                fragment.getString(R.string.chat_block_offline),
                fragment.getString(R.string.retry)
            ) { fragment.retry() }
            return
        }

        // A pending failed save shows a warning whose retry calls reload.
        if (fragment.createViewModel().hasPendingSave.value) {
            ListStateRenderer(ListStateBinding.inflate(fragment.layoutInflater, container)).showWarning(
                fragment.getString(R.string.inbox_failed_title),
                fragment.getString(R.string.inbox_failed_body),
                fragment.getString(R.string.retry)
            ) { fragment.createViewModel().reload() }
            return
        }

        // Reaching here means online and not syncing, so a null accounts value was already handled
        // above. The else branch therefore always means an empty account list.
        if (!accounts.isNullOrEmpty()) {
            val connected = accounts.any { it.accountStatus in InboxFragment.CONNECTED_STATUSES }
            // At least one connected account: the list is truly empty or filtered empty.
            if (connected) {
                if (scopeHidesAll) {
                    ListStateRenderer(ListStateBinding.inflate(fragment.layoutInflater, container)).showSearchHint(
                        fragment.getString(R.string.inbox_no_match),
                        fragment.getString(R.string.inbox_no_match_body),
                        fragment.getString(R.string.ws_clear_filters)
                    ) { fragment.clearFilters() }
                } else {
                    ListStateRenderer(ListStateBinding.inflate(fragment.layoutInflater, container))
                        .showMessageWithDefaults(
                            R.drawable.ic_chat,
                            fragment.getString(R.string.inbox_empty),
                            fragment.getString(R.string.inbox_empty_body)
                        )
                }
                return
            }
            // Accounts exist but none is connected, so each gets a pairing prompt.
            val ctx = fragment.requireContext()
            val bb = fragment.binding
            renderConnectSteps(ctx, bb.listContainer, accounts)
        } else {
            val ctx = fragment.requireContext()
            val bb = fragment.binding
            renderGettingStarted(ctx, bb.listContainer)
        }
    }

    /**
     * Builds a title, a plural body counting the accounts, one prompt per account in list order,
     * and a note only non-admins see. LOGGED_OUT accounts are offered re-linking, while others
     * show their status text and a QR pairing prompt.
     */
    private fun renderConnectSteps(ctx: Context, container: ViewGroup, rows: List<WaAccount>) {
        val title = TextView(ctx)
        title.setText(R.string.inbox_not_paired_title)
        title.textSize = 20.0f
        title.setTextColor(ctx.getColor(R.color.foreground))
        title.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        container.addView(title)
        val body = TextView(ctx)
        // The count both selects the plural form and fills its placeholder.
        body.text = body.resources.getQuantityString(R.plurals.inbox_not_paired_body, rows.size, rows.size)
        body.setTextColor(ctx.getColor(R.color.muted_foreground))
        body.setPadding(0, dpToPx(ctx, 4), 0, 0)
        container.addView(body)
        val isAdmin = fragment.isWorkspaceAdmin()
        rows.forEach { row ->
            val item = ItemPairPromptBinding.inflate(fragment.layoutInflater, container, true)
            // The label is shared by the name line and the button text.
            val label = accountLabel(row, ctx)
            val reLink = row.accountStatus == WaAccountStatus.LOGGED_OUT
            item.tvName.text = label
            item.tvSub.text = if (reLink) {
                // listOfNotNull drops a missing phone, so no stray separator appears.
                listOfNotNull(phoneLabel(row), fragment.getString(R.string.inbox_logged_out_on_phone))
                    .joinToString(" · ")
            } else {
                fragment.getString(statusPresentation(row.accountStatus).textRes)
            }
            item.ivIcon.setImageResource(if (reLink) R.drawable.ic_refresh else R.drawable.ic_qr_scan)
            showStatusPill(item.tvPill, row.accountStatus)
            // Non-admins may get no action for a status, and then the button is hidden.
            val action = actionForStatus(row.accountStatus, isAdmin)
            item.btnPair.isVisible = action != null
            item.btnPair.text =
                fragment.getString(if (reLink) R.string.inbox_pair_again else R.string.inbox_pair, label)
            item.btnPair.bindClick {
                if (action != null) fragment.invokeChatAction(action, row)
            }
        }
        if (!isAdmin) {
            val note = TextView(ctx)
            note.setText(R.string.inbox_not_paired_member)
            note.setTextColor(ctx.getColor(R.color.muted_foreground))
            note.setPadding(0, dpToPx(ctx, 12), 0, 0)
            container.addView(note)
        }
    }

    /**
     * Shows three numbered steps. Step 1 is the same for everyone apart from its text. Admins then
     * get an add-account step with a button and an invite step. Members get an access step naming
     * admins and an answer step.
     */
    private fun renderGettingStarted(ctx: Context, container: ViewGroup) {
        val wsName = fragment.sharedViewModel().currentWorkspace.value?.name
            ?: fragment.getString(R.string.workspace)
        val isAdmin = fragment.isWorkspaceAdmin()
        val title = TextView(ctx)
        title.text = fragment.getString(R.string.inbox_welcome, wsName)
        title.textSize = 22.0f
        title.setTextColor(ctx.getColor(R.color.foreground))
        title.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        container.addView(title)
        val subtitle = TextView(ctx)
        subtitle.setText(if (isAdmin) R.string.inbox_welcome_admin else R.string.inbox_welcome_member)
        subtitle.setTextColor(ctx.getColor(R.color.muted_foreground))
        subtitle.setPadding(0, dpToPx(ctx, 4), 0, dpToPx(ctx, 12))
        container.addView(subtitle)
        // The section card's rows view must be a LinearLayout for the steps to be added to it.
        val steps = SectionCardBinding.inflate(fragment.layoutInflater, container).rows as LinearLayout
        fragment.addStartStep(
            steps, 1,
            fragment.getString(R.string.inbox_step_join),
            fragment.getString(
                if (isAdmin) R.string.inbox_step_join_admin else R.string.inbox_step_join_member,
                wsName
            )
        )
        if (isAdmin) {
            fragment.addStartStep(
                steps, 2,
                fragment.getString(R.string.inbox_step_add),
                fragment.getString(R.string.inbox_step_add_sub),
                actionLabel = fragment.getString(R.string.ws_add_account),
                onClick = { fragment.launchAddAccount() }
            )
            fragment.addStartStep(
                steps, 3,
                fragment.getString(R.string.inbox_step_invite),
                fragment.getString(R.string.inbox_step_invite_sub)
            )
        } else {
            // Up to two admin names are shown: [A, B, C] gives "A, B". With no admins, the unnamed
            // text is used.
            val admins = fragment.createViewModel().members.value
                .filter { it.isAdmin }
                .map { it.displayName }
            fragment.addStartStep(
                steps, 2,
                fragment.getString(R.string.inbox_step_access),
                if (admins.isEmpty()) fragment.getString(R.string.inbox_step_access_sub)
                else fragment.getString(R.string.inbox_step_access_sub_named, admins.take(2).joinToString(", ")),
                linkLabel = fragment.getString(R.string.inbox_see_admins),
                onClick = { fragment.showAdminsSheet() }
            )
            fragment.addStartStep(
                steps, 3,
                fragment.getString(R.string.inbox_step_answer),
                fragment.getString(R.string.inbox_step_answer_sub)
            )
        }
    }

    /**
     * A null notice hides the banner and stops. Otherwise the body gives the marked count.
     * Example: 3 marked and nothing skipped gives a success banner. Any skipped accounts turn it
     * into a warning naming them, with the count as its second line.
     */
    private fun renderMarkReadNotice(notice: MarkReadNotice?) {
        val binding = fragment.binding.markReadBanner
        binding.root.isVisible = notice != null
        val n = notice ?: return
        val body = fragment.resources.getQuantityString(R.plurals.marked_n_read, n.markedCount, n.markedCount)
        val labels = n.skippedAccountIds.map { accountId ->
            val accounts = fragment.createViewModel().accountsState.value
            accounts?.firstOrNull { it.id == accountId }?.let { accountLabel(it, fragment.requireContext()) }
                ?: fragment.getString(R.string.account)
        }
        val banner = if (labels.isEmpty()) {
            Notice(BannerLevel.SUCCESS, body, null, fragment.getString(R.string.dismiss))
        } else {
            Notice(
                BannerLevel.WARNING,
                fragment.getString(R.string.inbox_mark_read_skipped, labels.joinToString(", ")),
                body,
                fragment.getString(R.string.dismiss)
            )
        }
        // Dismissal is delegated to the view model.
        binding.bindStatusRow(banner) {
            fragment.createViewModel().dismissMarkReadNotice()
        }
    }

    /**
     * For a created group, the toast text is chosen by precedence: exactly one refusal is named,
     * several refusals are counted, otherwise invited members are counted, otherwise a plain
     * success. Example: refused empty and invited 2 gives the invited plural with 2. Refusals
     * outrank invites.
     */
    private fun showInboxEvent(sideEffects: InboxEvent) {
        when (sideEffects) {
            is GroupCreatedEvent -> {
                val summary = sideEffects.summary
                val message = when {
                    summary.refused.size == 1 -> {
                        val request = summary.refused.first()
                        // An empty name falls back to the member string. The author uses its
                        // string resource if present, else its raw label, else an empty string.
                        val subject = request.name
                            .ifEmpty { fragment.getString(R.string.member) }
                        val person = request.author.labelRes
                            ?.let { fragment.getString(it) }
                            ?: request.author.label.orEmpty()
                        fragment.getString(R.string.group_created_refused_one, subject, person)
                    }

                    summary.refused.isNotEmpty() ->
                        fragment.resources.getQuantityString(
                            R.plurals.group_created_refused_many,
                            summary.refused.size,
                            summary.refused.size
                        )

                    summary.invited > 0 ->
                        fragment.resources.getQuantityString(
                            R.plurals.group_created_invited,
                            summary.invited,
                            summary.invited
                        )

                    else -> fragment.getString(R.string.group_created)
                }
                fragment.requireContext().showToast(message)
            }

            is ToastRow -> fragment.requireContext().showToast(fragment.getString(sideEffects.resId))
            is MessageRow -> fragment.requireContext().showToast(sideEffects.text)
        }
    }

    /**
     * ScopeNone does nothing. ScopeReset drops scoping and clears selection, paging, search,
     * typing and pinned state before reloading. ScopedState acts only when scoping turns on or the
     * workspace id changes.
     */
    private fun applyScope(event: ScopeEvent) {
        when (event) {
            ScopeNone -> Unit
            ScopeReset -> {
                val vm = fragment.createViewModel()
                vm.isScoped = false
                vm.scopedWorkspaceId = null
                vm.restorePending = false
                vm.openedConversation.value = null
                vm.selectedChatIds.value = emptySet()
                // Running sync and refresh jobs are cancelled before the state is cleared and
                // reloaded.
                vm.syncJob?.cancel()
                vm.refreshJob?.cancel()
                vm.expandedChatIds.value = emptySet()
                vm.conversations.value = emptyList()
                vm.nextCursor.value = null
                vm.lastPageKey = null
                vm.searchResults.value = emptyList()
                vm.loadingMore.value = false
                vm.typingByChat.value = emptyMap()
                vm.pinnedChats.value = emptyList()
                vm.pager.reset()
                // The reload runs last, after every paging field has been reset.
                vm.reload()
            }

            is ScopedState -> {
                val vm = fragment.createViewModel()
                val workspaceId = event.workspaceId
                // A repeat of the same workspace id while scoped is ignored. Example: scoped to
                // w1, w1 again does nothing, and w2 switches.
                if (!vm.isScoped || workspaceId != vm.scopedWorkspaceId) {
                    vm.isScoped = true
                    vm.scopedWorkspaceId = workspaceId
                    vm.scopeError.value = null
                    vm.selectedChatIds.value = emptySet()
                    vm.expandedChatIds.value = emptySet()
                    // Coming back to the workspace that is pending restore keeps the loaded conversations.
                    val restoring = vm.restorePending && vm.restoreWorkspaceId == workspaceId
                    // The restore flag is consumed on any switch, so a restore applies at most
                    // once.
                    vm.restorePending = false
                    // Restoring keeps the opened conversation, the loaded conversations and the
                    // pinned chats. Both branches reset paging, reload and refresh accounts.
                    if (restoring) {
                        vm.nextCursor.value = null
                        vm.lastPageKey = null
                        vm.searchResults.value = null
                        vm.typingByChat.value = emptyMap()
                        vm.pager.reset()
                        vm.reload()
                        vm.refreshAccounts()
                    } else {
                        vm.openedConversation.value = null
                        vm.conversations.value = emptyList()
                        vm.nextCursor.value = null
                        vm.lastPageKey = null
                        vm.searchResults.value = null
                        vm.typingByChat.value = emptyMap()
                        vm.pinnedChats.value = emptyList()
                        vm.pager.reset()
                        vm.reload()
                        vm.refreshAccounts()
                    }
                }
            }
        }
    }

}
