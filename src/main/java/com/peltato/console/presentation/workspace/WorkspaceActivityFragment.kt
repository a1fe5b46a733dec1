/*
 * Renders the activity log of one workspace from a single snapshot of `viewModel.state`, adding
 * views to the page from top to bottom. The order is: a row of type filter chips, an optional
 * account picker, then either one state surface or the date-grouped event rows. Load-more and
 * footnote rows follow only when there are events. Every user action goes back to the view model
 * with the same `summary`: `selectType`, `selectAccount`, `retry`, `clearFilters` or `loadMore`.
 * The companion's `eventTypeInfo` map supplies the chip order and the label and icon of each event
 * row.
 */
package com.peltato.console.presentation.workspace

import android.content.res.ColorStateList
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.peltato.console.R
import com.peltato.console.model.response.WorkspaceEventPage
import com.peltato.console.model.response.WorkspaceSummary
import app.workspace.ActivityState
import app.workspace.WorkspaceActivityBaseFragment
import f0.click
import app.chat2.DateFormats
import app.ui.binding.ListStateBinding
import java.time.ZoneId
import app.support2.StateController
import app.avatar.dpToPx

/**
 * Activity tab.
 *
 *   - Filter chips for event types (status/qr/scanned/created/reconnect/logout/
 *     config/session/error), plus an "All" chip.
 *   - Account picker row (all / per-account).
 *   - Date-grouped event rows: icon tile (color-coded by type) + title + subtitle + time.
 *   - State surfaces: failed, not loaded (skeleton), filtered-empty, all-empty.
 *   - "Load more" outlined button when `hasNext`.
 */
class WorkspaceActivityFragment : WorkspaceActivityBaseFragment() {

    override val titleRes: Int = R.string.workspace_tab_activity

    /**
     * Paging is on, and this page shows its load-more button only when the snapshot reports
     * `hasNext`.
     */
    override val supportsPaging: Boolean = true

    override fun renderWorkspace(summary: WorkspaceSummary) {
        kit.clear()
        setLoadingState()
        // Taken once per render, so every click handler built below sees the values from this
        // snapshot, including `s.loaded` and `s.accounts`.
        val s = viewModel.state.value

        // Filter chips row.
        val filterScroll = HorizontalScrollView(requireContext()).apply {
            isHorizontalScrollBarEnabled = false
        }
        val filterGroup = ChipGroup(requireContext(), null).apply { isSingleLine = true }
        filterScroll.addView(filterGroup)
        // "All" first, then every known event type.
        (listOf<String?>(null) + eventTypeInfo.keys).forEach { type ->
            val chip = (layoutInflater.inflate(R.layout.view_filter_chip, filterGroup, false) as Chip).apply {
                text = if (type == null) getString(R.string.filter_all)
                       else getString(eventTypeInfo.getValue(type).first)
                // A null `s.type` matches only the "All" chip, so exactly one chip starts checked
                // when the type is a known key.
                isChecked = s.type == type
            }
            chip.setOnClickListener {
                // `ok` is the loaded flag from the render-time snapshot, not a value read at click
                // time.
                viewModel.selectType(type, summary, ok = s.loaded)
            }
            filterGroup.addView(chip)
        }
        binding.content.addView(filterScroll)

        // Account picker row.
        val accounts = s.accounts
        val selectedAccountId = s.accountId
        // With no accounts the picker row is left out entirely.
        if (accounts.isNotEmpty()) {
            val row = kit.container()
            val container = row.parent as View
            (container.layoutParams as LinearLayout.LayoutParams).topMargin =
                dpToPx(requireContext(), 8)
            // If `accountId` is null or matches no listed account, `selected` is null and the row
            // shows the all-accounts label.
            val selected = accounts.firstOrNull { it.id == selectedAccountId }
            kit.addNavRow(
                row,
                getString(R.string.account),
                value = selected?.label ?: getString(R.string.all_accounts),
                onClick = createDialogOpener(summary, s),
            )
        }

        // Either filter alone counts, so a type filter with no account chosen still gives the
        // no-match surface.
        val hasActiveFilter = s.type != null || s.accountId != null
        val events = s.events

        if (events.isEmpty()) {
            val stateBinding = ListStateBinding.inflate(layoutInflater, binding.content)
            val ctrl = StateController(stateBinding)
            // Checked in priority order: a failure wins over a skeleton, which wins over no-match,
            // which wins over plain empty. For example, an unloaded state with an active filter
            // shows the skeleton.
            when {
                s.failed -> ctrl.showWarning(
                    title = getString(R.string.ws_activity_failed),
                    message = getString(R.string.ws_load_failed_message),
                    retryLabel = getString(R.string.retry),
                    action = { viewModel.retry(summary) },
                )
                !s.loaded -> ctrl.showSkeleton(rows = 5)
                hasActiveFilter -> ctrl.showSearchHint(
                    title = getString(R.string.ws_activity_no_match),
                    message = getString(R.string.ws_activity_no_match_message),
                    actionLabel = getString(R.string.ws_clear_filters),
                    action = { viewModel.clearFilters(summary) },
                )
                else -> ctrl.showEmpty(
                    icon = R.drawable.ic_history,
                    title = getString(R.string.ws_activity_empty),
                    message = getString(R.string.ws_activity_empty_message),
                )
            }
            // Returning early means an empty list never shows the load-more button or the
            // footnote.
            return
        }

        // Date-grouped log card(s).
        val zone = ZoneId.systemDefault()
        // `groupBy` keeps the order in which each date first appears, and it merges events from
        // the same day even when they are not adjacent. A `createdAt` that does not parse gives a
        // null key, shown under "—".
        events.groupBy { ev ->
            DateFormats.parseInstant(ev.createdAt)?.atZone(zone)?.toLocalDate()
        }.forEach { (date, list) ->
            kit.addSectionHeader(
                if (date != null) DateFormats.dayLabel(date, getString(R.string.today), getString(R.string.yesterday)) else "—"
            )
            val card = kit.container()
            list.forEach { ev ->
                val row = layoutInflater.inflate(R.layout.item_ws_activity_row, card, false)
                card.addView(row)
                // A null `info` means a type that is not in `eventTypeInfo`. Such a row shows the
                // raw type tag as its title and the `ic_info` icon.
                val info = eventTypeInfo[ev.type]

                // Title: type label, falling back to the raw type tag.
                val title = info?.let { getString(it.first) } ?: ev.type
                row.findViewById<TextView>(R.id.tvTitle).text = title

                row.findViewById<ImageView>(R.id.ivIcon).setImageResource(
                    info?.second ?: R.drawable.ic_info
                )

                // Subtitle: account · user · message (blank messages are skipped).
                val sub = listOfNotNull(ev.accountLabel, ev.userName, ev.message?.takeIf { it.isNotBlank() })
                    .joinToString(" · ")
                // Null parts are dropped before joining. For example, account "Main", no user and
                // message "  " gives just "Main".
                row.findViewById<TextView>(R.id.tvSub).text = sub

                // Time
                row.findViewById<TextView>(R.id.tvTime).text =
                    DateFormats.parseInstant(ev.createdAt)?.let { DateFormats.timeLabel(it) } ?: ""

                // Tile tint: error events use the danger palette.
                val (fgColor, bgColor) = when (ev.type) {
                    "error" -> R.color.danger to R.color.danger_soft
                    else -> R.color.muted_foreground to R.color.muted
                }
                val iv = row.findViewById<ImageView>(R.id.ivIcon)
                iv.imageTintList = ColorStateList.valueOf(
                    requireContext().getColor(fgColor)
                )
                row.findViewById<FrameLayout>(R.id.iconTile)
                    .backgroundTintList = ColorStateList.valueOf(
                    requireContext().getColor(bgColor)
                )
            }
        }

        // Load more
        if (s.hasNext) {
            val btn = MaterialButton(
                requireContext(), null,
                R.attr.materialButtonOutlinedStyle
            ).apply {
                setText(R.string.ws_load_more)
                minHeight = dpToPx(requireContext(), 48)
                // The button stays visible but disabled while a page is loading, which keeps a
                // second `loadMore` from being started.
                isEnabled = !s.loading
            }
            btn.click { viewModel.loadMore(summary) }
            binding.content.addView(btn)
            (btn.layoutParams as LinearLayout.LayoutParams).topMargin =
                dpToPx(requireContext(), 12)
        }

        kit.addFootnote(getString(R.string.ws_activity_footnote)).textAlignment = View.TEXT_ALIGNMENT_CENTER
    }

