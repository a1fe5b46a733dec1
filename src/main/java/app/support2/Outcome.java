package app.support2;

import app.preferences.PreferencesHelper;

/**
 * The notification settings store the notification controller is handed
 * ({@code NotificationController.store}): the same store as {@link NotificationPrefsSource}, under
 * the name the controller uses. {@link PreferenceAccessor} is the name the graph builds it under.
 */
public class Outcome extends NotificationPrefsSource {
    public Outcome(PreferencesHelper preferences) {
        super(preferences);
    }
}
