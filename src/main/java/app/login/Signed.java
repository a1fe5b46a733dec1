/*
 * Auth state recording a signed-in Google account, compared and hashed by that account alone.
 */
package app.login;

import kotlin.jvm.internal.Intrinsics;

public final class Signed implements AuthState {
    public final GoogleAccount account;

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Signed)) return false;
        Signed signed = (Signed) o;
        if (!Intrinsics.areEqual(this.account, signed.account)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Reusing the account's hash keeps equal states hashing equally.
        return this.account.hashCode();
    }

    public Signed(GoogleAccount account) {
        this.account = account;
    }

    @Override
    public final String toString() {
        // String concatenation renders the account through its own toString.
        return "Signed(account=" + this.account + ")";
    }
}
