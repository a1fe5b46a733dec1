package app.base;

/**
 * The account list's name for {@link NonAdminScope}: not a global admin and no workspace chosen,
 * so the list keeps what it shows. INSTANCE is that same object, so equality checks against the
 * scope flow's values hold.
 */
public final class Idle {
    public static final NonAdminScope INSTANCE = NonAdminScope.INSTANCE;

    private Idle() {
    }
}
