/*
 * Wraps a single ZonedDateTime as a value object; equality, hashing and the text form all come
 * from it.
 */
package app.chat2;

import java.time.ZonedDateTime;
import kotlin.jvm.internal.Intrinsics;

public final class Yesterday {
    public final ZonedDateTime at;

    public Yesterday(ZonedDateTime zonedDateTime) {
        this.at = zonedDateTime;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Yesterday)) {
            return false;
        }
        Yesterday yesterday = (Yesterday) obj;
        // ZonedDateTime equality also compares offset and zone, so the same moment in two zones is
        // unequal.
        if (!Intrinsics.areEqual(this.at, yesterday.at)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Calls hashCode on at directly, so at must be non-null to be hashed.
        return this.at.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Yesterday(at=");
        sb.append(this.at);
        sb.append(")");
        return sb.toString();
    }
}
