/*
 * A keyed list item for a single LocalDate; equality, hashing and toString depend only on that
 * date.
 */
package app.chat3;

import java.time.LocalDate;

public final /* data */ class DayHeaderItem extends KeyedItem {
    public final LocalDate date;

    public DayHeaderItem(LocalDate localDate) {
        // The key is "day-" followed by LocalDate's ISO yyyy-MM-dd text, so items for the same
        // date share a key.
        super("day-" + localDate);
        this.date = localDate;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DayHeaderItem)) {
            return false;
        }
        DayHeaderItem dayHeaderItem = (DayHeaderItem) obj;
        if (kotlin.jvm.internal.Intrinsics.areEqual(this.date, dayHeaderItem.date)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        return this.date.hashCode();
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Day(date=");
        sb.append(this.date);
        sb.append(")");
        return sb.toString();
    }
}
