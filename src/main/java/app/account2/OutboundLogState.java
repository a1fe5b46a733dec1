/*
 * Immutable snapshot of an outbound log listing: the rows, a total count, and loading, loaded and
 * failed flags. Equality is by value over all five fields. The static copy and the secondary
 * constructor use an int bitmask, in the style of Kotlin default arguments, to choose which values
 * fall back to defaults.
 */
package app.account2;

import a3.StringUtils;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class OutboundLogState {
    public final int total;
    public final boolean loading;
    public final boolean loaded;
    public final boolean failed;
    public final List rows;

    public OutboundLogState(List list, int i2, boolean z, boolean z2, boolean z3) {
        Intrinsics.checkNotNullParameter(list, "rows");
        this.rows = list;
        this.total = i2;
        this.loading = z;
        this.loaded = z2;
        this.failed = z3;
    }

    /**
     * Mask bit 1 keeps the old rows. total is always kept, and loading and failed always come from
     * the arguments. Bit 8 keeps the old loaded flag; otherwise loaded becomes true. For example,
     * mask 1 keeps the rows but forces loaded to true, while mask 9 keeps both.
     */
    public static OutboundLogState copy(OutboundLogState outboundLogState, List list, boolean z, boolean z2, int i2) {
        if ((i2 & 1) != 0) {
            list = outboundLogState.rows;
        }
        List list2 = list;
        int i3 = outboundLogState.total;
        boolean z3 = (i2 & 8) != 0 ? outboundLogState.loaded : true;
        Intrinsics.checkNotNullParameter(list2, "rows");
        return new OutboundLogState(list2, i3, z, z3, z2);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OutboundLogState)) {
            return false;
        }
        OutboundLogState outboundLogState = (OutboundLogState) obj;
        if (!Intrinsics.areEqual(this.rows, outboundLogState.rows) || this.total != outboundLogState.total || this.loading != outboundLogState.loading || this.loaded != outboundLogState.loaded || this.failed != outboundLogState.failed) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Chains all five fields with a multiplier of 31, so any single field change normally
        // changes the hash.
        return Boolean.hashCode(this.failed) + StringUtils.mixBoolean(StringUtils.mixBoolean(StringUtils.mixInt(this.total, this.rows.hashCode() * 31, 31), 31, this.loading), 31, this.loaded);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("OutboundLogState(rows=");
        sb.append(this.rows);
        sb.append(", total=");
        sb.append(this.total);
        sb.append(", loading=");
        sb.append(this.loading);
        sb.append(", loaded=");
        sb.append(this.loaded);
        sb.append(", failed=");
        return StringUtils.appendBooleanEnd(sb, this.failed, ")");
    }

    /**
     * Bit 1 replaces rows with an empty list and bit 2 sets total to 0. loaded is true unless bit
     * 8 is set, and loading and failed always start false. For example, mask 11 gives empty rows,
     * total 0 and loaded false.
     */
    public OutboundLogState(List list, int i2, int i3) {
        this((i3 & 1) != 0 ? EmptyList.INSTANCE : list, (i3 & 2) != 0 ? 0 : i2, false, (i3 & 8) == 0, false);
    }
}
