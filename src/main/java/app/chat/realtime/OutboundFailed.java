/*
 * Account event for a failed outbound item, carrying whether it expired and an optional reason
 * text. Equality covers all four fields.
 */
package app.chat.realtime;

import java.util.Objects;

public final class OutboundFailed implements AccountEvent {

    public final String outboundId;

    public final String reason;

    public final String accountId;

    public final boolean expired;

    /**
     * The parameter order (accountId, expired, outboundId, reason) differs from the field order,
     * so positional callers must pass the boolean second.
     */
    public OutboundFailed(String accountId, boolean expired, String outboundId, String reason) {
        this.accountId = accountId;
        this.outboundId = outboundId;
        this.expired = expired;
        this.reason = reason;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OutboundFailed)) {
            return false;
        }
        OutboundFailed other = (OutboundFailed) o;
        return Objects.equals(accountId, other.accountId) && Objects.equals(outboundId, other.outboundId)
                && expired == other.expired && Objects.equals(reason, other.reason);
    }

    @Override
    public final int hashCode() {
        // Hashes accountId, outboundId, expired and reason in that order with multiplier 31. Only
        // reason may be null here, in which case it contributes 0.
        int result = accountId.hashCode();
        result = result * 31 + outboundId.hashCode();
        result = result * 31 + Boolean.hashCode(expired);
        return result * 31 + (reason == null ? 0 : reason.hashCode());
    }

    @Override
    public final String toString() {
        return "OutboundFailed(accountId=" + accountId + ", outboundId=" + outboundId + ", expired=" + expired
                + ", reason=" + reason + ")";
    }

}
