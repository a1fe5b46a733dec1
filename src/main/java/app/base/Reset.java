package app.base;

/**
 * The account list's name for {@link NoScope}: no workspace scoping (signed out), so the list drops
 * its scope and reloads. INSTANCE is that same object, so equality checks against the scope flow's
 * values hold.
 */
public final class Reset {
    public static final NoScope INSTANCE = NoScope.INSTANCE;

    private Reset() {
    }
}
