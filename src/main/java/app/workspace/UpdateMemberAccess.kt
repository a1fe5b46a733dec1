/*
 * Brings a member's account assignments in line with a set of granted account ids, sending one
 * update for each account whose assignment actually has to change. The difference is worked out
 * from memberManageableAccounts, and then the requests run one after another. Each success is
 * mirrored locally through updateWorkspaceMembers. The first failure records an error under
 * "member:<userId>" and stops the run, and only a complete run posts the success notice.
 */
package app.workspace

import com.peltato.console.model.response.WorkspaceMember

import app.account2.executeMappedRequest
import app.ui.base.Result
import app.ui.base.Success
import app.ui.notice.NoticeKind
import app.avatar.PageNotice
import app.avatar.ResourceText
import com.peltato.console.R

object WorkspaceSettingsViewModel_UpdateMemberAccess {

    suspend fun updateMemberAccess(vm: WorkspaceSettingsViewModel, target: WorkspaceMember, granted: Set<String>, workspaceId: String) {
        // Only manageable accounts are considered, so ids in granted that are not among them are
        // ignored.
        val manageable = vm.memberManageableAccounts.value.items
        val id = target.userId
        // Accounts whose assignment of this member has to change, with their new user id lists.
        val changed = manageable.mapNotNull { account ->
            val assignedUserIds = account.assignedUserIds ?: emptyList()
            val holds = id in assignedUserIds
            val want = account.id in granted
            // Example for member u1: account A assigned [u0, u1] and not granted yields A to [u0].
            // Account B with null assignments that is granted yields B to [u1]. An account where
            // holding and wanting already match is dropped.
            when {
                holds == want -> null
                want          -> account.id to assignedUserIds + id
                else          -> account.id to assignedUserIds.filter { it != id }
            }
        }
        // The requests are sequential, so a failure leaves earlier accounts already updated. If
        // nothing changed, the loop does nothing and the success notice is still posted.
        for ((accountId, userIds) in changed) {
            val api = vm.workspaceRepository.api
            when (val r = executeMappedRequest({ api.updateAssignedUsers(workspaceId, accountId, userIds) }, true) { it.ok }) {
                is Success -> vm.updateWorkspaceMembers(accountId, userIds)
                else -> { vm.setError("member:$id", r, null); return }
            }
        }
        vm.postResult("member:$id", PageNotice(NoticeKind.SUCCESS, ResourceText(listOf(target.displayName), R.string.ws_member_access_saved)))
    }

}
