/*
 * Groups device entries into the current list and the others list, compared and hashed as a pair.
 */
package app.chat2;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceList {
    public final List current;
    public final List others;

    public DeviceList(List current, List others) {
        this.current = current;
        this.others = others;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeviceList)) {
            return false;
        }
        DeviceList deviceList = (DeviceList) obj;
        // List equality goes element by element in order, so the same devices in a different order
        // make two lists unequal.
        if (!Intrinsics.areEqual(this.current, deviceList.current)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.others, deviceList.others)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Dereferences both lists, so neither may be null when the object is hashed.
        return this.others.hashCode() + (this.current.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "DeviceList(current=" + this.current + ", others=" + this.others + ")";
    }
}
