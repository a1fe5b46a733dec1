/*
 * Account event reporting that the outbound item outboundId was deleted for accountId. Two
 * instances are equal when both ids match.
 */
package app.chat.realtime;

import java.util.Objects;

public final class OutboundDeleted implements AccountEvent {

    public final String accountId;

    public final String outboundId;

    public OutboundDeleted(String accountId, String outboundId) {
        this.accountId = accountId;
        this.outboundId = outboundId;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OutboundDeleted)) {
            return false;
        }
        OutboundDeleted other = (OutboundDeleted) o;
        return Objects.equals(accountId, other.accountId) && Objects.equals(outboundId, other.outboundId);
    }

    @Override
    public final int hashCode() {
        // Multiplies accountId's hash by 31 and adds outboundId's hash. Neither id may be null
        // when the event is hashed.
        return accountId.hashCode() * 31 + outboundId.hashCode();
    }

    @Override
    public final String toString() {
        return "OutboundDeleted(accountId=" + accountId + ", outboundId=" + outboundId + ")";
    }

}
