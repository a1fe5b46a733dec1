/*
 * List row wrapping one SupportMessage together with a mine flag. Its key is the message id, so
 * diffing matches rows by message. Equality also compares the flag, so toggling it rebinds the
 * same row.
 */
package app.support;

import com.peltato.console.model.response.SupportMessage;

public final class BubbleItem extends ListItem {
    public final SupportMessage message;
    public final boolean mine;

    public BubbleItem(SupportMessage supportMessage, boolean mine) {
        this.message = supportMessage;
        this.mine = mine;
    }

    @Override
    public final String getKey() {
        return this.message.getId();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BubbleItem)) {
            return false;
        }
        BubbleItem bubbleItem = (BubbleItem) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.message, bubbleItem.message)) {
            return false;
        }
        return this.mine == bubbleItem.mine;
    }

    @Override
    public final int hashCode() {
        // Combines the message hash times 31 with the flag's Boolean hash, over the same two
        // fields that equals compares.
        return Boolean.hashCode(this.mine) + (this.message.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Bubble(message=" + this.message + ", mine=" + this.mine + ")";
    }
}
