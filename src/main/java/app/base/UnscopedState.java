package app.base;

/** {@link NonAdminScope} under the name the contacts screen compares with. */
public final class UnscopedState {
    public static final NonAdminScope INSTANCE = NonAdminScope.INSTANCE;

    private UnscopedState() {
    }
}
