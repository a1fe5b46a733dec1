package app.callbacks.appcases

import com.peltato.console.model.ui.NotificationPrefs
import com.peltato.console.model.ui.NotificationPrefsCodec

/**
 * One edit of the stored notification preferences, as SuspendLambdaDispatch kind 4 applies it
 * inside a preferences edit (the same steps as app.support2.NotificationPrefsSource.update):
 * decode the stored blob (falling back to the legacy on/off toggle), apply [transform], encode.
 */
class NotificationPrefsEdit(private val transform: (NotificationPrefs) -> NotificationPrefs) {

    /** The blob to store in place of [json], given the legacy toggle [legacyShow] (a Boolean or null). */
    fun encodeUpdated(json: String, legacyShow: Any?): String =
        NotificationPrefsCodec.encode(transform(NotificationPrefsCodec.decode(json, legacyShow as Boolean?)))
}
