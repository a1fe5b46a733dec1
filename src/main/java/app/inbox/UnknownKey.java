/*
 * Singleton ViewUtils key for an unknown value; every UnknownKey equals every other.
 */
package app.inbox;

import app.account2.ViewUtils;

public final class UnknownKey extends ViewUtils {
    public static final UnknownKey INSTANCE = new UnknownKey();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof UnknownKey;
    }

    @Override
    public final int hashCode() {
        // A fixed hash stays consistent with equals, since all instances are equal.
        return 1426545995;
    }

    @Override
    public final String toString() {
        return "Unknown";
    }
}
