/*
 * Pairs a count with a list of skipped account ids as an immutable value. Equality and hashing
 * cover both fields, so two notices with the same count and equal lists compare equal and hash
 * alike.
 */
package app.inbox;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MarkReadNotice {
    public final int markedCount;
    public final List<String> skippedAccountIds;

    /**
     * The list comes first and the count second, the reverse of the field order and of toString,
     * so callers must pass arguments in this order.
     */
    public MarkReadNotice(List<String> list, int i) {
        Intrinsics.checkNotNullParameter(list, "skippedAccountIds");
        this.markedCount = i;
        this.skippedAccountIds = list;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MarkReadNotice)) {
            return false;
        }
        MarkReadNotice markReadNotice = (MarkReadNotice) obj;
        return this.markedCount == markReadNotice.markedCount && Intrinsics.areEqual(this.skippedAccountIds, markReadNotice.skippedAccountIds);
    }

    public final int hashCode() {
        // Mixes both fields as count times 31 plus the list hash; for example count 2 with an
        // empty list, whose hash is 1, gives 2 * 31 + 1 = 63.
        return this.skippedAccountIds.hashCode() + (Integer.hashCode(this.markedCount) * 31);
    }

    public final String toString() {
        return "MarkReadNotice(marked=" + this.markedCount + ", skippedAccountIds=" + this.skippedAccountIds + ")";
    }
}
