package app.callbacks

import app.avatar.BannerLevel
import app.avatar.PageNotice
import app.avatar.ResourceText
import app.workspace.DoneState
import app.workspace.WorkspacePatch
import app.workspace.WorkspaceSettingsViewModel
import com.peltato.console.R
import com.peltato.console.model.response.WorkspaceSummary
import kotlin.coroutines.Continuation

/**
 * What follows a saved workspace list ([kind] 2, the only list: the muted numbers). The shown
 * workspace takes the list the server answered (or [ids] when it answered none), the page shows
 * "Saved" under "mute" and the edit page is told it is done.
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
        viewModel.emitEvent(WorkspacePatch(workspaceId, true) { summary: Any? ->
            (summary as WorkspaceSummary).copy(unreadMuteNumbers = numbers)
        })
        viewModel.postResult("mute", PageNotice(BannerLevel.SUCCESS, ResourceText(R.string.saved)))
        viewModel.emitEvent(DoneState("mute"))
    }
}
