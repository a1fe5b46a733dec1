/*
 * Holds a group member's display label, optional subtitle and optional phone, with value equality.
 */
package app.chatdetails;

import kotlin.jvm.internal.Intrinsics;

public final class MemberText {
    public final String label;
    public final String sub;
    public final String phone;
    /** {@link #label} and {@link #sub} as the member row's title and subtitle. */
    public final String title;
    public final String subtitle;

    public MemberText(String label, String sub, String phone) {
        // label is the only required field; sub and phone may be null.
        Intrinsics.checkNotNullParameter(label, "label");
        this.label = label;
        this.sub = sub;
        this.phone = phone;
        this.title = label;
        this.subtitle = sub;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        MemberText other = object instanceof MemberText ? (MemberText)object : null;
        if (other == null) return false;
        // title and subtitle copy label and sub, so leaving them out of equals and hashCode keeps
        // the two methods consistent.
        if (!Intrinsics.areEqual(this.label, other.label)) return false;
        if (!Intrinsics.areEqual(this.sub, other.sub)) return false;
        if (!Intrinsics.areEqual(this.phone, other.phone)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int h = this.label.hashCode();
        String s1 = this.sub;
        // Example: label "a" with a null sub and phone gives (97*31+0)*31+0 = 93217.
        int s0 = (h * 31 + (s1 == null ? 0 : s1.hashCode())) * 31;
        String s2 = this.phone;
        return s0 + (s2 == null ? 0 : s2.hashCode());
    }

    @Override
    public final String toString() {
        return a3.b_2.m(u.t_2.f("MemberText(label=", this.label, ", sub=", this.sub, ", phone="), this.phone, ")");
    }
}
