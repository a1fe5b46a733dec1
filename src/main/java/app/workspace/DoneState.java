/*
 * A UiAction result that carries only a key. Its equality, hash and text form all come from that
 * key, so two Done results for the same key compare equal.
 */
package app.workspace;

import app.text.StringUtils;
import kotlin.jvm.internal.Intrinsics;

public final class DoneState extends UiAction {

    public final String key;

    public DoneState(String str) {
        this.key = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DoneState)) {
            return false;
        }
        DoneState doneState = (DoneState) obj;
        if (!Intrinsics.areEqual(this.key, doneState.key)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashing calls key.hashCode() directly, so it needs a non-null key.
        return this.key.hashCode();
    }

    @Override
    public final String toString() {
        return StringUtils.concat("Done(key=", this.key, ")");
    }
}
