package app.preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * The name the login view model's session holder (d1_2) and its provider give the preferences
 * repository, app.data.support.AppRepository, which extends this. Both fields are set by
 * AppRepository as it is built and read as fields by the Java callers.
 */
abstract class PreferencesHelper {
    /** The stored signed-in user as its JSON text, or null while signed out. */
    lateinit var dataFlow: Flow<Any?>

    /** The session token held only in memory ("" when the stored one is used). */
    lateinit var stateFlow: StateFlow<String>
}
