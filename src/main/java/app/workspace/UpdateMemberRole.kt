/*
 * Applies a member's new role to the in-memory member list and reports it; this code makes no
 * request.
 */
package app.workspace

import com.peltato.console.model.response.WorkspaceMember

import app.ui.notice.NoticeKind
import app.avatar.PageNotice
import app.avatar.ResourceText
import com.peltato.console.R
import kotlinx.coroutines.flow.update

object WorkspaceSettingsViewModel_UpdateMemberRole {

    suspend fun updateMemberRole(vm: WorkspaceSettingsViewModel, member: WorkspaceMember, newRole: String, workspaceId: String, isSelf: Boolean) {
        // Only the entry with the matching userId gets the new role; all other entries are kept as
        // they are.
        vm.membersState.update { st -> st.copy(items = st.items.map { if (it.userId != member.userId) it else it.copy(role = newRole) }) }
        // The role is compared with the exact string "admin". Dropping one's own admin role
        // updates myRole on the workspace and closes the screen, and no success notice is posted.
        if (isSelf && newRole != "admin") {
            // The current user is no longer an admin of this workspace.
            vm.emitEvent(WorkspaceSettingsViewModel.Event.UpdateWorkspace(workspaceId, true) { it.copy(myRole = newRole) })
            vm.emitEvent(WorkspaceSettingsViewModel.Event.Close)
            return
        }
        // Any role other than "admin" gets the member wording.
        val fmt = if (newRole == "admin") R.string.ws_role_now_admin else R.string.ws_role_now_member
        vm.postResult("member:${member.userId}", PageNotice(NoticeKind.SUCCESS, ResourceText(listOf(member.displayName), fmt)))
    }

}
