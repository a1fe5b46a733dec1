/*
 * Account event that links an outbound item's outboundId to the resulting waMessageId, with an
 * optional sentByName. Equality covers all four fields.
 */
package app.chat.realtime;

import java.util.Objects;

public final class OutboundSent implements AccountEvent {

    public final String waMessageId;

    public final String sentByName;

    public final String accountId;

    public final String outboundId;

    /**
     * All four parameters are strings, so swapping two ids still compiles and silently builds a
     * different event.
     */
    public OutboundSent(String accountId, String outboundId, String waMessageId, String sentByName) {
        this.accountId = accountId;
        this.outboundId = outboundId;
        this.waMessageId = waMessageId;
        this.sentByName = sentByName;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OutboundSent)) {
            return false;
        }
        OutboundSent other = (OutboundSent) o;
        return Objects.equals(accountId, other.accountId) && Objects.equals(outboundId, other.outboundId)
                && Objects.equals(waMessageId, other.waMessageId) && Objects.equals(sentByName, other.sentByName);
    }

    @Override
    public final int hashCode() {
        // Folds the three ids and then sentByName with multiplier 31. Only sentByName may be null,
        // adding 0; the ids must be present.
        int result = accountId.hashCode();
        result = result * 31 + outboundId.hashCode();
        result = result * 31 + waMessageId.hashCode();
        return result * 31 + (sentByName == null ? 0 : sentByName.hashCode());
    }

    @Override
    public final String toString() {
        return "OutboundSent(accountId=" + accountId + ", outboundId=" + outboundId + ", waMessageId=" + waMessageId
                + ", sentByName=" + sentByName + ")";
    }

}
