/*
 * Immutable state of a list screen: the items plus loaded, loading and failed flags. Value
 * equality and toString cover all four fields. copy$default and the masked constructor fill in
 * omitted arguments according to a bit mask.
 */
package app.workspace;

import java.util.ArrayList;
import java.util.List;

import app.common.StringUtils;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class ListLoadState<T> {
    public final boolean failed;
    public final List<T> items;
    public final boolean loaded;
    public final boolean loading;

    /** Nothing loaded yet: no items and every flag false. */
    public ListLoadState() {
        this(java.util.Collections.<T>emptyList(), false, false, false);
    }

    public ListLoadState(List<T> list, boolean z10, boolean z11, boolean z12) {
        Intrinsics.checkNotNullParameter(list, "items");
        this.items = list;
        this.loaded = z10;
        this.loading = z11;
        this.failed = z12;
    }

    /**
     * Bit 1 keeps the old items, bit 4 the old loading flag and bit 8 the old failed flag, and
     * loaded is always copied from the original. For example, mask 9 with z10 true keeps items and
     * failed and sets loading to true.
     */
    public static ListLoadState copy$default(ListLoadState listLoadState, ArrayList arrayList, boolean z10, boolean z11, int i10) {
        List list = arrayList;
        if ((i10 & 1) != 0) {
            list = listLoadState.items;
        }
        boolean z12 = listLoadState.loaded;
        if ((i10 & 4) != 0) {
            z10 = listLoadState.loading;
        }
        boolean z13 = z10;
        if ((i10 & 8) != 0) {
            z11 = listLoadState.failed;
        }
        listLoadState.getClass();
        Intrinsics.checkNotNullParameter(list, "items");
        return new ListLoadState(list, z12, z13, z11);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ListLoadState)) {
            return false;
        }
        ListLoadState listLoadState = (ListLoadState) obj;
        // Items are compared with list equality, so two states whose lists hold equal contents in
        // different instances are equal.
        if (!Intrinsics.areEqual(this.items, listLoadState.items) || this.loaded != listLoadState.loaded || this.loading != listLoadState.loading || this.failed != listLoadState.failed) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.failed) + StringUtils.c(StringUtils.c(this.items.hashCode() * 31, 31, this.loaded), 31, this.loading);
    }

    public final String toString() {
        return "ListLoad(items=" + this.items + ", loaded=" + this.loaded + ", loading=" + this.loading + ", failed=" + this.failed + ")";
    }

    /**
     * Bit 1 replaces the list with an empty one and bit 2 turns loaded off. So mask 1 gives an
     * empty state with loaded true, while mask 3 gives an empty state with every flag false.
     */
    public ListLoadState(List list, int i10) {
        this((i10 & 1) != 0 ? EmptyList.INSTANCE : list, (i10 & 2) == 0, false, false);
    }
}
