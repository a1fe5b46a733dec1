package app.support2;

import app.data.support.AppRepository;

public final class PreferencesHolder {
    public final AppRepository preferencesHelper;

    public PreferencesHolder(AppRepository appRepository, int i) {
        // All three cases run the same code: appRepository goes to rb.k_2.e labelled
        // preferencesHelper and is stored, whatever i is.
        switch (i) {
            case 1:
                rb.k_2.e(appRepository, "preferencesHelper");
                this.preferencesHelper = appRepository;
                break;
            case 2:
                rb.k_2.e(appRepository, "preferencesHelper");
                this.preferencesHelper = appRepository;
                break;
            default:
                rb.k_2.e(appRepository, "preferencesHelper");
                this.preferencesHelper = appRepository;
                break;
        }
    }
}
