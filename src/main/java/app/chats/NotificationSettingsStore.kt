package app.chats

import app.support2.NotificationPrefsSource
import com.peltato.console.model.ui.NotificationPrefs

/** The stored notification settings the settings view model writes. */
val ApiKeysViewModel.settingsStore: NotificationPrefsSource get() = repository

/** Stores [change] (a function of the whole [NotificationPrefs]) applied to the current settings. */
suspend fun NotificationPrefsSource.update(change: (Any?) -> Any?) =
    update { prefs: NotificationPrefs -> change(prefs) as NotificationPrefs }
