package app.calls

import app.repository.WorkspaceRepository
import app.repository.WorkspaceRequest
import kotlin.coroutines.Continuation

/**
 * A workspace list call with its list argument, picked by [kind] as [WorkspaceRequest]: 6 sets
 * workspace [workspaceId]'s muted numbers to [values].
 */
class RepositoryRequest(
    private val repository: WorkspaceRepository,
    private val workspaceId: String,
    private val values: List<*>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? =
        WorkspaceRequest(repository, workspaceId, null, null, kind, values)()
}
