package app.base

/**
 * An entry of the workspace list [LoginViewModel] keeps for the signed-in user: a workspace
 * summary, as the workspace switcher (showWorkspaceSwitcher) reads it from `workspaces`.
 */
typealias WorkspaceListItem = com.peltato.console.model.response.WorkspaceSummary
