/*
 * Wraps a single Instant as a value object; equality, hashing and the text form all come from that
 * instant.
 */
package app.chat2;

import java.time.Instant;
import kotlin.jvm.internal.Intrinsics;

public final class Ago {
    public final Instant at;

    public Ago(Instant instant) {
        this.at = instant;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Ago)) {
            return false;
        }
        Ago ago = (Ago) obj;
        if (!Intrinsics.areEqual(this.at, ago.at)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Calls hashCode on at directly, so at must be non-null to be hashed, while equals
        // compares it null-safely.
        return this.at.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Ago(at=");
        sb.append(this.at);
        sb.append(")");
        return sb.toString();
    }
}
