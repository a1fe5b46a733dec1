/*
 * Ticket list state holding the loaded tickets, a nullable cursor for the next page and a
 * loadingMore flag, with value equality over all three.
 */
package app.support;

import java.util.List;

public final class LoadedTickets extends Role {
    public final List tickets;
    public final String nextCursor;
    public final boolean loadingMore;

    public LoadedTickets(List list, String str, boolean loadingMore) {
        this.tickets = list;
        this.nextCursor = str;
        this.loadingMore = loadingMore;
    }

    /**
     * Builds a new instance that reuses the source's tickets list and cursor and changes only
     * loadingMore. The source's list must be non-null.
     */
    public static LoadedTickets withLoadingMore(LoadedTickets loadedTickets, boolean loadingMore) {
        List list = loadedTickets.tickets;
        String str = loadedTickets.nextCursor;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "tickets");
        return new LoadedTickets(list, str, loadingMore);
    }

    /**
     * Equal only to another LoadedTickets with an equal list, an equal cursor (null matches null)
     * and the same flag.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof LoadedTickets) {
                LoadedTickets loadedTickets = (LoadedTickets) obj;
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.tickets, loadedTickets.tickets) && kotlin.jvm.internal.Intrinsics.areEqual(this.nextCursor, loadedTickets.nextCursor) && this.loadingMore == loadedTickets.loadingMore) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A null cursor contributes 0. Example: list hash h with a null cursor gives (h*31 + 0)*31
        // plus the flag's hash.
        int hashCode = this.tickets.hashCode() * 31;
        String str = this.nextCursor;
        int hashCode2 = 0;
        if (str != null) {
            hashCode2 = str.hashCode();
        }
        return Boolean.hashCode(this.loadingMore) + ((hashCode + hashCode2) * 31);
    }

    @Override
    public final String toString() {
        return a3.b_2.n(new StringBuilder("Loaded(tickets=").append(this.tickets).append(", nextCursor=").append(this.nextCursor).append(", loadingMore="), this.loadingMore, ")");
    }
}
