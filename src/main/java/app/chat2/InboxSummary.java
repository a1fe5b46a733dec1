/*
 * Holds three inbox counts, open, waiting and unread, as a value whose equality covers all three.
 */
package app.chat2;

public final class InboxSummary {
    public final int open;
    public final int unread;
    public final int waiting;

    /**
     * Arguments come in the order open, waiting, unread, which differs from the field declaration
     * order, so callers must pass waiting before unread.
     */
    public InboxSummary(int open, int waiting, int unread) {
        this.open = open;
        this.waiting = waiting;
        this.unread = unread;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InboxSummary)) {
            return false;
        }
        InboxSummary inboxSummary = (InboxSummary) obj;
        if (this.open != inboxSummary.open) {
            return false;
        }
        if (this.waiting != inboxSummary.waiting) {
            return false;
        }
        if (this.unread != inboxSummary.unread) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the counts in the order open, waiting, unread, the same order that equals
        // checks them in.
        return Integer.hashCode(this.unread) + a3.b_2.b(this.waiting, Integer.hashCode(this.open) * 31, 31);
    }

    @Override
    public final String toString() {
        // The text form is labelled Summary rather than InboxSummary.
        StringBuilder sb = new StringBuilder("Summary(open=");
        sb.append(this.open);
        sb.append(", waiting=");
        sb.append(this.waiting);
        sb.append(", unread=");
        return a3.b_2.l(sb, this.unread, ")");
    }
}
