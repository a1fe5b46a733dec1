/*
 * Immutable state holding an optional DeviceList, exposed under two field names, plus loading and
 * failed flags. Two states are equal when list, loading and failed are equal.
 */
package app.account;

import app.chat2.DeviceList;

public final class DevicesState {
    public final DeviceList list;

    /** The list, under the name the devices screen's state collector reads it by. */
    public final DeviceList devices;
    public final boolean loading;
    public final boolean failed;

    // Bit 0 of the mask leaves the list at its default (null).
    public DevicesState(DeviceList list, int mask) {
        // Both flags start false. For example, mask 1 gives (null, false, false), while mask 0
        // keeps the given list.
        this((mask & 1) != 0 ? null : list, false, false);
    }

    /**
     * Keeps the list of state and replaces both flags, so devices follows that same list.
     */
    public static DevicesState copy(DevicesState state, boolean loading, boolean failed) {
        DeviceList list = state.list;
        return new DevicesState(list, loading, failed);
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof DevicesState) {
                DevicesState state = (DevicesState) other;
                // devices is not compared, since it always holds the same reference as list.
                if (kotlin.jvm.internal.Intrinsics.areEqual(list, state.list) && loading == state.loading && failed == state.failed) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        DeviceList list = this.list;
        // A null list hashes as 0, which matches equals treating two null lists as equal.
        int result = a3.b_2.c((list == null ? 0 : list.hashCode()) * 31, 31, loading);
        return Boolean.hashCode(this.failed) + result;
    }

    @Override
    public final String toString() {
        return a3.b_2.n(new StringBuilder("DevicesState(list=").append(list).append(", loading=").append(loading)
                .append(", failed="), failed, ")");
    }

    public DevicesState(DeviceList list, boolean loading, boolean failed) {
        this.list = list;
        this.devices = list;
        this.loading = loading;
        this.failed = failed;
    }
}
