/*
 * A view model that holds an AppRepository, rejects null in its constructor, and adds no behaviour
 * of its own to BaseViewModel.
 */
package app.chats;

import app.data.support.AppRepository;
import app.ui.base.BaseViewModel;

public final class PreferencesViewModel extends BaseViewModel {

    public final AppRepository preferencesHelper;

    public PreferencesViewModel(AppRepository preferences) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(preferences, "preferencesHelper");
        this.preferencesHelper = preferences;
    }
}
