package app.util.holder;

/**
 * Two values handed on together. The view models built by ServiceModule get their repositories
 * in one: the login repository and the preferences helper for the account screens (read back as
 * {@code first}), the chat and the account repository for the inbox.
 */
public final class MultiTypeHolder {
    public final Object first;
    public final Object second;

    public MultiTypeHolder(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
