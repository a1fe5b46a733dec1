/*
 * Builds an admin-only workspace tab that shows, for each account, which non-admin members can
 * access it, and lets the admin change that set on a selection page. renderWorkspace reads the
 * current members and accounts states from the settings view model. Until both are loaded it shows
 * either a skeleton or a retry warning, and the retry reruns onSummaryChanged to refresh them.
 * Once loaded it adds a notice naming the admins, then one card per account with member rows
 * placed above a change button. That button opens assignPage with a save bar whose save calls
 * saveAccountAccess, and updateSaveBar recomputes the footnote and save button each time the
 * selection changes.
 */
package com.peltato.console.presentation.workspace

import android.content.res.ColorStateList
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.avatar.BannerLevel
import app.avatar.Notice
import app.avatar.colorIndexFor
import app.avatar.dpToPx
import app.avatar.hashColorIndex
import app.avatar.initials
import app.avatar.statusTextRes
import app.avatar.stylePill
import app.avatar.stylePillWithColor
import app.chat2.PhoneFormatter
import app.ui.binding.GatewayRowBinding
import app.ui.binding.ListStateBinding
import app.ui.binding.SelectSheetBinding
import app.ui.click.onClick
import app.ui.state.ListStateController
import app.workspace.WorkspaceBaseFragment2
import com.peltato.console.R
import com.peltato.console.model.response.WaAccountStatus
import com.peltato.console.model.response.WorkspaceAccount
import com.peltato.console.model.response.WorkspaceMember
import com.peltato.console.model.response.WorkspaceSummary

/**
 * Workspace tab listing each account together with the members that can access it.
 */
class AccountAccessFragment : WorkspaceBaseFragment2() {
    /**
     * Also passed to addSaveBar; the per-account control key built below uses the same "access"
     * prefix but is written out as its own literal.
     */
    override val tabKey = "access"
    override val titleResId = R.string.workspace_tab_access
    override val adminOnly = true

    /**
     * renderWorkspace reads the current value of both flows and draws account cards only when both
     * report loaded.
     */
    override fun observedFlows() = listOf(settingsViewModel().membersFlow, settingsViewModel().accountsFlow)

    /**
     * Refreshes invite, members and accounts for the given workspace id; it is also the action of
     * the retry button shown when loading fails.
     */
    override fun onSummaryChanged(summary: WorkspaceSummary) {
        settingsViewModel().refreshInvite(summary.id)
        settingsViewModel().refreshMembers(summary.id)
        settingsViewModel().refreshAccounts(summary.id)
    }

