/*
 * Wraps a single LocalDate as a value object; equality, hashing and the text form all come from
 * that date.
 */
package app.chat2;

import java.time.LocalDate;
import kotlin.jvm.internal.Intrinsics;

public final class OnDate {
    public final LocalDate date;

    public OnDate(LocalDate localDate) {
        this.date = localDate;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnDate)) {
            return false;
        }
        OnDate onDate = (OnDate) obj;
        if (!Intrinsics.areEqual(this.date, onDate.date)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Calls hashCode on date directly, so date must be non-null to be hashed, while equals
        // compares it null-safely.
        return this.date.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("OnDate(date=");
        sb.append(this.date);
        sb.append(")");
        return sb.toString();
    }
}
