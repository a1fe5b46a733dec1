package app.data.support;

import app.dispatch2.ResultUtils;

/**
 * Holds the single app-wide dataStore, built once when the class loads, on a scope joining
 * ioDispatcher with job.
 */
public abstract class DataStoreHolder {

    public static final xb.c_2[] dataStoreProperties;
    public static final n2.b_2 dataStore;

    static {
        rb.n_2 dataStoreRef = new rb.n_2(rb.b_2.N, DataStoreHolder.class, "dataStore",
                "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;");
        dataStoreProperties = new xb.c_2[]{dataStoreRef};
        hc.e_2 dispatcher = ac.i0_2.a;
        hc.d_2 ioDispatcher = hc.d_2.P;
        ac.o1_2 job = ac.z_2.c();
        // The scope combines ioDispatcher and job through ResultUtils.plus before dataStore is
        // built on it.
        fc.c_2 scope = ac.z_2.b(ResultUtils.plus(ioDispatcher, job));
        dataStore = new n2.b_2(n2.a_2.O, scope);
    }
}