    /**
     * Rebuilds the whole tab from scratch: the kit is cleared first, so each call replaces earlier
     * notices and cards instead of appending to them.
     */
    override fun renderWorkspace(summary: WorkspaceSummary) {
        requireKit().clear()
        showTabSubtitle()
        showSettingsToggle()

        val membersState = settingsViewModel().membersFlow.value
        val accountsState = settingsViewModel().accountsFlow.value
        // Because && binds tighter than ||, the warning appears only when a list has failed and is
        // not loading again; for example, members failed but reloading gives the 5-row skeleton.
        if (!membersState.loaded || !accountsState.loaded) {
            val state = ListStateController(ListStateBinding.inflate(layoutInflater, binding.content))
            when {
                membersState.failed && !membersState.loading ||
                    accountsState.failed && !accountsState.loading -> {
                    state.showWarning(
                        getString(R.string.ws_access_failed),
                        getString(R.string.ws_load_failed_message),
                        getString(R.string.retry),
                    ) { onSummaryChanged(summary) }
                }

                else -> state.showSkeleton(5)
            }
            // Returning here skips the admin notice and the cards until both lists are loaded.
            return
        }

        val members = membersState.items
        val accounts: List<WorkspaceAccount> = accountsState.items

        // Admins are named in the notice in the order the members list gives. Non-admins are
        // sorted by lowercase display name, with userId breaking ties between equal names.
        val admins = members.filter { it.isAdmin }
        // Non-admin members in display order
        val invitable = members.filterNot { it.isAdmin }
            .sortedWith(compareBy<WorkspaceMember>({ it.displayName.lowercase() }, { it.userId }))

        // ── Top notice: admins always have access ───────────────────────
        requireKit().addInlineNotice(
            Notice(
                BannerLevel.INFO,
                getString(
                    R.string.ws_access_admins_body,
                    admins.joinToString(", ") { it.displayName },
                ),
                getString(R.string.ws_admins_always),
            ),
        )

        // ── Empty state: no accounts yet ────────────────────────────────
        if (accounts.isEmpty()) {
            // The admin notice is already shown above this empty state; its action switches to the
            // add-account tab.
            ListStateController(ListStateBinding.inflate(layoutInflater, binding.content)).showEmpty(
                R.drawable.ic_accounts,
                getString(R.string.ws_access_no_accounts),
                getString(R.string.ws_access_no_accounts_message),
                getString(R.string.ws_add_account),
                R.drawable.ic_add,
            ) { addAccountTab() }
            // With no accounts there are no cards to draw.
            return
        }

        // ── Per-account cards ──────────────────────────────────────────
        for (account in accounts) {
            // The card is inflated without being attached and then added explicitly, so cards
            // appear in the order of the accounts list.
            val row = layoutInflater.inflate(
                R.layout.item_access_account, binding.content, false,
            )
            binding.content.addView(row)

            // Each lookup fails at once with the resource name of the missing id, instead of
            // failing later on a null view.
            val button = row.findViewById<LinearLayout>(R.id.btnChange)
                ?: throw NullPointerException("Missing required view with ID: " + row.resources.getResourceName(R.id.btnChange))
            val rows = row.findViewById<LinearLayout>(R.id.rows)
                ?: throw NullPointerException("Missing required view with ID: " + row.resources.getResourceName(R.id.rows))
            val btnLabel = row.findViewById<TextView>(R.id.tvChange)
                ?: throw NullPointerException("Missing required view with ID: " + row.resources.getResourceName(R.id.tvChange))
            val count = row.findViewById<TextView>(R.id.tvCount)
                ?: throw NullPointerException("Missing required view with ID: " + row.resources.getResourceName(R.id.tvCount))
            val subtitle = row.findViewById<TextView>(R.id.tvSubtitle)
                ?: throw NullPointerException("Missing required view with ID: " + row.resources.getResourceName(R.id.tvSubtitle))
            val pill = row.findViewById<TextView>(R.id.tvTile)
                ?: throw NullPointerException("Missing required view with ID: " + row.resources.getResourceName(R.id.tvTile))
            val title = row.findViewById<TextView>(R.id.tvTitle)
                ?: throw NullPointerException("Missing required view with ID: " + row.resources.getResourceName(R.id.tvTitle))

            // Label fallback: a non-blank label, else the formatted phone number, else the generic
            // account string; for example, a label of " " falls through to the phone.
            val label = account.label?.takeIf { it.isNotBlank() }
                ?: account.phoneNumber?.let { PhoneFormatter.formatPhone(it) }
                ?: getString(R.string.account)
            // The pill shows the label's first character in upper case, while its color comes from
            // the account id rather than the label.
            pill.stylePillWithColor(label.take(1).uppercase(), colorIndexFor(account.id))
            title.text = label
            // The subtitle shows a non-blank phone number, otherwise the text for the account's
            // status.
            subtitle.text = account.phoneNumber
                ?.takeIf { it.isNotBlank() }
                ?.let { PhoneFormatter.formatPhone(it) }
                ?: getString(WaAccountStatus.from(account.status).statusTextRes)

            val assigned = account.assignedUserIds.orEmpty()
            // Only non-admin members are counted, so admin ids or ids with no matching member in
            // assignedUserIds are dropped; the result keeps the sorted order of invitable.
            val assignedMembers = invitable.filter { it.userId in assigned }
            // An empty assignment uses the no-members string; otherwise the plural resource gets
            // the count as both quantity and argument, for example 3 for three members.
            val countText = if (assignedMembers.isEmpty()) {
                getString(R.string.ws_no_members)
            } else {
                resources.getQuantityString(
                    R.plurals.ws_members_n,
                    assignedMembers.size,
                    assignedMembers.size,
                )
            }
            count.stylePill(
                countText,
                R.color.muted_foreground,
                R.color.muted,
            )

            // Populated member rows
            val buttonIndex = rows.indexOfChild(button)
            // New rows go in at the button's current position so they sit above it; buttonIndex is
            // read once, before any inserts.
            if (assignedMembers.isEmpty()) {
                val empty = layoutInflater.inflate(
                    R.layout.item_footnote, rows, false,
                ) as TextView
                empty.setText(R.string.ws_access_only_admins)
                empty.setTextColor(requireContext().getColor(R.color.foreground))
                empty.textSize = 14f
                empty.setPadding(
                    requireContext().dpToPx(16),
                    requireContext().dpToPx(14),
                    requireContext().dpToPx(16),
                    requireContext().dpToPx(14),
                )
                // With no assigned non-admins, a footnote says only admins have access.
                rows.addView(empty, buttonIndex)
            } else {
                // Member i is inserted at buttonIndex + i; for example, buttonIndex 1 with three
                // members gives positions 1, 2 and 3, which keeps the sorted order and leaves the
                // button after them.
                assignedMembers.forEachIndexed { index, member ->
                    val rowBinding = GatewayRowBinding.inflate(layoutInflater, rows, false)
                    val memberRow = rowBinding.root
                    val avatar = rowBinding.initials
                    // The row is display-only here, so the checkbox is hidden and the initials
                    // avatar is shown instead.
                    rowBinding.checkBox.visibility = View.GONE
                    avatar.visibility = View.VISIBLE
                    avatar.text = initials(member.displayName)
                    // The avatar tint is derived from the display name, so members with the same
                    // name get the same color.
                    avatar.backgroundTintList = ColorStateList.valueOf(hashColorIndex(member.displayName))
                    rowBinding.nameText.text = member.displayName
                    memberRow.background = null
                    rows.addView(memberRow, buttonIndex + index)
                }
            }

            // ── Control button — open assignPage ──────────────────────
            val busy = settingsViewModel().isEnabled("access:${account.id}")
            // With no non-admin members there is nobody to assign, so the button invites people
            // instead; the busy state is not applied in this branch.
            if (invitable.isEmpty()) {
                btnLabel.setText(R.string.ws_invite_people)
                button.onClick { openInviteTab() }
            } else {
                val btnText = if (assignedMembers.isEmpty()) R.string.ws_assign_members
                else R.string.ws_change_access
                btnLabel.setText(btnText)
                // While the view model reports the "access:<accountId>" control as active, the
                // button is disabled and drawn at half opacity.
                button.isEnabled = !busy
                button.alpha = if (busy) 0.5f else 1f
                button.onClick {
                    // The baseline for the diff is taken at click time from the account's raw
                    // assigned ids, which may include ids that are not in invitable.
                    val initial = account.assignedUserIds.orEmpty().toSet()
                    // Options come from invitable in sorted order. The save bar is keyed by
                    // "access:<accountId>", and its save turns the selected value into a set of
                    // user ids for saveAccountAccess.
                    navigateSettingsPage(
                        assignPage(
                            summary.id,
                            AssignItem.Account(account.id, label, invitable.map { m ->
                                AssignOption(
                                    id = m.userId,
                                    name = m.displayName,
                                    isActive = m.isAdmin,
                                )
                            }),
                        ),
                    ) { pageSheet ->
                        addSaveBar(
                            pageSheet,
                            getString(R.string.ws_assign_save),
                            getString(R.string.ws_access_button_label),
                            workspaceId = summary.id,
                            tabKey = tabKey,
                            controlKey = "access:${account.id}",
                            onSave = { value ->
                                @Suppress("UNCHECKED_CAST")
                                settingsViewModel().saveAccountAccess(
                                    summary.id,
                                    account.id,
                                    (value as List<String>).toSet(),
                                )
                            },
                        ) { checkRows, selected ->
                            updateSaveBar(checkRows, initial, selected, this@AccountAccessFragment, invitable, pageSheet)
                        }
                    }
                }
            }
        }
    }

