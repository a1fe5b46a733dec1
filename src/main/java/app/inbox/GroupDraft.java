/*
 * Holds the fields of a group being drafted: an optional account id plus subject and participants
 * text, compared and hashed by value.
 */
package app.inbox;

public final class GroupDraft {
    public final String accountId;
    public final String subject;
    public final String participants;

    /**
     * An empty draft has no account and blank subject and participants.
     */
    public GroupDraft() {
        this(null, "", "");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GroupDraft)) {
            return false;
        }
        GroupDraft groupDraft = (GroupDraft) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.accountId, groupDraft.accountId) || !kotlin.jvm.internal.Intrinsics.areEqual(this.subject, groupDraft.subject) || !kotlin.jvm.internal.Intrinsics.areEqual(this.participants, groupDraft.participants)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode;
        String str = this.accountId;
        // A null accountId adds 0, so drafts without an account still hash.
        if (str == null) {
            hashCode = 0;
        } else {
            hashCode = str.hashCode();
        }
        return this.participants.hashCode() + a3.b_2.d(this.subject, hashCode * 31, 31);
    }

    @Override
    public final String toString() {
        return a3.b_2.m(u.t_2.f("GroupDraft(accountId=", this.accountId, ", subject=", this.subject, ", participants="), this.participants, ")");
    }

    public GroupDraft(String str, String str2, String str3) {
        // Only subject and participants are required; checkNotNullParameter throws if either is
        // null, while accountId may be null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str2, "subject");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str3, "participants");
        this.accountId = str;
        this.subject = str2;
        this.participants = str3;
    }
}
