package app.avatar

import app.preferences.PreferencesHelper
import app.support2.NotificationPrefsSource

/**
 * The notification settings source over the app's stored preferences, under the name the view
 * model factory builds it by (for the notification settings and the "You" screen).
 */
class RepositoryHolder(preferences: PreferencesHelper) : NotificationPrefsSource(preferences)
