package app.account;

import common.StringUtils;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * Immutable snapshot of the sign-in history screen. equals, hashCode and toString cover all six
 * fields, so a new field must be added to each of them.
 */
public final class SignInHistoryState {
    public final boolean failed;
    public final List items;
    public final boolean loaded;
    public final boolean loading;
    public final boolean moreFailed;
    public final String nextBefore;
    /** {@link #moreFailed} under the name the list's observer reads (the footer's retry). */
    public final boolean loadMoreFailed;

    public SignInHistoryState(List items, String nextBefore, boolean loaded, boolean loading, boolean failed, boolean moreFailed) {
        Intrinsics.checkNotNullParameter(items, "items");
        this.items = items;
        this.nextBefore = nextBefore;
        this.loaded = loaded;
        this.loading = loading;
        this.failed = failed;
        this.moreFailed = moreFailed;
        this.loadMoreFailed = moreFailed;
    }

    /**
     * items, nextBefore and loaded always come from the given state. loading and moreFailed always
     * come from the arguments. failed comes from the argument unless bit 16 is set.
     */
    public static SignInHistoryState copy(SignInHistoryState state, boolean loading, boolean failed, boolean moreFailed, int mask) {
        List items = state.items;
        String nextBefore = state.nextBefore;
        boolean loaded = state.loaded;
        // Bit 16 of mask keeps the failed flag of the given state.
        if ((mask & 16) != 0) {
            failed = state.failed;
        }
        state.getClass();
        Intrinsics.checkNotNullParameter(items, "items");
        return new SignInHistoryState(items, nextBefore, loaded, loading, failed, moreFailed);
    }

    /** {@link #copy} under the name the load-more action calls (Kotlin's copy$default form, same mask). */
    public static SignInHistoryState copy$default(SignInHistoryState state, boolean loading, boolean failed, boolean moreFailed, int mask) {
        return copy(state, loading, failed, moreFailed, mask);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SignInHistoryState)) {
            return false;
        }
        SignInHistoryState otherState = (SignInHistoryState) other;
        if (!Intrinsics.areEqual(this.items, otherState.items)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nextBefore, otherState.nextBefore)) {
            return false;
        }
        if (this.loaded != otherState.loaded) {
            return false;
        }
        if (this.loading != otherState.loading) {
            return false;
        }
        if (this.failed != otherState.failed) {
            return false;
        }
        return this.moreFailed == otherState.moreFailed;
    }

    @Override
    public final int hashCode() {
        int hash = this.items.hashCode() * 31;
        String nextBefore = this.nextBefore;
        // The fields are folded in the same order that equals compares them. Keep the two methods
        // in step.
        return Boolean.hashCode(this.moreFailed) + StringUtils.hashBoolean(StringUtils.hashBoolean(StringUtils.hashBoolean((hash + (nextBefore == null ? 0 : nextBefore.hashCode())) * 31, 31, this.loaded), 31, this.loading), 31, this.failed);
    }

    @Override
    public final String toString() {
        return "SignInHistoryState(items=" + this.items + ", nextBefore=" + this.nextBefore + ", loaded=" + this.loaded + ", loading=" + this.loading + ", failed=" + this.failed + ", moreFailed=" + this.moreFailed + ")";
    }

    // Set mask bits take defaults: 1 empty items, 2 no cursor, 4 loaded false, 8 loading false.
    public SignInHistoryState(ArrayList list, String nextBefore, int mask) {
        // failed and moreFailed always start false. For example, mask 63 gives empty items, no
        // cursor, loaded false and loading false. Mask 55 leaves bit 8 clear, so it gives empty
        // items, no cursor, loaded false and loading true.
        this((mask & 1) != 0 ? kotlin.collections.CollectionsKt.emptyList() : list, (mask & 2) != 0 ? null : nextBefore, (mask & 4) == 0, (mask & 8) == 0, false, false);
    }

    /** The loaded entries as the list's rows (SignInEntryItem, the adapter's item type), under the name the screen reads. */
    public final List getHistoryItems() {
        java.util.ArrayList rows = new java.util.ArrayList(this.items.size());
        for (Object entry : this.items) {
            rows.add(new SignInEntryItem((com.peltato.console.model.response.SignInEntry) entry));
        }
        return rows;
    }

    /** The message to show for a failed load, as a string resource; null when nothing failed. */
    public final Integer getErrorCode() {
        return this.failed ? Integer.valueOf(com.peltato.console.R.string.signin_history_failed) : null;
    }
}
