/*
 * A MentionLabel that holds display text. Equality and hash code depend only on that text, so two
 * labels with the same string compare equal. toString prints the label as Name(text=...).
 */
package app.avatar;

import kotlin.jvm.internal.Intrinsics;

public final class NameLabel extends MentionLabel {
    public final String text;

    public NameLabel(String str) {
        this.text = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (!(obj instanceof NameLabel)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.text, ((NameLabel) obj).text)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Throws NullPointerException when text is null, whereas equals accepts a null text.
        return this.text.hashCode();
    }

    @Override
    public final String toString() {
        return a3.b_2.w("Name(text=", this.text, ")");
    }
}