    /**
     * Builds the click handler that opens the account picker
     * (all accounts or a single account).
     */
    private fun createDialogOpener(
        summary: WorkspaceSummary,
        s: ActivityState,
    ): () -> Unit = {
        val labels = mutableListOf(getString(R.string.all_accounts)).apply {
            addAll((s.accounts as List<WorkspaceEventPage.AccountRef>).map { it.label ?: it.id })
        }
        val idx = s.accounts.indexOfFirst { it.id == s.accountId }.let { if (it >= 0) it + 1 else 0 }
        DialogUtils.singleChoiceList(
            requireContext(),
            getString(R.string.filter_by_account),
            labels, idx,
        ) { which -> viewModel.selectAccount(if (which == 0) null else s.accounts[which - 1].id, summary) }
    }

    /**
     * `linkedMapOf` keeps insertion order, so the chips appear in the order listed, from status to
     * error.
     */
    companion object {
        /** Event type -> (label string, icon drawable). */
        @JvmField val eventTypeInfo = linkedMapOf(
            "status" to (R.string.ws_event_status to R.drawable.ic_swap),
            "qr" to (R.string.ws_event_qr to R.drawable.ic_qr_scan),
            "scanned" to (R.string.ws_event_scanned to R.drawable.ic_check_circle),
            "created" to (R.string.ws_event_created to R.drawable.ic_add),
            "reconnect" to (R.string.ws_event_reconnect to R.drawable.ic_refresh),
            "logout" to (R.string.ws_event_logout to R.drawable.ic_leave),
            "config" to (R.string.ws_event_config to R.drawable.ic_edit),
            "session" to (R.string.ws_event_session to R.drawable.ic_smartphone),
            "error" to (R.string.ws_event_error to R.drawable.ic_warning),
        )

        /** The same event types (type -> label and icon), for the Java lambdas of the page's pickers. */
        @JvmField
        val typeLabels: LinkedHashMap<String, Pair<Int, Int>> = LinkedHashMap(eventTypeInfo)
    }

    /**
     * Only the new workspace id is forwarded. The type and account filters from this page's state
     * are not passed, and the last two arguments are null.
     */
    override fun onSummaryChanged(s: WorkspaceSummary) =
        viewModel.selectWorkspace(s.id, true, null, null)
    override fun defaultMembers() = listOf(viewModel.state)
}
