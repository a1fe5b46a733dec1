package app.data.support

import androidx.datastore.preferences.core.Preferences

/**
 * The keys AppRepository.clearStoredKeys removes on sign-out: the signed-in session's token, user,
 * workspace and media token, and the accounts that user hid. They are the [PrefKeys] keys
 * themselves, so both names reach the same entries.
 */
@Suppress("UNCHECKED_CAST")
object PreferenceKeys {
    @JvmField val ITEMS = PrefKeys.tokenKey as Preferences.Key<String>
    @JvmField val RECENT_ITEMS = PrefKeys.userKey as Preferences.Key<String>
    @JvmField val FAVORITES = PrefKeys.workspaceIdKey as Preferences.Key<String>
    @JvmField val PENDING_ITEMS = PrefKeys.mediaTokenKey as Preferences.Key<String>
    @JvmField val SYNC_STATE = PrefKeys.hiddenAccountsKey as Preferences.Key<Set<String>>
}
