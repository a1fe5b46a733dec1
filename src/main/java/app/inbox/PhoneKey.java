/*
 * A ViewUtils subtype that wraps a string of phone digits; two keys are equal when their digits
 * are equal.
 */
package app.inbox;

import app.account2.ViewUtils;

public final class PhoneKey extends ViewUtils {
    public final String digits;

    public PhoneKey(String str) {
        this.digits = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PhoneKey) || !kotlin.jvm.internal.Intrinsics.areEqual(this.digits, ((PhoneKey) obj).digits)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // equals accepts null digits through areEqual, but hashing null digits throws
        // NullPointerException.
        return this.digits.hashCode();
    }

    @Override
    public final String toString() {
        return a3.b_2.w("Phone(digits=", this.digits, ")");
    }
}
