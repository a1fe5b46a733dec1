/*
 * A LoadState holding the UiText to show for a failure; equality, hash and toString follow that
 * text, so text must be non-null for hashCode to work.
 */
package app.chat3;

import app.avatar.UiText;

public final class Failed extends LoadState {
    public final UiText text;

    public Failed(UiText text) {
        this.text = text;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof Failed) && kotlin.jvm.internal.Intrinsics.areEqual(this.text, ((Failed) obj).text);
    }

    @Override
    public int hashCode() {
        return this.text.hashCode();
    }

    @Override
    public String toString() {
        return "Failed(text=" + this.text + ")";
    }
}
