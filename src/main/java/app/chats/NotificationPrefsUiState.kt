package app.chats

import com.peltato.console.model.ui.NotificationPrefs

/** The notification settings screen's state: the preferences and the in-app sounds switch. */
data class NotificationPrefsUiState(val prefs: NotificationPrefs, val inApp: Boolean)
