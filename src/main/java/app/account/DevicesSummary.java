/*
 * Value holder pairing an optional device count with an optional SignInEntry. Either field may be
 * null, and equality, hashing and the text form all use both.
 */
package app.account;

import com.peltato.console.model.response.SignInEntry;

public final class DevicesSummary {
    public final Integer deviceCount;
    public final SignInEntry lastSignIn;

    public DevicesSummary(Integer deviceCount, SignInEntry lastSignIn) {
        this.deviceCount = deviceCount;
        this.lastSignIn = lastSignIn;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DevicesSummary)) {
            return false;
        }
        DevicesSummary summary = (DevicesSummary) other;
        // areEqual is null-safe, so two summaries with null in the same fields are equal.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(deviceCount, summary.deviceCount)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(lastSignIn, summary.lastSignIn)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Integer deviceCount = this.deviceCount;
        // Nulls count as 0, so two nulls hash to 0, and a count of 2 with a null entry gives 2 *
        // 31 = 62.
        int result = (deviceCount == null ? 0 : deviceCount.hashCode()) * 31;
        SignInEntry lastSignIn = this.lastSignIn;
        return result + (lastSignIn != null ? lastSignIn.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "DevicesSummary(deviceCount=" + deviceCount + ", lastSignIn=" + lastSignIn + ")";
    }
}
