package app.support

import app.workspace.WorkspaceSettingsViewModel
import com.peltato.console.model.response.WorkspaceInvite
import com.peltato.console.model.response.WorkspaceMember
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.coroutineScope

/**
 * What follows a successful workspace action, as the continuation handed to the view model's
 * handleResult (called with the action's value and the caller's continuation): [kind] 2 applies
 * a rotated invite ([rotateInvite]); any other kind drops a removed member ([removeWorkspaceMember]).
 */
class WorkspaceActionContinuation(
    private val viewModel: WorkspaceSettingsViewModel,
    private val workspaceId: String,
    private val kind: Int,
) : (Any?, Continuation<Unit>) -> Any? {

    override fun invoke(value: Any?, completion: Continuation<Unit>): Any? {
        val block: suspend () -> Unit = { run(value) }
        return block.startCoroutineUninterceptedOrReturn(completion)
    }

    private suspend fun run(value: Any?) = coroutineScope {
        when (kind) {
            2 -> rotateInvite(viewModel, workspaceId, value as WorkspaceInvite)
            else -> removeWorkspaceMember(viewModel, workspaceId, value as WorkspaceMember)
        }
    }
}
