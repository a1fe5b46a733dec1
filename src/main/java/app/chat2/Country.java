package app.chat2;

import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;

/**
 * Region and dial code held as strings. Both fields must be non-null for hashCode.
 */
public final class Country {
    public final String dialCode;
    public final String region;

    public Country(String region, String dialCode) {
        this.region = region;
        this.dialCode = dialCode;
    }

    /** Localized country name, or the region code when the locale has none. */
    public final String displayName(Locale locale) {
        Intrinsics.checkNotNullParameter(locale, "locale");
        // Locale.Builder.setRegion throws IllformedLocaleException for a malformed region code.
        // Codes from the table are two letters.
        String displayCountry = new Locale.Builder().setRegion(this.region).build().getDisplayCountry(locale);
        if (!kotlin.text.StringsKt.isBlank(displayCountry)) {
            return displayCountry;
        }
        return this.region;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Country)) {
            return false;
        }
        Country country = (Country) obj;
        // Same region with a different dial code is unequal.
        if (!Intrinsics.areEqual(this.region, country.region)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dialCode, country.dialCode)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.dialCode.hashCode() + (this.region.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return u.t_2.e("Country(region=", this.region, ", dialCode=", this.dialCode, ")");
    }
}
