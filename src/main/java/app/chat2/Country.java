package app.chat2;

import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;

/**
 * Region and dial code held as strings. Both fields must be non-null for hashCode.
 */
public final class Country {
    public final String dialCode;
    public final String region;
    /**
     * The region's flag emoji: each letter of the region code as its regional indicator symbol
     * (offset 127397 from 'A', as CountryCodeAdapter draws it), e.g. "US" gives U+1F1FA U+1F1F8.
     */
    public final String flag;

    public Country(String region, String dialCode) {
        this.region = region;
        this.dialCode = dialCode;
        StringBuilder flagBuilder = new StringBuilder();
        for (int index = 0; index < region.length(); index++) {
            flagBuilder.appendCodePoint(Character.toUpperCase(region.charAt(index)) + 127397);
        }
        this.flag = flagBuilder.toString();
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
