/*
 * An immutable snapshot of a paged contact list: the loaded items, total count, current page,
 * loading and failure flags, search text, a named-only filter and an optional workspace id. A
 * change is made by building a new instance, as copyLoading does for the two status flags. equals,
 * hashCode and toString cover every field, so two snapshots holding the same data compare equal
 * and print alike.
 */
package app.chats;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import util.StringUtils;

public final class ContactsState {
    public final boolean failed;
    public final List items;
    public final boolean loading;
    public final boolean namedOnly;
    public final int page;
    public final String search;
    public final int total;
    public final String workspaceId;

    // Default-arguments constructor: each set bit in defaults selects that field's default value.
    public ContactsState(List items, int total, int page, String search, boolean namedOnly, String workspaceId, int defaults) {
        // Example: defaults = 0x29 (1 | 8 | 0x20) gives an empty item list, loading true and an
        // empty search, and keeps the given total, page, namedOnly and workspaceId. Bit 8 sets
        // loading itself rather than choosing a default, failed is always false here, and bit 0x10
        // is never read.
        this((defaults & 1) != 0 ? CollectionsKt.emptyList() : items, (defaults & 2) != 0 ? 0 : total, (defaults & 4) != 0 ? 0 : page, (defaults & 8) != 0, false, (defaults & 0x20) != 0 ? "" : search, (defaults & 0x40) != 0 ? false : namedOnly, (defaults & 0x80) != 0 ? null : workspaceId);
    }

    /**
     * items and search are passed to Intrinsics.checkNotNullParameter, but workspaceId is not and may be null; equals
     * and hashCode both handle a null workspaceId.
     */
    public ContactsState(List items, int total, int page, boolean loading, boolean failed, String search, boolean namedOnly, String workspaceId) {
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(search, "search");
        this.items = items;
        this.total = total;
        this.page = page;
        this.loading = loading;
        this.failed = failed;
        this.search = search;
        this.namedOnly = namedOnly;
        this.workspaceId = workspaceId;
    }

    /**
     * Returns a new state with only loading and failed replaced; the same items list object,
     * counts, search and filters are passed on, so the old and new states share one list.
     */
    public static ContactsState copyLoading(ContactsState contactsState, boolean loading, boolean failed) {
        List items = contactsState.items;
        int total = contactsState.total;
        int page = contactsState.page;
        String search = contactsState.search;
        boolean namedOnly = contactsState.namedOnly;
        String workspaceId = contactsState.workspaceId;
        contactsState.getClass();
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(search, "search");
        return new ContactsState(items, total, page, loading, failed, search, namedOnly, workspaceId);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContactsState)) {
            return false;
        }
        ContactsState contactsState = (ContactsState) obj;
        if (!Intrinsics.areEqual(this.items, contactsState.items)) {
            return false;
        }
        if (this.total != contactsState.total) {
            return false;
        }
        if (this.page != contactsState.page) {
            return false;
        }
        if (this.loading != contactsState.loading) {
            return false;
        }
        if (this.failed != contactsState.failed) {
            return false;
        }
        if (!Intrinsics.areEqual(this.search, contactsState.search)) {
            return false;
        }
        if (this.namedOnly != contactsState.namedOnly) {
            return false;
        }
        if (!Intrinsics.areEqual(this.workspaceId, contactsState.workspaceId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the order equals compares them, starting from items.hashCode() * 31
        // and passing 31 to each StringUtils mix helper; a null workspaceId adds 0, so states
        // differing only by a null versus a missing id cannot arise.
        int hash = StringUtils.mixBoolean(StringUtils.mixString(this.search, StringUtils.mixBoolean(StringUtils.mixBoolean(StringUtils.mixInt(this.page, StringUtils.mixInt(this.total, this.items.hashCode() * 31, 31), 31), 31, this.loading), 31, this.failed), 31), 31, this.namedOnly);
        String workspaceId = this.workspaceId;
        return hash + (workspaceId == null ? 0 : workspaceId.hashCode());
    }

    @Override
    public final String toString() {
        return "ContactsState(items=" + this.items + ", total=" + this.total + ", page=" + this.page + ", loading=" + this.loading + ", failed=" + this.failed + ", search=" + this.search + ", namedOnly=" + this.namedOnly + ", workspaceId=" + this.workspaceId + ")";
    }
}
