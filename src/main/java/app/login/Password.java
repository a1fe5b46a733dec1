/*
 * Pairs an identifier with a password as a message source whose text is the identifier only, while
 * equality and hashing cover both fields.
 */
package app.login;

import kotlin.jvm.internal.Intrinsics;

public final class Password implements MessageSource {
    public final String identifier;
    public final String password;

    @Override
    public final String getText() {
        // Exposes only the identifier, never the password, as message text.
        return this.identifier;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Password)) return false;
        Password password = (Password) o;
        if (!Intrinsics.areEqual(this.identifier, password.identifier)) return false;
        if (!Intrinsics.areEqual(this.password, password.password)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines both hashes with the usual 31 multiplier: hashes 2 and 5 give 2*31+5 = 67, and
        // int overflow wraps silently.
        int i3 = ((identifier.hashCode() * 31) + password.hashCode());
        return i3;
    }

    public Password(String identifier, String password) {
        Intrinsics.checkNotNullParameter(identifier, "identifier");
        this.identifier = identifier;
        this.password = password;
    }

    @Override
    public final String toString() {
        return u.t_2.e("Password(identifier=", this.identifier, ", password=", this.password, ")");
    }
}
