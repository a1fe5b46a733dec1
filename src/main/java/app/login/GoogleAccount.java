/*
 * Holds the ID token from a Google sign-in, with an optional email and display name, as a value
 * that is compared and hashed over all three fields.
 */
package app.login;

import kotlin.jvm.internal.Intrinsics;

public final class GoogleAccount {

    public final String email;
    public final String idToken;
    public final String name;

    /**
     * Only idToken is checked for null. The email and the name (str) may be null and are stored as
     * given.
     */
    public GoogleAccount(String idToken, String email, String str) {
        Intrinsics.checkNotNullParameter(idToken, "idToken");
        this.idToken = idToken;
        this.email = email;
        this.name = str;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GoogleAccount)) {
            return false;
        }
        GoogleAccount googleAccount = (GoogleAccount) obj;
        return Intrinsics.areEqual(this.idToken, googleAccount.idToken) && Intrinsics.areEqual(this.email, googleAccount.email) && Intrinsics.areEqual(this.name, googleAccount.name);
    }

    public final int hashCode() {
        int hashCode = this.idToken.hashCode() * 31;
        String str = this.email;
        // A null email or name adds 0, which keeps the hash consistent with areEqual treating two
        // nulls as equal.
        int hashCode2 = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.name;
        return hashCode2 + (str2 != null ? str2.hashCode() : 0);
    }

    public final String toString() {
        StringBuilder f = u.t_2.f("GoogleAccount(idToken=", this.idToken, ", email=", this.email, ", name=");
        return a3.b_2.m(f, this.name, ")");
    }
}
