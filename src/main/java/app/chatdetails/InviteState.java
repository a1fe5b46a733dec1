/*
 * Immutable state of an invite screen: the link, a busy flag, an optional error text, an optional
 * Needed value and three flags. The constructor also derives accountIssue from asked, null when
 * asked is null, and copies fromConflict into showIssue. equals, hashCode and toString read only
 * the seven constructor fields. copy builds a new state from a mix of arguments and old values
 * chosen by a bit mask, and the no-argument constructor gives the empty state with every field
 * null or false.
 */
package app.chatdetails;

import app.avatar.UiText;
import app.chat2.Needed;
import kotlin.jvm.internal.Intrinsics;

public final class InviteState {
    public final String link;
    public final boolean busy;
    public final UiText error;
    public final Needed asked;
    public final boolean fromConflict;
    public final boolean reconnecting;
    public final boolean fetchWhenBack;
    /** {@link #asked} as the screen shows it, and whether it stays shown ({@link #fromConflict}). */
    public final app.chatdata.AccountIssue accountIssue;
    public final boolean showIssue;

    /**
     * Every reference field is null and every flag false, so accountIssue is null and showIssue is
     * false.
     */
    public InviteState() {
        this(null, false, null, null, false, false, false);
    }

    public InviteState(String link, boolean busy, UiText error, Needed asked, boolean fromConflict, boolean reconnecting, boolean fetchWhenBack) {
        this.link = link;
        this.busy = busy;
        this.error = error;
        this.asked = asked;
        this.fromConflict = fromConflict;
        this.reconnecting = reconnecting;
        this.fetchWhenBack = fetchWhenBack;
        // AccountIssue.of runs only for a non-null asked. Because the value is computed here, copy
        // gets it recomputed from whichever asked it ends up with.
        this.accountIssue = asked != null ? app.chatdata.AccountIssue.of(asked) : null;
        this.showIssue = fromConflict;
    }

    // Each set bit in mask keeps the matching value of inviteState instead of the argument.
    public static InviteState copy(InviteState inviteState, String link, boolean busy, UiText text, Needed asked, boolean fromConflict, boolean reconnecting, boolean fetchWhenBack, int mask) {
        // Bits 1, 2, 4, 8, 16, 32 and 64 map in order to link through fetchWhenBack. For example,
        // mask 126 keeps every field except link, so the result differs from inviteState only in
        // the link argument.
        if ((mask & 1) != 0) {
            link = inviteState.link;
        }
        if ((mask & 2) != 0) {
            busy = inviteState.busy;
        }
        if ((mask & 4) != 0) {
            text = inviteState.error;
        }
        if ((mask & 8) != 0) {
            asked = inviteState.asked;
        }
        if ((mask & 16) != 0) {
            fromConflict = inviteState.fromConflict;
        }
        if ((mask & 32) != 0) {
            reconnecting = inviteState.reconnecting;
        }
        if ((mask & 64) != 0) {
            fetchWhenBack = inviteState.fetchWhenBack;
        }
        // With mask 0 no field of inviteState is read, so this call is what makes a null
        // inviteState throw.
        inviteState.getClass();
        return new InviteState(link, busy, text, asked, fromConflict, reconnecting, fetchWhenBack);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InviteState)) {
            return false;
        }
        InviteState inviteState = (InviteState) obj;
        // accountIssue and showIssue are left out because they derive from asked and fromConflict.
        if (!Intrinsics.areEqual(this.link, inviteState.link)) {
            return false;
        }
        if (this.busy != inviteState.busy) {
            return false;
        }
        if (!Intrinsics.areEqual(this.error, inviteState.error)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.asked, inviteState.asked)) {
            return false;
        }
        if (this.fromConflict != inviteState.fromConflict) {
            return false;
        }
        if (this.reconnecting != inviteState.reconnecting) {
            return false;
        }
        if (this.fetchWhenBack != inviteState.fetchWhenBack) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String link = this.link;
        int hash1 = a3.b_2.c((link == null ? 0 : link.hashCode()) * 31, 31, this.busy);
        UiText error = this.error;
        int hash2 = (hash1 + (error == null ? 0 : error.hashCode())) * 31;
        Needed needed = this.asked;
        int hashCode = (hash2 + (needed != null ? needed.hashCode() : 0)) * 31;
        int reconnecting = a3.b_2.c(a3.b_2.c(hashCode, 31, this.fromConflict), 31, this.reconnecting);
        // The last field is added without a trailing *31, and null references contribute 0. States
        // that are equal under equals hash the same, because both methods read the same seven
        // fields.
        return Boolean.hashCode(this.fetchWhenBack) + reconnecting;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("InviteState(link=");
        sb.append(this.link);
        sb.append(", busy=");
        sb.append(this.busy);
        sb.append(", error=");
        sb.append(this.error);
        sb.append(", asked=");
        sb.append(this.asked);
        sb.append(", fromConflict=");
        sb.append(this.fromConflict);
        sb.append(", reconnecting=");
        sb.append(this.reconnecting);
        sb.append(", fetchWhenBack=");
        return a3.b_2.n(sb, this.fetchWhenBack, ")");
    }
}