    /**
     * Holds the update logic statically, so that both the Kotlin lambda and Java callers can run
     * it.
     */
    companion object {
        /** [updateSaveBar] for the Java click listener of the sheet's rows (MemberClickListener). */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun updateSaveBar(
            checkRows: ArrayList<*>,
            initial: Set<*>,
            selected: Set<*>,
            fragment: AccountAccessFragment,
            members: List<*>,
            pageSheet: SelectSheetBinding,
        ) = updateSaveBar(
            checkRows as List<Pair<WorkspaceMember, GatewayRowBinding>>,
            initial as Set<String>,
            selected as Set<String>,
            fragment,
            members as List<WorkspaceMember>,
            pageSheet,
        )

        /**
         * Syncs the checkboxes with [selected] and shows, in the sheet's footnote,
         * which members would be added or removed compared with [initial]; saving
         * is enabled only when the two sets differ.
         */
        private fun updateSaveBar(
            checkRows: List<Pair<WorkspaceMember, GatewayRowBinding>>,
            initial: Set<String>,
            selected: Set<String>,
            fragment: AccountAccessFragment,
            members: List<WorkspaceMember>,
            pageSheet: SelectSheetBinding,
        ) {
            val footnote = pageSheet.footnote
            for ((member, rowBinding) in checkRows) {
                // Sets every row's checkbox from the selection, so the checkboxes always mirror
                // the selected set.
                rowBinding.checkBox.isChecked = member.userId in selected
            }

            val initialIds = initial.toSet()
            val selectedIds = selected.toSet()
            // Diff against the baseline; for example, initial {a, b} and selected {b, c} give
            // gained {c} and lost {a}.
            val gained = selectedIds - initialIds
            val lost = initialIds - selectedIds
            // The first part counts all selected ids against the member count, while the added and
            // removed names below include only ids that match a listed member.
            val parts = mutableListOf(
                fragment.getString(
                    R.string.ws_selected_members,
                    selected.size,
                    members.size,
                ),
            )
            val addedNames = members.filter { it.userId in gained }.map { it.displayName }
            val removedNames = members.filter { it.userId in lost }.map { it.displayName }
            if (addedNames.isNotEmpty()) {
                parts += fragment.getString(R.string.ws_added_not_saved, addedNames.joinToString(", "))
            }
            if (removedNames.isNotEmpty()) {
                parts += fragment.getString(R.string.ws_removed_not_saved, removedNames.joinToString(", "))
            }
            footnote.visibility = View.VISIBLE
            // Parts are joined with a middle dot, for example the selected count, then the added
            // names, then the removed names.
            footnote.text = parts.joinToString(" · ")

            // Save stays enabled only while the selection differs from the baseline, so
            // re-checking exactly the original members disables it again.
            val noChange = gained.isEmpty() && lost.isEmpty()
            pageSheet.saveButton.isEnabled = !noChange
        }
    }
}
