package app.support2

import androidx.datastore.preferences.core.edit
import app.data.support.AppRepository
import app.data.support.PrefKeys
import app.preferences.PreferencesHelper
import com.peltato.console.model.ui.NotificationKind
import com.peltato.console.model.ui.NotificationKindPrefs
import com.peltato.console.model.ui.NotificationPrefs
import com.peltato.console.model.ui.NotificationPrefsCodec
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * The notification settings kept on the device: the per-kind and preview preferences
 * (JSON under "notification_prefs", read through [NotificationPrefsCodec]; the older on/off key
 * "notifications" seeds them while none are stored) and the in-app sounds switch.
 */
open class NotificationPrefsSource(@JvmField val preferences: PreferencesHelper) {

    private val store get() = (preferences as AppRepository).database

    /** The notification preferences; the defaults while none are stored. */
    @JvmField
    val prefsFlow: Flow<NotificationPrefs> = store.data
        .map { prefs -> NotificationPrefsCodec.decode(prefs[PrefKeys.notificationPrefsKey] as? String, prefs[PrefKeys.notificationsKey] as? Boolean) }
        .distinctUntilChanged()

    /** Whether sounds play for messages arriving while the app is open; on unless turned off. */
    @JvmField
    val enabledFlow: Flow<Boolean> = store.data
        .map { prefs -> prefs[PrefKeys.inAppSoundsKey] as? Boolean ?: true }
        .distinctUntilChanged()

    /** Stores [transform] applied to the current preferences. */
    suspend fun update(transform: (NotificationPrefs) -> NotificationPrefs) {
        store.edit { prefs ->
            val current = NotificationPrefsCodec.decode(prefs[PrefKeys.notificationPrefsKey] as? String, prefs[PrefKeys.notificationsKey] as? Boolean)
            prefs[PrefKeys.notificationPrefsKey] = NotificationPrefsCodec.encode(transform(current))
        }
    }

    /** Stores [transform] applied to [kind]'s preferences. */
    suspend fun updateKind(kind: NotificationKind, transform: (NotificationKindPrefs) -> NotificationKindPrefs) =
        update { it.with(kind, transform) }

    suspend fun setInAppSounds(enabled: Boolean) {
        store.edit { prefs -> prefs[PrefKeys.inAppSoundsKey] = enabled }
    }

    /** Back to the defaults: every kind shown with reactions and its default sound, previews and in-app sounds on. */
    suspend fun reset() {
        store.edit { prefs ->
            prefs[PrefKeys.notificationPrefsKey] = NotificationPrefsCodec.encode(NotificationPrefs.DEFAULT)
            prefs.remove(PrefKeys.inAppSoundsKey)
        }
    }
}
