package app.chat3;

/** The "N unread" divider above the first message that arrived unread (BuildMessageItems). */
public final class UnreadDividerItem extends KeyedItem {
    public final int count;

    public UnreadDividerItem(int count) {
        super("unread");
        this.count = count;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof UnreadDividerItem && ((UnreadDividerItem) obj).count == count;
    }

    @Override
    public int hashCode() {
        return count;
    }
}
