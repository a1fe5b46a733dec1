package notifications

import com.peltato.console.model.ui.NotificationKind
import com.peltato.console.model.ui.NotificationKindPrefs
import com.peltato.console.model.ui.NotificationPrefs

/**
 * Applies [update] to [kind]'s preferences within the whole [NotificationPrefs]. [variant] is the
 * merged lambda's case; 14 is this one.
 */
class NotificationUpdate(
    private val kind: NotificationKind,
    @Suppress("UNUSED_PARAMETER") variant: Int,
    private val update: (Any?) -> Any?,
) : (Any?) -> Any? {
    override fun invoke(prefs: Any?): Any? =
        (prefs as NotificationPrefs).with(kind) { update(it) as NotificationKindPrefs }
}
