/*
 * A send restriction carrying one int reason; instances are equal exactly when their reasons
 * match, and hashCode and toString are derived from that reason alone.
 */
package app.chat3;

import app.device.SendRestriction;

public final class GroupLocked extends SendRestriction {
    public final int reason;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof GroupLocked) && this.reason == ((GroupLocked) obj).reason;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.reason);
    }

    @Override
    public String toString() {
        return "GroupLocked(reason=" + this.reason + ")";
    }

    public GroupLocked(int i) {
        super(0);
        this.reason = i;
    }
}
