@file:JvmName("WorkspacePageObservers")

package app.workspace

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/*
 * The observers the workspace pages' bases list (WorkspaceBaseFragment.observeEffects and
 * WorkspaceBaseFragment2.observeRender, run through app.coroutines.SuspendFunctionReference
 * while the page's view is started).
 */

/**
 * Hands each one-off effect of the shared settings view model to the page: a patch of the shown
 * workspace is applied to the session's copy, a finished save under a key goes to
 * [WorkspaceBaseFragment.onQueryChanged] (the edit page of that key closes), a failure to
 * [WorkspaceBaseFragment.showToast], a joined or created workspace to
 * [WorkspaceBaseFragment.navigateOff], a reload asks the session for its workspaces again, and a
 * close leaves the page.
 */
suspend fun observeEffects(fragment: WorkspaceBaseFragment<*>) {
    fragment.createViewModel().eventsFlow.collect { event ->
        when (event) {
            is WorkspacePatch -> {
                val current = fragment.currentWorkspace()
                if (current != null && current.id == event.workspaceId) {
                    fragment.removeWorkspace(event.transform.invoke(current) as com.peltato.console.model.response.WorkspaceSummary)
                }
            }
            is DoneState -> fragment.onQueryChanged(event.key)
            is FailedState -> fragment.showToast(event.key, event.text)
            is JoinedState -> fragment.navigateOff(event.workspace)
            RefreshAction, ResetAction -> fragment.loginViewModel.observeSessionChanges()
            CloseAction -> fragment.navigateUp()
            else -> Unit
        }
    }
}

/**
 * Renders a workspace tab page again whenever the session's workspace, the page's result banners,
 * the running updates or the flows the page lists ([WorkspaceBaseFragment2.defaultMembers])
 * change. A new workspace first goes to [WorkspaceBaseFragment2.onSummaryChanged] (the page loads
 * its lists); with no workspace, or a non-admin on an admin-only page, the page closes.
 */
suspend fun observeRender(fragment: WorkspaceBaseFragment2) {
    val viewModel = fragment.createViewModel()
    @Suppress("UNCHECKED_CAST")
    val pageFlows = (fragment.defaultMembers() as List<Flow<*>>?).orEmpty()
    val flows: List<Flow<*>> = listOf(fragment.loginViewModel.currentWorkspace, viewModel.results, viewModel.pendingKeys) + pageFlows
    var shownId: String? = null
    combine(flows) { values -> values.size }.collect {
        val summary = fragment.currentWorkspace()
        if (summary == null || (fragment.adminOnly && !summary.isAdmin)) {
            fragment.navigateUp()
            return@collect
        }
        if (summary.id != shownId) {
            shownId = summary.id
            fragment.onSummaryChanged(summary)
        }
        fragment.setLoadingState()
        fragment.renderWorkspace(summary)
    }
}

/**
 * The workspace tab: renders the session's current workspace whenever it, the user's
 * workspace list or the running updates change. With no workspace the tab offers to create or
 * join one; otherwise it shows the workspace and the user's role, the rows that open its pages
 * (admins also get invite, access, CRM, webhook and command), and the rename (admins), switch
 * (with more than one workspace) and leave buttons.
 */
suspend fun observeHub(fragment: com.peltato.console.presentation.workspace.WorkspaceFragment) {
    val login = fragment.loginViewModel
    val viewModel = fragment.createViewModel()
    combine(login.currentWorkspace, login.workspaces, viewModel.pendingKeys, viewModel.results) { workspace, _, _, _ -> workspace }
        .collect { workspace -> renderHub(fragment, workspace) }
}

