/*
 * A stateless send restriction with one shared INSTANCE. Any NoAccount equals any other, hashCode
 * is a fixed constant, and toString returns just the name.
 */
package app.chat3;

import app.device.SendRestriction;

public final class NoAccount extends SendRestriction {
    public static final NoAccount INSTANCE = new NoAccount();

    public NoAccount() {
        super(0);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NoAccount)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 999857473;
    }

    @Override
    public String toString() {
        return "NoAccount";
    }
}
