package app.auth

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.data.support.StringPrefWriter
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Runs [writer] (a compiled preference-writing suspend lambda) as the transform of one edit of
 * this store, and returns the preferences the edit leaves.
 */
internal suspend fun DataStore<Preferences>.edit(writer: StringPrefWriter): Preferences =
    edit { prefs ->
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation -> writer.invoke(prefs, continuation) }
    }

/**
 * Clears what the store keeps for the signed-in session after a sign-out ([AppRepository.clearAll]).
 */
internal suspend fun app.data.support.AppRepository.clearCache() = clearAll()
