package app.auth

import com.peltato.console.model.request.NameRequest
import com.peltato.console.model.request.UrlRequest
import kotlin.coroutines.Continuation

/**
 * A workspace text setting of [workspaceId] set to [value]: [kind] 1 renames the workspace
 * (PATCH workspaces/{id}/name), 2 (and any other) sets the CRM panel URL (PATCH
 * workspaces/{id}/crm-panel-url).
 */
class ChatSettingLambda(
    private val workspaces: ChatHolder,
    private val workspaceId: String,
    private val value: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    val kind: Int,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = when (kind) {
        1 -> workspaces.api.updateWorkspaceName(workspaceId, NameRequest(value))
        else -> workspaces.api.updateCrmPanelUrl(workspaceId, UrlRequest(value))
    }
}
