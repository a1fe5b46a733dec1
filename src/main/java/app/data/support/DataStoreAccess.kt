package app.data.support

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlin.properties.ReadOnlyProperty

/**
 * The app's one preferences store ("peltato_preferences"), read through the delegate that
 * [DataStoreHolder] builds once; every context gets the same instance.
 */
@Suppress("UNCHECKED_CAST")
val Context.dataStore: DataStore<Preferences>
    get() = (DataStoreHolder.dataStore as ReadOnlyProperty<Context, DataStore<Preferences>>)
        .getValue(this, DataStoreHolder.dataStoreProperties[0])
