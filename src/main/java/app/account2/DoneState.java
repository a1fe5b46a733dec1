/*
 * An Outcome that carries only a key, with value equality on that key. Two DoneState objects with
 * the same key compare equal and hash alike.
 */
package app.account2;

import a3.StringUtils;
import kotlin.jvm.internal.Intrinsics;

public final class DoneState extends Outcome {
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
        // key must be non-null here: equals tolerates null through areEqual, but this dereference
        // does not.
        return this.key.hashCode();
    }

    @Override
    public final String toString() {
        return StringUtils.concat3("Done(key=", this.key, ")");
    }
}
