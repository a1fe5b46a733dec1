package app.auth

import com.peltato.console.model.response.WorkspaceSummary
import retrofit2.Response
import kotlin.coroutines.Continuation

/**
 * The workspace request WorkspaceLoader.loadWorkspace runs through Utils.executeRequest ([kind]
 * 4): GET workspaces, the user's workspaces, among which the caller looks for [workspaceId] (the
 * API has no single-workspace read; app.workspace's loadWorkspace picks it the same way).
 * [completion] mirrors the lambda's shape and is not used.
 */
class ChatCommandLambda(
    private val holder: ChatHolder,
    @Suppress("unused") private val workspaceId: String?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend () -> Response<List<WorkspaceSummary>> {
    override suspend fun invoke(): Response<List<WorkspaceSummary>> = when (kind) {
        4 -> holder.api.listWorkspaces()
        else -> throw IllegalStateException("ChatCommandLambda has no case $kind")
    }
}
