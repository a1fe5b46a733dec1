/*
 * Value wrapper for a token string that is equal to another by token alone; toString prints
 * "Use(token=…)", and hashCode requires a non-null token.
 */
package app.chat2;

import kotlin.jvm.internal.Intrinsics;
import util.StringUtils;

public final class UseToken {
    public final String token;

    public UseToken(String str) {
        this.token = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UseToken)) {
            return false;
        }
        UseToken other = (UseToken) obj;
        return Intrinsics.areEqual(this.token, other.token);
    }

    @Override
    public final int hashCode() {
        return this.token.hashCode();
    }

    @Override
    public final String toString() {
        return StringUtils.concat("Use(token=", this.token, ")");
    }
}
