/*
 * A stateless send restriction with one shared INSTANCE. Any Offline equals any other, hashCode is
 * a fixed constant, and toString returns just the name.
 */
package app.chat3;

import app.device.SendRestriction;

public final class Offline extends SendRestriction {
    public static final Offline INSTANCE = new Offline();

    public Offline() {
        super(0);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Offline)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 1769235256;
    }

    @Override
    public String toString() {
        return "Offline";
    }
}
