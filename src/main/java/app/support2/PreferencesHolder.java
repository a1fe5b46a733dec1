/*
 * Bare holder that exposes one AppRepository through the final field preferencesHelper; nothing
 * else is kept or computed.
 */
package app.support2;

import app.data.support.AppRepository;

public final class PreferencesHolder {
    /**
     * Never null after construction, because the constructor's non-null check throws before any
     * assignment; being final, it cannot be replaced later.
     */
    public final AppRepository preferencesHelper;

    public PreferencesHolder(AppRepository appRepository, int i) {
        // All three cases run the same code: appRepository goes to kotlin.jvm.internal.Intrinsics.checkNotNullParameter labelled
        // preferencesHelper and is stored, whatever i is.
        switch (i) {
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appRepository, "preferencesHelper");
                this.preferencesHelper = appRepository;
                break;
            case 2:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appRepository, "preferencesHelper");
                this.preferencesHelper = appRepository;
                break;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appRepository, "preferencesHelper");
                this.preferencesHelper = appRepository;
                break;
        }
    }
}
