/*
 * Wraps a non-null token string as a value type. Two tokens are equal exactly when their strings
 * are, and toString shows the token as Legacy(token=...).
 */
package session;

import kotlin.jvm.internal.Intrinsics;

import text.StringUtils;

public final class LegacyToken implements EventTypeTable {
    public final String token;

    public LegacyToken(String token) {
        // Rejects a null token at construction, so hashCode can always dereference it.
        Intrinsics.checkNotNullParameter(token, "token");
        this.token = token;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LegacyToken)) {
            return false;
        }
        return Intrinsics.areEqual(this.token, ((LegacyToken) other).token);
    }

    @Override
    public final int hashCode() {
        return this.token.hashCode();
    }

    @Override
    public final String toString() {
        return StringUtils.concat("Legacy(token=", this.token, ")");
    }
}