private fun renderHub(
    fragment: com.peltato.console.presentation.workspace.WorkspaceFragment,
    workspace: com.peltato.console.model.response.WorkspaceSummary?,
) {
    val binding = fragment.binding ?: return
    val rows = fragment.infoRow ?: return
    rows.clear()
    binding.saveButton.visibility =
        if (fragment.loginViewModel.workspaces.value.size > 1) android.view.View.VISIBLE else android.view.View.GONE
    if (workspace == null) {
        binding.renameButton.visibility = android.view.View.GONE
        binding.deleteButton.visibility = android.view.View.GONE
        binding.listState.root.visibility = android.view.View.VISIBLE
        app.ui.state.ListStateController(binding.listState).showEmpty(
            com.peltato.console.R.drawable.ic_tab_workspace,
            fragment.getString(com.peltato.console.R.string.ws_no_workspace),
            fragment.getString(com.peltato.console.R.string.ws_no_workspace_body),
            fragment.getString(com.peltato.console.R.string.create_workspace),
            com.peltato.console.R.drawable.ic_add,
        ) { fragment.navigateTo(com.peltato.console.R.id.workspaceCreateFragment) }
        val card = app.avatar.CardRows.getContainer(rows)
        rows.addNavRow(card, fragment.getString(com.peltato.console.R.string.join_workspace),
            iconRes = com.peltato.console.R.drawable.ic_link) {
            fragment.navigateTo(com.peltato.console.R.id.workspaceJoinFragment)
        }
        return
    }
    binding.listState.root.visibility = android.view.View.GONE
    binding.renameButton.visibility = if (workspace.isAdmin) android.view.View.VISIBLE else android.view.View.GONE
    binding.deleteButton.visibility = android.view.View.VISIBLE

    val head = rows.headerBinding()
    head.avatar.text = app.avatar.initials(workspace.name)
    head.nameText.text = workspace.name
    head.usernameText.text = fragment.getString(
        if (workspace.isAdmin) com.peltato.console.R.string.workspace_role_admin else com.peltato.console.R.string.workspace_role_member
    )
    head.adminBadge.visibility = android.view.View.GONE
    head.subtitle.visibility = android.view.View.GONE
    head.joinedRow.visibility = android.view.View.GONE
    val viewModel = fragment.createViewModel()
    viewModel.results.value["hub"]?.let { notice ->
        rows.addInlineNotice(notice.build(fragment.requireContext())) { viewModel.clearResult("hub") }
    }

    // Each row opens one workspace page (WorkspaceNavigation's kinds).
    fun page(card: android.view.ViewGroup, label: Int, icon: Int, kind: Int) {
        rows.addNavRow(card, fragment.getString(label), iconRes = icon) { WorkspaceNavigation(fragment, kind).invoke() }
    }

    rows.addSectionHeader(fragment.getString(com.peltato.console.R.string.ws_section_team))
    val team = app.avatar.CardRows.getContainer(rows)
    page(team, com.peltato.console.R.string.workspace_tab_members, com.peltato.console.R.drawable.ic_group, 0)
    if (workspace.isAdmin) {
        page(team, com.peltato.console.R.string.ws_invite_people, com.peltato.console.R.drawable.ic_person_add, 7)
        page(team, com.peltato.console.R.string.workspace_tab_access, com.peltato.console.R.drawable.ic_accounts, 5)
    }
    page(team, com.peltato.console.R.string.workspace_tab_activity, com.peltato.console.R.drawable.ic_history, 6)

    rows.addSectionHeader(fragment.getString(com.peltato.console.R.string.ws_section_settings))
    val settings = app.avatar.CardRows.getContainer(rows)
    page(settings, com.peltato.console.R.string.workspace_tab_mute, com.peltato.console.R.drawable.ic_muted, 4)
    if (workspace.isAdmin) {
        page(settings, com.peltato.console.R.string.workspace_tab_crm, com.peltato.console.R.drawable.ic_customer, 1)
        page(settings, com.peltato.console.R.string.ws_event_webhook, com.peltato.console.R.drawable.ic_link, 2)
        page(settings, com.peltato.console.R.string.ws_business_endpoint, com.peltato.console.R.drawable.ic_key, 3)
        // Whether joining needs two-factor authentication (PATCH workspaces/{id}/two-factor).
        val required = workspace.requireTwoFactor == true
        rows.addSwitchRow(
            settings,
            fragment.getString(com.peltato.console.R.string.ws_2fa_to_join),
            fragment.getString(if (required) com.peltato.console.R.string.ws_2fa_required else com.peltato.console.R.string.ws_2fa_not_required),
            required,
            !viewModel.isEnabled("twoFactor"),
        ) { checked -> viewModel.updateSetting("twoFactor", null) { RequestRunner(viewModel, workspace.id, checked, 0)() } }
    }

    rows.addSectionHeader(fragment.getString(com.peltato.console.R.string.ws_section_more))
    val more = app.avatar.CardRows.getContainer(rows)
    rows.addNavRow(more, fragment.getString(com.peltato.console.R.string.create_workspace),
        iconRes = com.peltato.console.R.drawable.ic_add) {
        fragment.navigateTo(com.peltato.console.R.id.workspaceCreateFragment)
    }
    rows.addNavRow(more, fragment.getString(com.peltato.console.R.string.join_workspace),
        iconRes = com.peltato.console.R.drawable.ic_link) {
        fragment.navigateTo(com.peltato.console.R.id.workspaceJoinFragment)
    }
}
