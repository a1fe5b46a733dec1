/*
 * A keyed list item with two flags, loading and hasOlder. Every instance shares the fixed key
 * "load-older", while equality and hashing depend on both flags.
 */
package app.chat3;

public final /* data */ class LoadOlderItem extends KeyedItem {
    public final boolean hasOlder;
    public final boolean loading;

    public LoadOlderItem(boolean loading, boolean hasOlder) {
        super("load-older");
        this.loading = loading;
        this.hasOlder = hasOlder;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof LoadOlderItem) {
            LoadOlderItem loadOlderItem = (LoadOlderItem) obj;
            if (this.loading == loadOlderItem.loading && this.hasOlder == loadOlderItem.hasOlder) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        // The hash is 31 * hash(loading) + hash(hasOlder), so swapping the two flag values changes
        // the result.
        int i = Boolean.hashCode(this.loading) * 31;
        return Boolean.hashCode(this.hasOlder) + i;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("LoadOlder(loading=");
        sb.append(this.loading);
        sb.append(", hasOlder=");
        sb.append(this.hasOlder);
        sb.append(")");
        return sb.toString();
    }
}
