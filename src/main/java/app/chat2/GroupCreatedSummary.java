/*
 * Reports the outcome of creating a group: the participant rows that were refused, plus the
 * invited count.
 */
package app.chat2;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class GroupCreatedSummary {
    public final List<participants.ParticipantRow> refused;
    public final int invited;

    public GroupCreatedSummary(List refused, int invited) {
        // A null refused list is rejected here, which lets hashCode call refused.hashCode()
        // without a check.
        Intrinsics.checkNotNullParameter(refused, "refused");
        this.refused = refused;
        this.invited = invited;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GroupCreatedSummary)) {
            return false;
        }
        GroupCreatedSummary other = (GroupCreatedSummary) o;
        if (!Intrinsics.areEqual(this.refused, other.refused)) {
            return false;
        }
        // Rows are compared with the list's own equals, in order, and the counts are compared
        // after them.
        return this.invited == other.invited;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.invited) + (this.refused.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "GroupCreatedSummary(refused=" + this.refused + ", invited=" + this.invited + ")";
    }
}
