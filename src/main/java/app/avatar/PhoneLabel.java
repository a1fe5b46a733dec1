package app.avatar;

import kotlin.jvm.internal.Intrinsics;

/**
 * A MentionLabel that holds a digit string. Equality and hash code depend only on digits, so two
 * labels for the same number compare equal. toString prints the label as Phone(digits=...).
 */
public final class PhoneLabel extends MentionLabel {
    public final String digits;

    public PhoneLabel(String str) {
        this.digits = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (!(obj instanceof PhoneLabel)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.digits, ((PhoneLabel) obj).digits)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Throws NullPointerException when digits is null, whereas equals accepts a null value.
        return this.digits.hashCode();
    }

    @Override
    public final String toString() {
        return a3.b_2.w("Phone(digits=", this.digits, ")");
    }
}
