package app.workspace

import com.peltato.console.model.response.WorkspaceAccount
import kotlin.coroutines.Continuation

/*
 * Workspace updates in the form the Java page actions build them (view model first, a completion
 * slot that is unused), run by WorkspaceSettingsViewModel.updateSetting.
 */

/**
 * Saves which members see [account] (AccountAccessSaveAction): [userIds] become its assignees in
 * [workspaceId]; [addedNames] and [accountTitle] shape the success banner
 * ([requestWorkspaceMembers]).
 */
class WorkspaceRequestCoroutine(
    private val viewModel: WorkspaceSettingsViewModel,
    private val workspaceId: String,
    private val account: WorkspaceAccount,
    private val userIds: Collection<*>,
    private val addedNames: Collection<*>,
    private val accountTitle: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend () -> Unit {
    override suspend fun invoke() {
        requestWorkspaceMembers(
            viewModel,
            workspaceId,
            account,
            ArrayList(userIds.map { it.toString() }),
            ArrayList(addedNames.map { it.toString() }),
            accountTitle,
        )
    }
}

/**
 * A workspace-id update of the invite page (RotateCodeAction): [kind] 2 makes a new invite code for
 * [workspaceId]; the same operations as [InviteOperation] (0 create, 1 join, else rotate), whose
 * input is the workspace id here.
 */
class WorkspaceIdRequest(
    private val viewModel: WorkspaceSettingsViewModel,
    private val workspaceId: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend () -> Unit {
    override suspend fun invoke() {
        InviteOperation(viewModel, workspaceId, kind)()
    }
}

/**
 * Sets which accounts member [member] of [workspaceId] sees to [accountIds] (the member page's
 * access sheet): WorkspaceSettingsViewModel_UpdateMemberAccess.updateMemberAccess.
 */
class UpdateMemberAccess(
    private val viewModel: WorkspaceSettingsViewModel,
    private val member: com.peltato.console.model.response.WorkspaceMember,
    private val accountIds: Set<*>,
    private val workspaceId: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend () -> Unit {
    override suspend fun invoke() {
        WorkspaceSettingsViewModel_UpdateMemberAccess.updateMemberAccess(
            viewModel,
            member,
            accountIds.mapTo(LinkedHashSet()) { it.toString() },
            workspaceId,
        )
    }
}
