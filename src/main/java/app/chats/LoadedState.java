/*
 * Immutable state value carrying a list of keys. Equality and hash code depend only on the list's
 * contents, so two instances holding equal lists compare equal.
 */
package app.chats;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LoadedState extends NoTarget {
    /**
     * Held as given; it is not copied here.
     */
    public final List keys;

    public LoadedState(List keys) {
        // A null list is rejected at construction, so hashCode can call keys.hashCode() without a
        // null check.
        Intrinsics.checkNotNullParameter(keys, "keys");
        this.keys = keys;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LoadedState)) {
            return false;
        }
        // Compares with the list's own equals, so order and elements both matter.
        if (!Intrinsics.areEqual(this.keys, ((LoadedState) other).keys)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.keys.hashCode();
    }

    public final String toString() {
        return "Loaded(keys=" + this.keys + ')';
    }
}
