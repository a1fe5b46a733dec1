/*
 * A chat list row carrying an unread count. Every Unread shares the key "unread", while equality
 * and hash follow the count alone.
 */
package app.chat3;

public final class Unread extends KeyedItem {
    public final int count;

    public Unread(int i) {
        super("unread");
        this.count = i;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof Unread) && this.count == ((Unread) obj).count;
    }

    @Override
    public int hashCode() {
        return this.count;
    }

    @Override
    public String toString() {
        return "Unread(count=" + this.count + ")";
    }
}
