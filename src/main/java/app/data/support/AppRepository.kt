package app.data.support

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.adapter.AdapterRegistry
import app.dispatch.MultiTypeAdapter
import app.preferences.PreferencesHelper
import app.ui.base.ThemeMode
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class AppRepository(context: Context, val tracker: UsageTracker) : PreferencesHelper() {

    @Volatile
    var cachedPair: Pair<Any?, Any?>? = null

    val database: DataStore<Preferences> = context.dataStore
    @JvmField
    val mutex: MultiTypeAdapter = MultiTypeAdapter(8, AdapterRegistry())
    @JvmField
    val searchQuery = MutableStateFlow("")

    /**
     * A blank query passes the stored value through unchanged. Otherwise only a List is filtered,
     * by case-insensitive match on each element's toString(), so "ab" keeps "xABy"; any non-list
     * value becomes null.
     */
    @JvmField
    val filteredItems: Flow<Any?> = combine(
        PreferenceMapFlow(database.data, 7).distinctUntilChanged(),
        searchQuery
    ) { items, query ->
        if (query.isBlank()) items
        else (items as? List<*>)?.filter { it.toString().contains(query, ignoreCase = true) }
    }
    /**
     * recentItems, syncState and itemCount are not passed through distinctUntilChanged here,
     * unlike the flows around them.
     */
    val recentItems: PreferenceMapFlow = PreferenceMapFlow(database.data, 8)
    val favorites: PreferenceMapFlow = PreferenceMapFlow(database.data, 9)
    val dataChanges: WrappedFlow = WrappedFlow(database.data, 0, this)
    val itemCount: PreferenceMapFlow = PreferenceMapFlow(database.data, 10)
    @JvmField
    val itemsByDate: Flow<Any?> = PreferenceMapFlow(database.data, 11).distinctUntilChanged()
    @JvmField
    val itemsByType: Flow<Any?> = PreferenceMapFlow(database.data, 12).distinctUntilChanged()
    val itemsByOwner: Flow<Any?> = PreferenceMapFlow(database.data, 13).distinctUntilChanged()
    val itemsByStatus: Flow<Any?> = PreferenceMapFlow(database.data, 14).distinctUntilChanged()
    val itemsByTag: Flow<Any?> = PreferenceMapFlow(database.data, 0).distinctUntilChanged()
    val itemsByLabel: Flow<Any?> = PreferenceMapFlow(database.data, 1).distinctUntilChanged()
    val pendingItems: Flow<Any?> = PreferenceMapFlow(database.data, 2).distinctUntilChanged()
    val syncState: PreferenceMapFlow = PreferenceMapFlow(database.data, 3)
    val errorState: Flow<Any?> = PreferenceMapFlow(database.data, 4).distinctUntilChanged()
    val loadingState: Flow<Any?> = PreferenceMapFlow(database.data, 5).distinctUntilChanged()
    @JvmField
    val emptyState: Flow<Any?> = PreferenceMapFlow(database.data, 6).distinctUntilChanged()

    init {
        // Reads the first stored value once on an IO thread. The scope is not kept, so the
        // repository never cancels this read.
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            database.data.first()
            // Re-encrypts a token stored before encryption and clears a session whose token is gone.
            database.edit(SessionRestorer(this@AppRepository, null, 1))
        }
    }

    /**
     * Removes only these five keys; entries written by updateEntry under other keys stay. Removing
     * an absent key changes nothing.
     */
    fun clearStoredKeys(prefs: MutablePreferences) {
        prefs.remove(PreferenceKeys.ITEMS)
        prefs.remove(PreferenceKeys.FAVORITES)
        prefs.remove(PreferenceKeys.RECENT_ITEMS)
        prefs.remove(PreferenceKeys.PENDING_ITEMS)
        prefs.remove(PreferenceKeys.SYNC_STATE)
    }

    /**
     * Resets the search, removes the stored keys and advances the tracker's version.
     */
    suspend fun clearAll() {
        searchQuery.value = ""
        database.edit { prefs -> clearStoredKeys(prefs) }
        tracker.release()
    }

    /**
     * Removes the stored keys only while [id] is still current for the tracker;
     * returns whether they were removed.
     */
    suspend fun clearIfCurrent(id: Long?): Boolean {
        var cleared = false
        // The tracker check runs inside the edit, so the check and the removal happen in the same
        // transaction. If a tracked update is running or the version has moved, nothing is
        // removed.
        database.edit { prefs ->
            if (tracker.isCurrent(id)) {
                clearStoredKeys(prefs)
                cleared = true
            }
        }
        // The version advances only after the edit has finished and only when keys were actually
        // removed.
        if (cleared) {
            tracker.release()
        }
        return cleared
    }

    /**
     * Saves a sign-in: [key] is the session token, kept encrypted (or only in memory when the
     * keystore cannot encrypt it), [value] the user as JSON; the media token is dropped.
     */
    suspend fun updateEntry(key: String, value: String) {
        // The edit counts as running until it returns, so a clearIfCurrent that checks in that
        // window declines to clear.
        tracker.withTracking {
            database.edit(SessionSaver(this, mutex.encryptToken(key), key, value, null))
        }
    }

    /**
     * This edit is not tracked, so it never blocks clearIfCurrent.
     */
    suspend fun deleteEntry(itemId: String) {
        // Its caller (AuthRepository) passes the refetched user as JSON: it replaces the stored user.
        database.edit(StringPrefWriter(itemId, 2, null))
    }

    /**
     * The stored theme choice. The preference holds a [ThemeMode] constant's name; a missing or
     * unknown name reads as following the system setting.
     */
    val theme: Flow<ThemeMode> = database.data
        .map { prefs ->
            val name = prefs.asMap()[PrefKeys.appThemeKey] as? String
            ThemeMode.values().firstOrNull { it.name == name } ?: ThemeMode.FOLLOW_SYSTEM
        }
        .distinctUntilChanged()

    /** The tracker that counts running store updates, under the name the login view model reads. */
    val store: UsageTracker get() = tracker

    /** The stored session token, or null while signed out. */
    val tokenFlow: Flow<String?> = database.data
        .map { prefs -> prefs.asMap()[PrefKeys.tokenKey] as? String }
        .distinctUntilChanged()

    /** The stored signed-in user as its JSON text, or null while signed out. */
    val userFlow: Flow<String?> = database.data
        .map { prefs -> prefs.asMap()[PrefKeys.userKey] as? String }
        .distinctUntilChanged()

    /** The saved support-ticket draft as its stored text, "" while none is saved (the ticket form reads it). */
    @JvmField
    val textFlow: Flow<String> = database.data
        .map { prefs -> prefs.asMap()[PrefKeys.ticketDraftKey] as? String ?: "" }
        .distinctUntilChanged()

    /** Turns the app lock on or off (read back by HandlerTaskHolder and the lock settings flows). */
    @Suppress("UNCHECKED_CAST")
    suspend fun setAppLockEnabled(enabled: Boolean) {
        database.edit { prefs -> prefs[PrefKeys.appLockKey as Preferences.Key<Boolean>] = enabled }
    }

    /** Stores how many minutes in the background lock the app. */
    @Suppress("UNCHECKED_CAST")
    suspend fun setAutoLockMinutes(minutes: Int) {
        database.edit { prefs -> prefs[PrefKeys.autoLockMinutesKey as Preferences.Key<Int>] = minutes }
    }

    /** Stores the theme choice as its [ThemeMode] constant's name ([theme] reads it back). */
    @Suppress("UNCHECKED_CAST")
    suspend fun setTheme(mode: ThemeMode) {
        database.edit { prefs -> prefs[PrefKeys.appThemeKey as Preferences.Key<String>] = mode.name }
    }

    /**
     * Remembers that the user confirmed the sign-in of session [sessionId] as their own, so its
     * alert is not shown again (the dismissed-alerts set; HiddenAccountsWriter variant 0).
     */
    suspend fun dismissSignInAlert(sessionId: String) {
        database.edit(HiddenAccountsWriter({ ids: Set<String> -> ids + sessionId }, null, 0))
    }

    /**
     * Forgets the dismissed sign-in alerts whose session is not in [sessionIds] (the alerts the
     * server still lists; MultiTypeHolder.pruneAndLoadAlerts), so the set does not grow for ever.
     */
    suspend fun keepDismissedSignInAlerts(sessionIds: Set<String>) {
        database.edit(HiddenAccountsWriter({ ids: Set<String> -> ids intersect sessionIds }, null, 0))
    }

    /** Session ids whose sign-in alert the user dismissed. */
    @Suppress("UNCHECKED_CAST")
    val dismissedSignInAlerts: Flow<Set<String>> = database.data
        .map { prefs -> (prefs.asMap()[PrefKeys.dismissedSignInAlertsKey] as? Set<String>).orEmpty() }
        .distinctUntilChanged()

    /** Stores the workspace the user switched to. */
    suspend fun setWorkspaceId(id: String) {
        database.edit(StringPrefWriter(id, 3, null))
    }

    /** The tracker under the name the sign-out edit (WorkspaceTask) reads. */
    @JvmField
    val handler: UsageTracker = tracker

    /** The in-memory token under the name the sign-out edit resets. */
    @JvmField
    val observeMessage: MutableStateFlow<String> = searchQuery

    /** Where the ticket-draft store writes run. */
    @JvmField
    val dispatcher: CoroutineDispatcher = Dispatchers.IO

    init {
        dataFlow = userFlow
        stateFlow = searchQuery
    }

    companion object {
        /** The sign-out removal, as the edit lambdas outside this class call it. */
        @JvmStatic
        fun addMigrations(repository: AppRepository, prefs: MutablePreferences) = repository.clearStoredKeys(prefs)
    }
}
