/*
 * Creates a single Preferences DataStore delegate for the file name "peltato_preferences" when the
 * class loads, along with the one-element KProperty array that describes it. The store is bound to
 * a scope built from the IO dispatcher and a SupervisorJob, so one failed child job there does not
 * cancel the scope's other work.
 */
package app.data.support;

import kotlinx.coroutines.CoroutineScopeKt;

public abstract class DataStoreHolder {

    public static final kotlin.reflect.KProperty[] dataStoreProperties;
    public static final kotlin.properties.ReadOnlyProperty dataStore;

    static {
        kotlin.jvm.internal.PropertyReference1Impl dataStoreRef = new kotlin.jvm.internal.PropertyReference1Impl(kotlin.jvm.internal.CallableReference.NO_RECEIVER, DataStoreHolder.class, "dataStore",
                "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1);
        dataStoreProperties = new kotlin.reflect.KProperty[]{dataStoreRef};
        kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
        kotlinx.coroutines.CoroutineDispatcher ioDispatcher = kotlinx.coroutines.Dispatchers.getIO();
        kotlinx.coroutines.CompletableJob job = kotlinx.coroutines.SupervisorKt.SupervisorJob(null);
        // The scope combines ioDispatcher and job through CoroutineContext.plus before dataStore is
        // built on it.
        kotlinx.coroutines.CoroutineScope scope = CoroutineScopeKt.CoroutineScope(ioDispatcher.plus(job));
        // The null corruption handler and a migration factory that returns an empty list for any
        // Context mean no corruption replacement and no migrations are set up here.
        dataStore = androidx.datastore.preferences.PreferenceDataStoreDelegateKt.preferencesDataStore("peltato_preferences", null, context -> kotlin.collections.CollectionsKt.emptyList(), scope);
    }
}
