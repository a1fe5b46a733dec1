package app.workspace

import kotlin.coroutines.Continuation

/**
 * A workspace text setting saved as a view-model update, in the form the Java pages build it:
 * [kind] 0 renames workspace [workspaceId] to [value] ([renameWorkspace]), any other kind sets its
 * CRM panel URL ([updateWorkspaceCrm]; blank turns the panel off).
 */
class RenameWorkspaceCoroutine(
    private val kind: Int,
    private val viewModel: WorkspaceSettingsViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val value: String,
    private val workspaceId: String,
) : suspend () -> Unit {
    /** The same update built from the view model as the CRM edit page declares it (workspace.WorkspaceViewModel). */
    constructor(
        kind: Int,
        viewModel: workspace.WorkspaceViewModel,
        completion: Continuation<*>?,
        value: String,
        workspaceId: String,
    ) : this(kind, viewModel as WorkspaceSettingsViewModel, completion, value, workspaceId)

    override suspend fun invoke() {
        when (kind) {
            0 -> renameWorkspace(viewModel, value, workspaceId)
            else -> updateWorkspaceCrm(viewModel, value, workspaceId)
        }
    }
}
