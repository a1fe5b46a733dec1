/*
 * Pairs a browser name with an OS name as a DeviceLabel value, equal only when both strings match.
 */
package app.chat2;

import kotlin.jvm.internal.Intrinsics;

public final class BrowserOnOs implements DeviceLabel {
    public final String browser;
    public final String os;

    public BrowserOnOs(String browser, String os) {
        this.browser = browser;
        this.os = os;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BrowserOnOs)) {
            return false;
        }
        BrowserOnOs browserOnOs = (BrowserOnOs) obj;
        if (!Intrinsics.areEqual(this.browser, browserOnOs.browser)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.os, browserOnOs.os)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds browser in first, e.g. browser "a" (97) and os "b" (98) give 97 * 31 + 98 = 3105;
        // both fields are dereferenced, so neither may be null here.
        return this.os.hashCode() + (this.browser.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return u.t_2.e("BrowserOnOs(browser=", this.browser, ", os=", this.os, ")");
    }
}
