/*
 * Wraps one message search hit as an inbox list item with value semantics: two HitItems are equal
 * exactly when their hits are equal, and the hash code is the hit's own, so equal items always
 * hash alike.
 */
package app.inbox;

import com.peltato.console.model.ui.MessageSearchHit;

import kotlin.jvm.internal.Intrinsics;

public final class HitItem extends InboxItem {
    public final MessageSearchHit hit;

    public HitItem(MessageSearchHit messageSearchHit) {
        // A null hit is rejected here, which is what lets hashCode call hit.hashCode() without a
        // null check.
        Intrinsics.checkNotNullParameter(messageSearchHit, "hit");
        this.hit = messageSearchHit;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HitItem)) {
            return false;
        }
        HitItem hitItem = (HitItem) obj;
        return Intrinsics.areEqual(this.hit, hitItem.hit);
    }

    @Override
    public final int hashCode() {
        return this.hit.hashCode();
    }

    @Override
    public final String toString() {
        return "Hit(hit=" + this.hit + ")";
    }
}
