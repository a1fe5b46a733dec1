package app.ui;

/**
 * The click and visibility helpers of {@link app.ui.click.ClickBinder}, under the name some
 * callers import; every method is inherited from there.
 */
public final class ClickBinder extends app.ui.click.ClickBinder {

    private ClickBinder() {
    }

    /** The country picker's search as the sheet's search field calls it ({@link app.account.CountrySearch#filter}). */
    public static void applySearchQuery(java.util.Locale locale, app.account.CountryCodeAdapter adapter,
            app.ui.binding.FactRowBinding binding, String query) {
        app.account.CountrySearch.filter(locale, adapter, binding, query);
    }
}
