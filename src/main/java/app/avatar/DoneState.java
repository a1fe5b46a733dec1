/*
 * Dismiss-dialog event carrying a key, with equality, hashing and toString all based on that key
 * alone.
 */
package app.avatar;

import kotlin.jvm.internal.Intrinsics;

public final class DoneState extends DismissDialogEvent {
    public final String key;

    public DoneState(String key) {
        super();
        // A null key throws here, so hashCode never sees null.
        Intrinsics.checkNotNullParameter(key, "key");
        this.key = key;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DoneState)) {
            return false;
        }
        return Intrinsics.areEqual(this.key, ((DoneState) obj).key);
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }

    @Override
    public final String toString() {
        return a3.b_2.w("Done(key=", this.key, ")");
    }
}
