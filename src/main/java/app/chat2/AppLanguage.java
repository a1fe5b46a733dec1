/*
 * Immutable value for a language: a tag, its name in that language, an optional string resource
 * for its name and a right-to-left flag. equals, hashCode and toString all use the same four
 * fields, so two instances built from equal fields are interchangeable as map or set keys.
 */
package app.chat2;

import format.Formatter2;
import kotlin.jvm.internal.Intrinsics;
import util.StringUtils;

public final class AppLanguage {
    public final String nativeName;
    public final Integer nameRes;
    public final boolean rightToLeft;
    public final String tag;

    public AppLanguage(String str, String str2, Integer num, boolean z) {
        this.tag = str;
        this.nativeName = str2;
        this.nameRes = num;
        this.rightToLeft = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppLanguage)) {
            return false;
        }
        AppLanguage other = (AppLanguage) obj;
        return Intrinsics.areEqual(this.tag, other.tag)
                && Intrinsics.areEqual(this.nativeName, other.nativeName)
                && Intrinsics.areEqual(this.nameRes, other.nameRes)
                && this.rightToLeft == other.rightToLeft;
    }

    @Override
    public final int hashCode() {
        int i;
        // tag is dereferenced here, so hashing needs a non-null tag, while equals accepts a null
        // one.
        int combineHash = StringUtils.combineHash(this.nativeName, this.tag.hashCode() * 31, 31);
        Integer num = this.nameRes;
        if (num == null) {
            i = 0;
        } else {
            i = num.hashCode();
        }
        return Boolean.hashCode(this.rightToLeft) + ((combineHash + i) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder start = Formatter2.start("AppLanguage(tag=", this.tag, ", nativeName=", this.nativeName, ", nameRes=");
        start.append(this.nameRes);
        start.append(", rightToLeft=");
        start.append(this.rightToLeft);
        start.append(")");
        return start.toString();
    }

    // Bit 4 of the mask means the name resource was left out
    public AppLanguage(String str, String str2, Integer num, int i) {
        // This constructor always leaves rightToLeft false. With i = 4 num is dropped, and with i
        // = 0 it is kept.
        this(str, str2, (i & 4) != 0 ? null : num, false);
    }
}
