package app.data.support

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * The collector [FlowMapper] wraps around its downstream: each value is mapped by [tag] and passed
 * on. Tags 0 to 15 (FlowMapper variants 0 to 14, AppRepository's setting flows) read one
 * preference from a [Preferences] snapshot; the others map the values of the flows their callers
 * wrap.
 */
class EventTypeTable(val downstream: FlowCollector<Any?>, val tag: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        downstream.emit(map(value))
    }

    fun map(value: Any?): Any? = when (tag) {
        // The lock is off until switched on and the auto-lock delay is five minutes until set,
        // the defaults HandlerTaskHolder and the login view model use.
        13 -> read(value, PrefKeys.appLockKey) as? Boolean ?: false
        0 -> (read(value, PrefKeys.autoLockMinutesKey) as? Number)?.toInt() ?: 5
        in PREFERENCE_TAGS -> read(value, PREFERENCE_TAGS.getValue(tag))
        // FlowMapper variant 18 (LockStateHolder): signed in while a token is stored.
        20 -> !(value as? String).isNullOrEmpty()
        // FlowMapper variant 20 (chat details): every change only triggers a new render.
        22 -> Unit
        else -> error("FlowMapper: no caller maps values with tag $tag")
    }

    private fun read(prefs: Any?, key: Preferences.Key<*>): Any? = (prefs as Preferences).asMap()[key]

    companion object {
        /**
         * Tag to the preference it reads (FlowMapper variant v uses tag v + 1 below 7, tag 0 for 7,
         * v for 8 and 9, v + 1 above). Tags 0 and 13 stand above with their defaults.
         */
        val PREFERENCE_TAGS: Map<Int, Preferences.Key<*>> = mapOf(
            1 to PrefKeys.notificationsKey,
            2 to PrefKeys.notificationPrefsKey,
            3 to PrefKeys.mediaTokenKey,
            4 to PrefKeys.hiddenAccountsKey,
            5 to PrefKeys.inAppSoundsKey,
            6 to PrefKeys.skippedUpdateBuildKey,
            7 to PrefKeys.ticketDraftKey,
            8 to PrefKeys.userKey,
            9 to PrefKeys.workspaceIdKey,
            11 to PrefKeys.releaseCheckAtKey,
            12 to PrefKeys.tokenKey,
            14 to PrefKeys.releaseCheckJsonKey,
            15 to PrefKeys.dismissedSignInAlertsKey,
        )
    }
}
