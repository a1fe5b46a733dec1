/*
 * A SignInUsed subtype carrying a GroupCreatedSummary; two events are equal when their summaries
 * are equal.
 */
package app.inbox;

import app.chat2.GroupCreatedSummary;

public final class GroupCreatedEvent extends SignInUsed {
    public final GroupCreatedSummary summary;

    public GroupCreatedEvent(GroupCreatedSummary groupCreatedSummary) {
        this.summary = groupCreatedSummary;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GroupCreatedEvent) || !kotlin.jvm.internal.Intrinsics.areEqual(this.summary, ((GroupCreatedEvent) obj).summary)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses only the summary's hash, matching equals, which compares only the summary.
        return this.summary.hashCode();
    }

    @Override
    public final String toString() {
        return "GroupCreated(summary=" + this.summary + ")";
    }
}
