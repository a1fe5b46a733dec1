/*
 * A ViewUtils subtype that wraps a name text; two keys are equal when their texts are equal.
 */
package app.inbox;

import app.account2.ViewUtils;

public final class NameKey extends ViewUtils {
    public final String text;

    public NameKey(String str) {
        this.text = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NameKey) || !kotlin.jvm.internal.Intrinsics.areEqual(this.text, ((NameKey) obj).text)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // equals accepts a null text through areEqual, but hashing a null text throws
        // NullPointerException.
        return this.text.hashCode();
    }

    @Override
    public final String toString() {
        return a3.b_2.w("Name(text=", this.text, ")");
    }
}
