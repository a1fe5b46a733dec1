/*
 * Labelled list row with a non-null key, returned by getKey for diffing, and a display text;
 * equality and hash use both fields.
 */
package app.support;

public final class PillItem extends ListItem {
    public final String key;
    public final String text;

    public PillItem(String key, String text) {
        // Only the key is null-checked.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "key");
        this.key = key;
        this.text = text;
    }

    @Override
    public final String getKey() {
        return this.key;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PillItem)) {
            return false;
        }
        PillItem pillItem = (PillItem) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.key, pillItem.key)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.text, pillItem.text)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is the key hash times 31 plus the text hash, matching the two fields that
        // equals compares.
        int hash = this.key.hashCode() * 31;
        return this.text.hashCode() + hash;
    }

    @Override
    public final String toString() {
        return u.t_2.e("Pill(key=", this.key, ", text=", this.text, ")");
    }
}
