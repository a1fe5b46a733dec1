package app.repository

import com.peltato.console.model.request.NumbersRequest
import com.peltato.console.model.response.OkUnreadMute
import kotlin.coroutines.Continuation

/** The workspace calls' holder (the console API and the stored account list): [app.auth.ChatHolder]. */
typealias WorkspaceRepository = app.auth.ChatHolder

/**
 * One workspace member call, picked by [kind]: 0 removes member [userId] from workspace
 * [workspaceId] (DELETE workspaces/{id}/members/{userId}; a user leaving passes their own id) and
 * 6 (any other) sets the workspace's muted numbers to [value] (PATCH workspaces/{id}/unread-mute).
 */
class WorkspaceRequest(
    private val repository: WorkspaceRepository,
    private val workspaceId: String,
    private val userId: String?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
    private val value: List<*>? = null,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = when (kind) {
        0 -> repository.api.removeWorkspaceMember(workspaceId, userId.orEmpty())
        else -> repository.api.updateUnreadMute(workspaceId, NumbersRequest(value.orEmpty().map { it.toString() }))
    }
}

/**
 * What a successful workspace call answers, picked by [kind]: 4 the muted numbers the server now
 * holds; any other kind nothing (Unit).
 */
class WorkspaceResponseMapper(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        4 -> (value as OkUnreadMute).unreadMuteNumbers
        else -> Unit
    }
}
