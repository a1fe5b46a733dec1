package app.chat3;

import java.time.LocalDate;

/** The day header above the first message of each day in the chat's list (BuildMessageItems). */
public final class DateHeaderItem extends KeyedItem {
    public final LocalDate date;

    public DateHeaderItem(LocalDate date) {
        super("date-" + date);
        this.date = date;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof DateHeaderItem && ((DateHeaderItem) obj).date.equals(date);
    }

    @Override
    public int hashCode() {
        return date.hashCode();
    }
}
