package app.support2

import app.preferences.PreferencesHelper

/**
 * The notification settings source over the app's stored preferences, under the name the view
 * model factory (ServiceProvider) builds it by (for the API keys, the notification settings and
 * the "You" screen).
 */
class RepositoryHolder(preferences: PreferencesHelper) : NotificationPrefsSource(preferences)
