package prefs

import com.peltato.console.model.ui.NotificationKindPrefs
import com.peltato.console.model.ui.NotificationPrefs

/**
 * One notification switch set to [value], picked by [field]: 1 a kind's "show", 3 a kind's
 * "reactions" (both applied to a [NotificationKindPrefs]), 2 the message preview (applied to the
 * whole [NotificationPrefs]).
 */
class SettingsUpdate(private val field: Int, private val value: Boolean) : (Any?) -> Any? {
    override fun invoke(prefs: Any?): Any? = when (field) {
        1 -> (prefs as NotificationKindPrefs).copy(show = value)
        2 -> (prefs as NotificationPrefs).copy(preview = value)
        3 -> (prefs as NotificationKindPrefs).copy(reactions = value)
        else -> throw IllegalStateException("SettingsUpdate has no field $field")
    }
}
