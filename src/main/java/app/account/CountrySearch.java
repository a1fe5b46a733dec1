package app.account;

import android.view.View;

import app.chat2.Countries;
import app.chat2.Country;
import app.ui.binding.FactRowBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The country picker's search (the mobile-number screen's country sheet): shows the countries
 * whose name (in the user's locale), region code or dialling code matches the typed query, or all
 * of them for a blank query, and the empty text when none matches.
 */
public final class CountrySearch {
    private CountrySearch() {
    }

    public static void filter(Locale locale, CountryCodeAdapter adapter, FactRowBinding binding, String query) {
        String term = query == null ? "" : query.trim();
        String lower = term.toLowerCase(locale);
        // "+44" and "44" both search the dialling code.
        String digits = term.startsWith("+") ? term.substring(1) : term;
        List<Country> matches = new ArrayList<>();
        for (Object item : Countries.countries) {
            Country country = (Country) item;
            if (term.isEmpty()
                    || country.displayName(locale).toLowerCase(locale).contains(lower)
                    || country.region.equalsIgnoreCase(term)
                    || (!digits.isEmpty() && country.dialCode.startsWith(digits))) {
                matches.add(country);
            }
        }
        adapter.items = matches;
        adapter.notifyDataSetChanged();
        binding.tvEmpty.setVisibility(matches.isEmpty() ? View.VISIBLE : View.GONE);
        binding.listCountries.setVisibility(matches.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
