/*
 * Wraps a token string as a value type. Equality and the hash come from the string, and toString
 * shows the token as Sealed(token=...). Unlike LegacyToken there is no null check, so hashCode
 * needs a non-null token.
 */
package session;

import kotlin.jvm.internal.Intrinsics;

import text.StringUtils;

public final class SealedToken implements EventTypeTable {
    public final String token;

    public SealedToken(String token) {
        this.token = token;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SealedToken)) {
            return false;
        }
        return Intrinsics.areEqual(this.token, ((SealedToken) other).token);
    }

    @Override
    public final int hashCode() {
        return this.token.hashCode();
    }

    @Override
    public final String toString() {
        return StringUtils.concat("Sealed(token=", this.token, ")");
    }
}
