/*
 * A send restriction carrying one long until-time; two instances are equal exactly when their
 * untilMs values match, and hashCode and toString come from that value alone.
 */
package app.chat3;

import app.device.SendRestriction;

public final class Cooldown extends SendRestriction {
    public final long untilMs;

    public Cooldown(long j) {
        super(0);
        this.untilMs = j;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof Cooldown) && this.untilMs == ((Cooldown) obj).untilMs;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.untilMs);
    }

    @Override
    public String toString() {
        return "Cooldown(untilMs=" + this.untilMs + ")";
    }
}
