/*
 * Immutable snapshot of an accounts list screen: the accounts, whether loading finished or failed,
 * and an optional save time. New states come from the constructors or from copy, which rebuilds a
 * state from an existing one and a replacement list under a bit mask. equals, hashCode and
 * toString cover all four fields.
 */
package app.account2;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AccountsListState {

    public final List accounts;
    public final boolean loaded;
    public final boolean failed;
    /**
     * May be null; copy carries it over unchanged, and a null value adds nothing to hashCode.
     */
    public final Long savedAt;

    /**
     * Starts with an empty list, not failed and no save time; loaded is true unless bit 2 of mask
     * is set, so mask 0 gives a loaded empty state and mask 2 an unloaded one.
     */
    public AccountsListState(int mask) {
        this(CollectionsKt.emptyList(), (mask & 2) == 0, false, null);
    }

    public AccountsListState(List accounts, boolean loaded, boolean failed, Long savedAt) {
        Intrinsics.checkNotNullParameter(accounts, "accounts");
        this.accounts = accounts;
        this.loaded = loaded;
        this.failed = failed;
        this.savedAt = savedAt;
    }

    // Bits of mask keep the current accounts (1), loaded (2) and failed (4) values
    public static AccountsListState copy(AccountsListState state, ArrayList list, int mask) {
        List accounts = list;
        if ((mask & 1) != 0) {
            accounts = state.accounts;
        }
        // A clear bit forces the flag to true rather than to a passed value; for example mask 1
        // keeps the accounts but sets both loaded and failed to true.
        boolean loaded = (mask & 2) != 0 ? state.loaded : true;
        boolean failed = (mask & 4) != 0 ? state.failed : true;
        Long savedAt = state.savedAt;
        return new AccountsListState(accounts, loaded, failed, savedAt);
    }

    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof AccountsListState)) {
            return false;
        }
        AccountsListState other = (AccountsListState) obj;
        if (!Intrinsics.areEqual(this.accounts, other.accounts)) {
            return false;
        }
        if (loaded != other.loaded) return false;
        if (failed != other.failed) return false;
        if (!Intrinsics.areEqual(savedAt, other.savedAt)) return false;
        return true;
    }

    public final int hashCode() {
        int result = accounts.hashCode();
        result = a3.b_2.c(result * 31, 31, loaded);
        result = a3.b_2.c(result, 31, failed);
        Long nullableVal = savedAt;
        if (nullableVal == null) {
            result += 0;
        } else {
            result += nullableVal.hashCode();
        }
        return result;
    }

    public final String toString() {
        return "AccountsListState(accounts=" + accounts + ", loaded=" + loaded + ", failed=" + failed + ", savedAt=" + savedAt + ")";
    }
}
