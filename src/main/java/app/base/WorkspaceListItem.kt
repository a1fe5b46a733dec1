package app.base

/**
 * An entry of the workspace list [LoginViewModel] keeps for the signed-in user. The list is only
 * filled and cleared there; nothing reads an entry's fields yet.
 */
interface WorkspaceListItem
