package app.base

import com.peltato.console.model.response.WorkspaceSummary
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Keeps a workspace the workspace pages changed, joined or created in the session
 * (WorkspaceBaseFragment.removeWorkspace launches it in [viewModel]'s scope after putting it in the
 * workspace list): the current workspace is replaced by [workspace] when it is the same one, and a
 * new one becomes the current workspace (and is stored as such). [kind] mirrors the launch call;
 * there is one kind of work.
 */
class WorkspaceUpdateJob(
    private val viewModel: LoginViewModel,
    private val workspace: WorkspaceSummary,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val current = viewModel.current
        if (current.value?.id == workspace.id) {
            current.value = workspace
        } else {
            viewModel.selectWorkspace(workspace)
        }
    }
}
