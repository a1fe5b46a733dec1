/*
 * Inbox list item for a section header, keyed by a single int title; equal titles make equal
 * headers with the same hash.
 */
package app.inbox;

public final class SectionHeader extends InboxItem {
    public final int title;

    /**
     * There is no range check, so any int, including 0, forms a header.
     */
    public SectionHeader(int i) {
        this.title = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof SectionHeader) {
            return this.title == ((SectionHeader) obj).title;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.title);
    }

    @Override
    public final String toString() {
        return u.t_2.c("Section(title=", this.title, ")");
    }
}
