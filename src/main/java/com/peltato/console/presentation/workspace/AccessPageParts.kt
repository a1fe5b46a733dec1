package com.peltato.console.presentation.workspace

import android.app.Dialog
import android.view.View
import android.widget.TextView
import app.avatar.initials
import app.ui.binding.GatewayRowBinding
import app.ui.binding.SelectSheetBinding
import app.workspace.WorkspaceBaseFragment
import app.workspace.WorkspaceBaseFragment2
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.peltato.console.R
import com.peltato.console.model.response.WorkspaceMember
import java.util.WeakHashMap

/*
 * The access tab's assign sheet and page helpers (AccountAccessFragment): a bottom sheet listing
 * the members that can be given an account, with a save bar that reports the selection.
 */

/** A member the assign sheet offers; an [isActive] one is always included and cannot be unticked. */
data class AssignOption(val id: String, val name: String, val isActive: Boolean)

/** What the assign sheet gives members access to. */
sealed class AssignItem {
    abstract val id: String
    abstract val label: String
    abstract val options: List<AssignOption>

    /** An account of the workspace, with the members that can be assigned to it. */
    data class Account(
        override val id: String,
        override val label: String,
        override val options: List<AssignOption>,
    ) : AssignItem()
}

/** The assign sheet of workspace [workspaceId] for [item]. */
class AssignPage(val workspaceId: String, val item: AssignItem)

/** The open sheets and what each one shows. */
private class OpenSheet(val page: AssignPage, val dialog: Dialog)

private val openSheets = WeakHashMap<SelectSheetBinding, OpenSheet>()

/** The initials circle of a member row. */
val GatewayRowBinding.initials: TextView
    get() = initialText

/** The line under the sheet's list, which tells what a save would change. */
val SelectSheetBinding.footnote: TextView
    get() = footerText

fun WorkspaceBaseFragment2.assignPage(workspaceId: String, item: AssignItem) = AssignPage(workspaceId, item)

/**
 * Opens [page] as a bottom sheet titled with the item's label; [setup] adds its save bar. The
 * sheet is dismissed with the page's view.
 */
@Suppress("UNCHECKED_CAST")
fun WorkspaceBaseFragment2.navigateSettingsPage(page: AssignPage, setup: (SelectSheetBinding) -> Unit) {
    val sheet = SelectSheetBinding.inflate(layoutInflater)
    val dialog = BottomSheetDialog(requireContext())
    dialog.setContentView(sheet.root)
    sheet.title.text = page.item.label
    sheet.subtitle.visibility = View.GONE
    sheet.footerText.visibility = View.GONE
    sheet.cancelButton.setOnClickListener { dialog.dismiss() }
    dialog.setOnDismissListener { openSheets.remove(sheet) }
    openSheets[sheet] = OpenSheet(page, dialog)
    (dialogs as MutableList<Any?>).add(dialog)
    setup(sheet)
    dialog.show()
}

/**
 * Fills [sheet] with a tickable row per member option, the currently assigned ones ticked, and a
 * [saveLabel] button. Every change calls [onChange] with the rows and the selection; saving hands
 * the selected ids (a List<String>) to [onSave] and closes the sheet.
 */
@Suppress("UNUSED_PARAMETER")
fun WorkspaceBaseFragment2.addSaveBar(
    sheet: SelectSheetBinding,
    saveLabel: String,
    subtitle: String,
    workspaceId: String,
    tabKey: String?,
    controlKey: String,
    onSave: (Any?) -> Unit,
    onChange: (List<Pair<WorkspaceMember, GatewayRowBinding>>, Set<String>) -> Unit,
) {
    val open = openSheets[sheet] ?: return
    val item = open.page.item
    val viewModel = settingsViewModel()
    sheet.subtitle.text = subtitle
    sheet.subtitle.visibility = View.VISIBLE
    sheet.saveButton.text = saveLabel
    val members = viewModel.membersFlow.value.items.associateBy { it.userId }
    val assigned = viewModel.accountsFlow.value.items.firstOrNull { it.id == item.id }?.assignedUserIds.orEmpty()
    val selected = LinkedHashSet<String>()
    item.options.forEach { if (it.isActive || it.id in assigned) selected += it.id }
    val rows = ArrayList<Pair<WorkspaceMember, GatewayRowBinding>>()
    for (option in item.options) {
        val member = members[option.id] ?: continue
        val row = GatewayRowBinding.inflate(layoutInflater, sheet.membersContainer, false)
        row.nameText.text = option.name
        row.initialText.text = initials(option.name)
        row.initialText.visibility = View.VISIBLE
        row.checkBox.visibility = View.VISIBLE
        row.checkBox.isEnabled = !option.isActive
        row.root.setOnClickListener {
            if (option.isActive) return@setOnClickListener
            if (!selected.remove(option.id)) selected += option.id
            onChange(rows, selected.toSet())
        }
        sheet.membersContainer.addView(row.root)
        rows += member to row
    }
    sheet.saveButton.setOnClickListener {
        // The busy flag of controlKey is set by the save itself (the view model's pending keys).
        onSave(selected.toList())
        open.dialog.dismiss()
    }
    onChange(rows, selected.toSet())
}

/** A line with the workspace's name under the page title. */
fun WorkspaceBaseFragment2.showTabSubtitle() {
    val workspace = currentWorkspace() ?: return
    requireKit().addMutedFootnote(workspace.name)
}

/** The page's last result banner (filed under its tab key), closable, above its settings. */
fun WorkspaceBaseFragment2.showSettingsToggle() {
    val key = tabKey ?: return
    val viewModel = settingsViewModel()
    val banner = viewModel.results.value[key] ?: return
    requireKit().addInlineNotice(banner.build(requireContext())) { viewModel.clearResult(key) }
}

/** Opens the screen that adds an account. */
fun WorkspaceBaseFragment2.addAccountTab() = WorkspaceBaseFragment.navigateTo(this, R.id.createAccountFragment)

/** Opens the workspace's invite page. */
fun WorkspaceBaseFragment2.openInviteTab() = WorkspaceBaseFragment.navigateTo(this, R.id.workspaceInviteFragment)
