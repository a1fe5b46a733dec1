/*
 * Wraps one LocalDate as a PlaceholderMarker value whose equality, hash code and text all derive
 * from that date alone, so two instances made for the same day are equal and collapse into one
 * entry in hash-based sets or maps.
 */
package app.account;

import java.time.LocalDate;

import kotlin.jvm.internal.Intrinsics;

public final class CalendarDay implements PlaceholderMarker {
    public final LocalDate date;

    public CalendarDay(LocalDate localDate) {
        this.date = localDate;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CalendarDay)) {
            return false;
        }
        CalendarDay calendarDay = (CalendarDay) obj;
        return Intrinsics.areEqual(this.date, calendarDay.date);
    }

    @Override
    public final int hashCode() {
        return this.date.hashCode();
    }

    @Override
    public final String toString() {
        return "Day(date=" + this.date + ")";
    }
}
