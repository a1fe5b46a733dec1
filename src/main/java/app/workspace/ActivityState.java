/*
 * Immutable state for a workspace activity page: the loaded events, the accounts they refer to,
 * the paging position, the type and account filters, and three load flags. Changes go through
 * copy, which builds a new state taking each field either from an argument or from the old state,
 * as a bit mask says. Equality, hashing and toString cover all nine fields, so two states holding
 * the same values compare equal.
 */
package app.workspace;

import kotlin.collections.CollectionsKt;
import app.util.collections.StringUtils;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityState {
    public final List<com.peltato.console.model.response.WorkspaceEvent> events;
    public final List<com.peltato.console.model.response.WorkspaceEventPage.AccountRef> accounts;
    /**
     * Whether another page can be requested; false in the starting state.
     */
    public final boolean hasNext;
    /**
     * Page number to request next; 1 in the starting state.
     */
    public final int nextPage;
    public final String type;
    public final String accountId;
    public final boolean loaded;
    public final boolean loading;
    public final boolean failed;

    /**
     * Starting state: empty events and accounts, no further page, next page 1, no type or account
     * filter, and not loaded, loading or failed.
     */
    public ActivityState() {
        this(CollectionsKt.emptyList(), CollectionsKt.emptyList(), false, 1, null, null, false, false, false);
    }

    /**
     * Each set bit in mask keeps the old field and ignores the argument: 1 events, 2 accounts, 4
     * hasNext, 8 nextPage, 16 type, 32 accountId, 64 loaded, 128 loading, 256 failed. Example:
     * mask 3 keeps both lists and takes the other seven fields from the arguments.
     */
    public static ActivityState copy(ActivityState state, List list, List list2, boolean z, int i, String str,
            String str2, boolean z2, boolean z3, boolean z4, int mask) {
        List list3 = (mask & 1) != 0 ? state.events : list;
        List list4 = (mask & 2) != 0 ? state.accounts : list2;
        boolean z5 = (mask & 4) != 0 ? state.hasNext : z;
        int i3 = (mask & 8) != 0 ? state.nextPage : i;
        String str3 = (mask & 16) != 0 ? state.type : str;
        String str4 = (mask & 32) != 0 ? state.accountId : str2;
        boolean z6 = (mask & 64) != 0 ? state.loaded : z2;
        boolean z7 = (mask & 128) != 0 ? state.loading : z3;
        boolean z8 = (mask & 256) != 0 ? state.failed : z4;
        // Throws on a null state even when the mask reads none of its fields.
        state.getClass();
        // Both lists must be non-null once the mask is applied; type and accountId may stay null.
        Intrinsics.checkNotNullParameter(list3, "events");
        Intrinsics.checkNotNullParameter(list4, "accounts");
        return new ActivityState(list3, list4, z5, i3, str3, str4, z6, z7, z8);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ActivityState)) {
            return false;
        }
        ActivityState activityState = (ActivityState) other;
        return Intrinsics.areEqual(this.events, activityState.events) &&
                Intrinsics.areEqual(this.accounts, activityState.accounts) &&
                this.hasNext == activityState.hasNext && this.nextPage == activityState.nextPage &&
                Intrinsics.areEqual(this.type, activityState.type) &&
                Intrinsics.areEqual(this.accountId, activityState.accountId) &&
                this.loaded == activityState.loaded && this.loading == activityState.loading &&
                this.failed == activityState.failed;
    }

    @Override
    public int hashCode() {
        // Fields are folded in declaration order with factor 31, the StringUtils helpers mixing in
        // the boolean and int fields; a null type or accountId adds 0, and failed is added last
        // with no further multiply.
        int hash = this.events.hashCode() * 31;
        int withHasNext = StringUtils.mixBoolean((this.accounts.hashCode() + hash) * 31, 31, this.hasNext);
        int withNextPage = StringUtils.mixInt(this.nextPage, withHasNext, 31);
        int withType = (withNextPage + (this.type == null ? 0 : this.type.hashCode())) * 31;
        int mixed = StringUtils.mixBoolean(StringUtils.mixBoolean(
                (withType + (this.accountId != null ? this.accountId.hashCode() : 0)) * 31, 31, this.loaded),
                31, this.loading);
        return Boolean.hashCode(this.failed) + mixed;
    }

    @Override
    public String toString() {
        return "ActivityState(events=" + this.events + ", accounts=" + this.accounts +
                ", hasNext=" + this.hasNext + ", nextPage=" + this.nextPage +
                ", type=" + this.type + ", accountId=" + this.accountId +
                ", loaded=" + this.loaded + ", loading=" + this.loading +
                ", failed=" + this.failed + ')';
    }

    public ActivityState(List events, List accounts, boolean hasNext, int nextPage,
            String type, String accountId,
            boolean loaded, boolean loading, boolean failed) {
        this.events = events;
        this.accounts = accounts;
        this.hasNext = hasNext;
        this.nextPage = nextPage;
        this.type = type;
        this.accountId = accountId;
        this.loaded = loaded;
        this.loading = loading;
        this.failed = failed;
    }
}
