/*
 * Literal text that UiText.resolve returns unchanged, without reading any resources. Equality and
 * hash code follow the string alone.
 */
package app.avatar;

import kotlin.jvm.internal.Intrinsics;

public final class RawText extends UiText {
    public final String text;

    public RawText(String str) {
        this.text = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (!(obj instanceof RawText)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.text, ((RawText) obj).text)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.text.hashCode();
    }

    @Override
    public final String toString() {
        return a3.b_2.w("Raw(text=", this.text, ")");
    }
}
