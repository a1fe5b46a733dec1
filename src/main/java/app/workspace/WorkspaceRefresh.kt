/*
 * Refreshes one part of the workspace page, chosen by kind: members, the workspace itself,
 * settings or the invite. Kind 1 returns the repository result to its caller. The other kinds
 * write into the view model's state flows and return Unit.
 */
package app.workspace

import app.retry.Retrier
import app.retry.RetryCondition
import app.retry.RetryDelay
import app.ui.base.Success
import com.peltato.console.model.response.WorkspaceInvite
import kotlinx.coroutines.flow.update

/**
 * Loads one resource of a workspace's detail page. Results that arrive after another workspace was selected are
 * not stored.
 */
internal class WorkspaceRefresh(
    private val viewModel: WorkspaceViewModel,
    private val workspaceId: String,
    private val kind: Int,
) {
    suspend operator fun invoke(): Any? {
        when (kind) {
            0 -> {
                // members
                val result = viewModel.workspaceRepository.listMembers(workspaceId)
                if (workspaceId == viewModel.selectedWorkspaceId) {
                    viewModel.membersState.update {
                        // Success replaces the whole state, while failure keeps the old members
                        // and only sets failed.
                        if (result is Success) MembersState(result.value) else it.copy(failed = true)
                    }
                }
            }
            1 -> return viewModel.workspaceRepository.loadWorkspace(workspaceId)
            2 -> {
                val result = viewModel.settingsRepository.load(workspaceId)
                // A failed load leaves the previous settings in place.
                if (workspaceId == viewModel.selectedWorkspaceId && result is Success) {
                    viewModel.settingsState.value = result.value
                }
            }
            else -> {
                // invite
                val invite =
                    Retrier.retry(
                        { ConnectionTestAction(viewModel, workspaceId, 0)() },
                        RetryCondition.INVITE,
                        RetryDelay(2),
                    ) as WorkspaceInvite?
                if (workspaceId == viewModel.selectedWorkspaceId) {
                    // When rotate is enabled, the loaded invite is not used and no patch is
                    // emitted.
                    if (viewModel.isEnabled("rotate")) {
                        viewModel.inviteState.value = InviteState(3, false)
                    } else {
                        // A null invite comes from the kind-0 action's failure result, so only a
                        // loaded invite is patched.
                        if (invite != null) {
                            viewModel.emitEvent(WorkspacePatch(workspaceId, false, InvitePatch(viewModel, invite, 0)))
                        }
                        // The second argument is true exactly when no invite was loaded.
                        viewModel.inviteState.value = InviteState(1, invite == null)
                    }
                }
            }
        }
        return Unit
    }
}
