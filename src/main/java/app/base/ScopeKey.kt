package app.base

/**
 * Which conversations and contacts the lists show, worked out from the user and the chosen
 * workspace (WorkspaceSuspendLambda2): [ScopedState] for one workspace (a null id for a global
 * admin with no workspace chosen), [NonAdminScope] for a user who is not a global admin and has
 * no workspace chosen (the lists keep what they show), [NoScope] with no user or no workspace
 * scoping (the lists load unscoped).
 */
interface ScopeState

/** The scope as [ScopedState] implements it; [WorkspaceState] is the account list's name for it. */
interface ScopeKey : ScopeState, WorkspaceState, WorkspaceScope

/** [ScopeState] under the name the broadcast composer's scope collector (BroadcastComposeHandler) casts to. */
interface WorkspaceScope

/** No workspace scoping: the lists load with no workspace. */
object NoScope : ScopeKey

/** Not a global admin and no workspace chosen: the lists keep what they show. */
object NonAdminScope : ScopeKey

/** The scope under the names the inbox uses. */
typealias ScopeEvent = ScopeKey

/** The inbox leaves its list as it is. */
typealias ScopeNone = NonAdminScope

/** The inbox drops its workspace scope and reloads unscoped. */
typealias ScopeReset = NoScope
