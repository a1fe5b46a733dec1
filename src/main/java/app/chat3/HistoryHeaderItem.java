package app.chat3;

/**
 * The row at the top of the chat's list (BuildMessageItems): with [anchored] false the start of
 * the loaded history; with [anchored] true the list was opened at a revealed message, and
 * [hasUnread] tells whether newer unread messages follow.
 */
public final class HistoryHeaderItem extends KeyedItem {
    public final boolean hasUnread;
    public final boolean anchored;

    public HistoryHeaderItem(boolean hasUnread, boolean anchored) {
        super("history");
        this.hasUnread = hasUnread;
        this.anchored = anchored;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof HistoryHeaderItem && ((HistoryHeaderItem) obj).hasUnread == hasUnread
                && ((HistoryHeaderItem) obj).anchored == anchored;
    }

    @Override
    public int hashCode() {
        return (hasUnread ? 2 : 0) + (anchored ? 1 : 0);
    }
}
