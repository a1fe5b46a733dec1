/*
 * Value type that wraps one piece of text as an InviteTarget, equal to another Label exactly when
 * the texts are equal, with a hashCode that needs non-null text.
 */
package app.chat2;

import kotlin.jvm.internal.Intrinsics;
import util.StringUtils;

public final class Label implements InviteTarget {
    public final String text;

    public Label(String str) {
        this.text = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Label)) {
            return false;
        }
        Label other = (Label) obj;
        return Intrinsics.areEqual(this.text, other.text);
    }

    @Override
    public final int hashCode() {
        return this.text.hashCode();
    }

    @Override
    public final String toString() {
        return StringUtils.concat("Label(text=", this.text, ")");
    }
}
