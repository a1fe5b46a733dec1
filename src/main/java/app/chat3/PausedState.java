/*
 * A device state printed as "Paused". Every PausedState instance equals every other and shares one
 * fixed hash code, so instances made outside INSTANCE still compare equal.
 */
package app.chat3;

import app.device.DeviceState;

public final class PausedState extends DeviceState {

    public static final PausedState INSTANCE = new PausedState();

    public PausedState() {
        super(0);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PausedState)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -749746887;
    }

    @Override
    public final String toString() {
        return "Paused";
    }
}
