package app.base;

/** {@link NonAdminScope} under the name the broadcast screen compares with. */
public final class GlobalScope {
    public static final NonAdminScope INSTANCE = NonAdminScope.INSTANCE;

    private GlobalScope() {
    }
}
