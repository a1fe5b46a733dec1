package accounts

/**
 * The handler of a loaded workspace list: ActionLambda(viewModel, 4, scope) passes the list to
 * the login view model and, when it is not empty, picks the current workspace in scope.
 */
typealias WorkspacesLoadedCallback = app.account2.ActionLambda
