package app.callbacks

import app.workspace.WorkspaceSettingsViewModel
import kotlin.coroutines.Continuation

/**
 * What follows a saved workspace list ([kind] 2, the only list: the muted numbers): WorkspaceTask
 * kind 2 gives the shown workspace the list the server kept (or [ids] when it answered none) and
 * shows "Saved" under "mute", or how many numbers the server dropped; the edit page is then told
 * it is done.
 */
class MembersUpdate(
    private val viewModel: WorkspaceSettingsViewModel,
    private val workspaceId: String,
    private val ids: List<*>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(result: Any?) {
        val numbers = ((result as? List<*>) ?: ids).map { it.toString() }
        @Suppress("UNCHECKED_CAST")
        (WorkspaceTask(viewModel, workspaceId, ids, null, 2) as suspend (Any?) -> Any?)(numbers)
    }
}
