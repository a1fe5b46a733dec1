/*
 * Writes the enabled flag for one notification kind into the view model's settings store, with a
 * single update call per invocation. Both branches wrap a SettingsUpdate in a NotificationUpdate
 * built from the kind and 14. Variant 0 passes 3 as the SettingsUpdate's first argument, and every
 * other variant passes 1.
 */
package app.chats

import com.peltato.console.model.ui.NotificationKind
import notifications.NotificationUpdate
import prefs.SettingsUpdate

/**
 * Stores a notification setting for [kind]; [variant] selects which setting is written.
 */
class NotificationFlow(
    private val viewModel: ApiKeysViewModel,
    private val kind: NotificationKind,
    private val enabled: Boolean,
    private val variant: Int
) : suspend () -> Unit {

    /** The form the settings screen's switch handler (NotificationsClickHandler) builds it in. */
    constructor(
        viewModel: ApiKeysViewModel,
        kind: NotificationKind,
        enabled: Boolean,
        @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
        variant: Int,
    ) : this(viewModel, kind, enabled, variant)

    override suspend fun invoke() {
        when (variant) {
            0 -> {
                val store = viewModel.settingsStore
                val update = SettingsUpdate(3, enabled)
                store.update(NotificationUpdate(kind, 14, update))
            }
            else -> {
                val store = viewModel.settingsStore
                val update = SettingsUpdate(1, enabled)
                store.update(NotificationUpdate(kind, 14, update))
            }
        }
    }
}
