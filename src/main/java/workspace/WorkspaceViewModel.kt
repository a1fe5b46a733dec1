package workspace

/**
 * The workspace settings view model as the Java workspace pages (CRM edit, join) declare it:
 * updates run one at a time per key. Implemented by app.workspace.WorkspaceSettingsViewModel.
 */
interface WorkspaceViewModel {
    /**
     * Runs [block] as the update [key]; [local] is the value shown meanwhile (null: none). A key
     * already running drops the call.
     */
    fun updateSetting(key: String, local: Boolean?, block: suspend () -> Unit)

    /**
     * [updateSetting] for the Java pages' merged update lambdas whose declared result is not Unit
     * (e.g. app.workspace.InviteOperation, a `suspend () -> Any?`): [block] is such a suspend
     * block, and its result is dropped.
     */
    @Suppress("UNCHECKED_CAST")
    fun updateSetting(key: String, local: Boolean?, block: Any) =
        updateSetting(key, local, block as suspend () -> Unit)
}
