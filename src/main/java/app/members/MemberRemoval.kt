package app.members

import app.support.removeWorkspaceMember
import app.workspace.WorkspaceSettingsViewModel
import com.peltato.console.model.response.WorkspaceMember
import kotlin.coroutines.Continuation
import kotlinx.coroutines.coroutineScope

/**
 * What follows removing [member] from workspace [workspaceId]: the member leaves the members and
 * every account's access list, the member count drops and the page reports it.
 */
class MemberRemoval(
    private val viewModel: WorkspaceSettingsViewModel,
    private val workspaceId: String,
    private val member: WorkspaceMember,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(result: Any?) = coroutineScope {
        removeWorkspaceMember(viewModel, workspaceId, member)
    }
}
