/*
 * Carries an optional description change: has says whether a value is present, and value holds it,
 * which may be null.
 */
package app.chat2;

import kotlin.jvm.internal.Intrinsics;

public final class DescriptionPatch {
    public final boolean has;
    public final String value;

    /**
     * The default means no change: has false and value null.
     */
    public DescriptionPatch() {
        this(false, null);
    }

    public DescriptionPatch(boolean has, String value) {
        this.has = has;
        this.value = value;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof DescriptionPatch) {
                DescriptionPatch other = (DescriptionPatch) o;
                // has takes part in equality, so a patch that sets the description to null, (true,
                // null), differs from the empty patch (false, null).
                if (this.has == other.has && Intrinsics.areEqual(this.value, other.value)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = Boolean.hashCode(this.has) * 31;
        String str = this.value;
        return result + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        return "DescriptionPatch(has=" + this.has + ", value=" + this.value + ")";
    }
}
