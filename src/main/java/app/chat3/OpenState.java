/*
 * A device state printed as "Open". Every OpenState instance equals every other and shares one
 * fixed hash code, so instances made outside INSTANCE still compare equal.
 */
package app.chat3;

import app.device.DeviceState;

/**
 * Passes 0 to the DeviceState constructor, and equality depends only on the type.
 */
public final class OpenState extends DeviceState {

    public static final OpenState INSTANCE = new OpenState();

    public OpenState() {
        super(0);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OpenState)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1027135765;
    }

    @Override
    public final String toString() {
        return "Open";
    }
}
