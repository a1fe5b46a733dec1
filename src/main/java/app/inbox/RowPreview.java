/*
 * Immutable value describing how a row's preview renders: its kind, optional text, media state,
 * sender and delivery tick, with field-by-field equality and hashing. The shared FN regex lets
 * contact previews pull a name out of card text.
 */
package app.inbox;

import app.account2.ViewUtils;
import com.peltato.console.model.ui.DeliveryTick;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.RegexOption;

public final class RowPreview {
    /**
     * MULTILINE makes ^ and $ match at each line of a multi-line card, and IGNORE_CASE also
     * accepts lowercase fn:; because . stops at line ends, the capture never spans lines.
     */
    public static final kotlin.text.Regex REGEX = new kotlin.text.Regex("^FN:(.+)$", kotlin.collections.SetsKt.setOf(new RegexOption[]{RegexOption.MULTILINE, RegexOption.IGNORE_CASE}));
    /**
     * The contact card's FN line (the pattern ChatMessage.parseVcard reads a card's name with);
     * group 1 is the name a contact row previews.
     */
    public static final kotlin.text.Regex OPTIONS = REGEX;
    public final RowKind kind;
    public final OutboundLogState media;
    public final ViewUtils sender;
    public final DeliveryTick tick;
    public final String text;

    public RowPreview(RowKind kind, String str, OutboundLogState outboundLogState, ViewUtils viewUtils, DeliveryTick deliveryTick) {
        this.kind = kind;
        this.text = str;
        this.media = outboundLogState;
        this.sender = viewUtils;
        this.tick = deliveryTick;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RowPreview)) {
            return false;
        }
        RowPreview rowPreview = (RowPreview) obj;
        // kind, media and tick compare by reference, while text and sender use equals, which
        // tolerates null.
        return this.kind == rowPreview.kind && Intrinsics.areEqual(this.text, rowPreview.text) && this.media == rowPreview.media && Intrinsics.areEqual(this.sender, rowPreview.sender) && this.tick == rowPreview.tick;
    }

    public final int hashCode() {
        // kind is hashed without a null check, so a RowPreview built with a null kind throws from
        // hashCode even though equals still works; the other fields add 0 when null.
        int hashCode = this.kind.hashCode() * 31;
        String str = this.text;
        int hashCode2 = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        OutboundLogState outboundLogState = this.media;
        int hashCode3 = (hashCode2 + (outboundLogState == null ? 0 : outboundLogState.hashCode())) * 31;
        ViewUtils viewUtils = this.sender;
        int hashCode4 = (hashCode3 + (viewUtils == null ? 0 : viewUtils.hashCode())) * 31;
        DeliveryTick deliveryTick = this.tick;
        return hashCode4 + (deliveryTick != null ? deliveryTick.hashCode() : 0);
    }

    public final String toString() {
        return "RowPreview(kind=" + this.kind + ", text=" + this.text + ", media=" + this.media + ", sender=" + this.sender + ", tick=" + this.tick + ")";
    }

    /**
     * Defaulting constructor: media is always null, mask bit 8 drops the sender and bit 16 drops
     * the tick. For example, mask 24 gives (kind, text, null, null, null), while mask 8 keeps the
     * tick.
     */
    public RowPreview(RowKind rowKind, String str, ViewUtils viewUtils, DeliveryTick deliveryTick, int i) {
        this(rowKind, str, null, (i & 8) != 0 ? null : viewUtils, (i & 16) != 0 ? null : deliveryTick);
    }
}
