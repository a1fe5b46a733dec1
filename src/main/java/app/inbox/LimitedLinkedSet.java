/*
 * Insertion-ordered string set with a 500-entry cap that addLimited applies by dropping the oldest
 * entry before adding once the cap is reached. contains and remove answer false for anything that
 * isn't a String, null included, without consulting the set. The mode field only changes the
 * parameter name reported when addLimited gets null; both branches otherwise behave the same.
 */
package app.inbox;

import kotlin.collections.CollectionsKt;

import java.util.LinkedHashSet;

import kotlin.jvm.internal.Intrinsics;

public final class LimitedLinkedSet extends LinkedHashSet<String> {
    public final int mode;

    public LimitedLinkedSet(int mode) {
        this.mode = mode;
    }

    @Override
    public boolean contains(Object obj) {
        switch (this.mode) {
            case 0:
                if (!(obj instanceof String)) {
                    return false;
                }
                return super.contains((String) obj);
            default:
                if (!(obj instanceof String)) {
                    return false;
                }
                return super.contains((String) obj);
        }
    }

    @Override
    public boolean remove(Object obj) {
        switch (this.mode) {
            case 0:
                if (!(obj instanceof String)) {
                    return false;
                }
                return super.remove((String) obj);
            default:
                if (!(obj instanceof String)) {
                    return false;
                }
                return super.remove((String) obj);
        }
    }

    /** Adds the value, evicting the oldest entry once 500 entries are stored. */
    public final boolean addLimited(String str) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(str, "key");
                if (size() >= 500) {
                    // LinkedHashSet iterates in insertion order, so first is the oldest entry, and
                    // re-adding an existing value doesn't move it. At the cap, adding a value
                    // already present still evicts the oldest, and add then returns false.
                    remove(CollectionsKt.first(this));
                }
                return add(str);
            default:
                Intrinsics.checkNotNullParameter(str, "wid");
                if (size() >= 500) {
                    remove(CollectionsKt.first(this));
                }
                return add(str);
        }
    }
}
