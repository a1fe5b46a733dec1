/*
 * Holds the state of a paged chat message list: the loaded items, whether a load is running, the
 * cursor for the next page and whether the last load failed. Changes are made by building a new
 * instance, through copy or the mask constructor, and equality covers all four fields.
 */
package app.chatdetails;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import strings.StringUtils;

public final class HistoryState {
    public final String cursor;
    public final boolean failed;
    public final List<com.peltato.console.model.ui.ChatMessage> items;
    public final boolean loading;

    public HistoryState(String cursor, List items, boolean loading, boolean failed) {
        Intrinsics.checkNotNullParameter(items, "items");
        this.items = items;
        this.loading = loading;
        this.cursor = cursor;
        this.failed = failed;
    }

    // Bit 8 of the mask keeps the current failed flag; without it the copy is marked as failed.
    public static HistoryState copy(HistoryState state, boolean loading, int mask) {
        List items = state.items;
        String cursor = state.cursor;
        // For example, copy(s, false, 0) gives a stopped, failed state, and copy(s, true, 8)
        // starts loading and keeps s.failed. Items and cursor always carry over unchanged.
        boolean failed = (mask & 8) != 0 ? state.failed : true;
        state.getClass();
        Intrinsics.checkNotNullParameter(items, "items");
        return new HistoryState(cursor, items, loading, failed);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HistoryState)) {
            return false;
        }
        HistoryState historyState = (HistoryState) other;
        if (!Intrinsics.areEqual(this.items, historyState.items)) {
            return false;
        }
        if (this.loading != historyState.loading) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cursor, historyState.cursor)) {
            return false;
        }
        return this.failed == historyState.failed;
    }

    @Override
    public final int hashCode() {
        int result = StringUtils.hashCombine(this.items.hashCode() * 31, 31, this.loading);
        String cursor = this.cursor;
        // A null cursor adds 0 to the hash.
        return Boolean.hashCode(this.failed) + ((result + (cursor == null ? 0 : cursor.hashCode())) * 31);
    }

    @Override
    public final String toString() {
        return "HistoryState(items=" + this.items + ", loading=" + this.loading + ", cursor=" + this.cursor + ", failed=" + this.failed + ")";
    }

    // Bits of the mask select defaults: 1 an empty list, 2 not loading, 4 no cursor.
    public HistoryState(int mask, String cursor, List items) {
        // For example, mask 7 gives a null cursor, an empty list and loading false, while mask 0
        // keeps both arguments and sets loading true. failed always starts false.
        this((mask & 4) != 0 ? null : cursor, (mask & 1) != 0 ? EmptyList.INSTANCE : items, (mask & 2) == 0, false);
    }
}
