package app.data.support

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Runs an edit written as a Java suspend lambda over the preferences (StringPrefWriter,
 * SessionSaver, SessionRestorer, HiddenAccountsWriter, ...: invoke(prefs, continuation)) in one
 * DataStore transaction, like the library's edit with a Kotlin suspend lambda.
 */
suspend fun DataStore<Preferences>.edit(transform: Function2<Any?, Any?, Any?>): Preferences =
    edit { prefs ->
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation -> transform.invoke(prefs, continuation) }
    }
