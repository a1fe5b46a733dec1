package app.support2

/*
 * The workspace settings view model's repositories under the names it declares them with. The DI
 * graph (ServiceProvider) builds that view model from WorkspaceLoader, WorkspaceRemover,
 * AccountRepositoryHolder and WorkspaceLoader, in that order; each of the two workspace holders
 * wraps the workspace ChatHolder (the console API and the stored account list). The calls the
 * view model makes on them are in app/workspace/WorkspaceCalls.kt.
 */

/** The workspace calls (members, webhook, command, invite, tests): [WorkspaceLoader]. */
typealias WorkspaceRepository = WorkspaceLoader

/** The invite and join calls: [WorkspaceRemover]. */
typealias WorkspaceInviteRepository = WorkspaceRemover

/** The session's account source: [AccountRepositoryHolder]. */
typealias AccountRepository = AccountRepositoryHolder
