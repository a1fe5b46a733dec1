package app.base;

/** {@link NoScope} under the name the broadcast composer's scope collector (BroadcastComposeHandler) compares with. */
public final class AllWorkspacesScope {
    public static final NoScope INSTANCE = NoScope.INSTANCE;

    private AllWorkspacesScope() {
    }
}
