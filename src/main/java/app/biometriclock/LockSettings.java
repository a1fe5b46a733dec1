/*
 * Immutable value for the lock enabled flag, the signed-in flag and the auto-lock minutes, with
 * equality, hash and text built from all three fields.
 */
package app.biometriclock;

public final class LockSettings {

    public final boolean enabled;

    public final boolean signedIn;

    // Auto-lock interval in minutes.
    public final int autoLockMinutes;

    /**
     * Minutes comes first in the parameter list, and LockSettingsFactory passes its arguments in
     * that order.
     */
    public LockSettings(int autoLockMinutes, boolean enabled, boolean signedIn) {
        this.enabled = enabled;
        this.signedIn = signedIn;
        this.autoLockMinutes = autoLockMinutes;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;

        if (!(other instanceof LockSettings)) return false;

        LockSettings otherSetting = (LockSettings) other;
        if (this.enabled != otherSetting.enabled) return false;
        if (this.signedIn != otherSetting.signedIn) return false;
        return this.autoLockMinutes == otherSetting.autoLockMinutes;

    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier hash: for enabled=true, signedIn=false, minutes=5,
        // Boolean.hashCode gives 1231 and 1237, so (1231*31+1237)*31+5 = 1221343.
        int result = Boolean.hashCode(enabled);
        result = 31 * result + Boolean.hashCode(signedIn);
        result = 31 * result + Integer.hashCode(autoLockMinutes);
        return result;
    }

    @Override
    public String toString() {
        // Prints with the prefix Setting( rather than the class name.
        return "Setting(" +
            "enabled=" + enabled +
            ", signedIn=" + signedIn +
            ", autoLockMinutes=" + autoLockMinutes +
            ')';
    }
}
