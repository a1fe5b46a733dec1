package app.base;

/** {@link NonAdminScope} under the name the broadcast composer's scope collector (BroadcastComposeHandler) compares with. */
public final class UnsetScope {
    public static final NonAdminScope INSTANCE = NonAdminScope.INSTANCE;

    private UnsetScope() {
    }
}
