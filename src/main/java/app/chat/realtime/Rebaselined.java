/*
 * Account event that names only the affected account. Two instances are equal exactly when their
 * accountId strings are equal.
 */
package app.chat.realtime;

import java.util.Objects;

public final class Rebaselined implements AccountEvent {

    public final String accountId;

    public Rebaselined(String accountId) {
        this.accountId = accountId;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Rebaselined)) {
            return false;
        }
        Rebaselined other = (Rebaselined) o;
        return Objects.equals(accountId, other.accountId);
    }

    @Override
    public final int hashCode() {
        // The hash is just accountId's own hash, so accountId must be non-null when the event is
        // hashed.
        return accountId.hashCode();
    }

    @Override
    public final String toString() {
        return "Rebaselined(accountId=" + accountId + ")";
    }

}
