/*
 * Account event stating whether the item identified by wid is pinned or unpinned for accountId.
 * Equality covers all three fields.
 */
package app.chat.realtime;

import java.util.Objects;

public final class Pinned implements AccountEvent {

    public final String accountId;

    public final String wid;

    public final boolean pinned;

    public Pinned(String accountId, String wid, boolean pinned) {
        this.accountId = accountId;
        this.wid = wid;
        this.pinned = pinned;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Pinned)) {
            return false;
        }
        Pinned other = (Pinned) o;
        // A pin and an unpin of the same wid are not equal, because the flag is compared.
        return Objects.equals(accountId, other.accountId) && Objects.equals(wid, other.wid) && pinned == other.pinned;
    }

    @Override
    public final int hashCode() {
        // Hashes accountId, then wid, then the flag, multiplying by 31 at each step. accountId and
        // wid must be non-null.
        int result = accountId.hashCode();
        result = result * 31 + wid.hashCode();
        return result * 31 + Boolean.hashCode(pinned);
    }

    @Override
    public final String toString() {
        return "Pinned(accountId=" + accountId + ", wid=" + wid + ", pinned=" + pinned + ")";
    }

}
