package picker;

import java.util.Locale;

import app.account.CountryCodeAdapter;
import app.account.CountrySearch;
import app.ui.binding.FactRowBinding;

/**
 * The click and visibility helpers of {@link app.ui.click.ClickBinder}, with the country picker's
 * search, under the name the mobile-number screen's country sheet imports.
 */
public final class ClickBinder extends app.ui.click.ClickBinder {

    private ClickBinder() {
    }

    /** Filters the country list for the typed query ({@link CountrySearch#filter}). */
    public static void filterCountries(Locale locale, CountryCodeAdapter adapter, FactRowBinding binding, String query) {
        CountrySearch.filter(locale, adapter, binding, query);
    }
}
