/*
 * Account event reporting that the item identified by wid was removed for accountId. Two instances
 * are equal when both strings match.
 */
package app.chat.realtime;

import java.util.Objects;

public final class Removed implements AccountEvent {

    public final String accountId;

    public final String wid;

    public Removed(String accountId, String wid) {
        this.accountId = accountId;
        this.wid = wid;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Removed)) {
            return false;
        }
        Removed other = (Removed) o;
        return Objects.equals(accountId, other.accountId) && Objects.equals(wid, other.wid);
    }

    @Override
    public final int hashCode() {
        // Multiplies accountId's hash by 31 and adds wid's hash. For example, "a" (97) and "b"
        // (98) give 97*31+98 = 3105. Both must be non-null.
        return accountId.hashCode() * 31 + wid.hashCode();
    }

    @Override
    public final String toString() {
        return "Removed(accountId=" + accountId + ", wid=" + wid + ")";
    }

}
