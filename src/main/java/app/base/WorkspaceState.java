package app.base;

/**
 * The account list's (ConnectionsStateCollector) name for a workspace scope: {@link ScopeKey}
 * extends it, so a {@link ScopedState}, {@link Idle} ({@link NonAdminScope}) or {@link Reset}
 * ({@link NoScope}) reaches the list under this type.
 */
public interface WorkspaceState {
}
