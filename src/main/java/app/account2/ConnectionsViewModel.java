package app.account2;

import app.ui.base.BaseViewModel;
import app.support2.AccountRepositoryHolder;
import app.support2.PreferencesHolder;
import app.chatdetails.CoroutineLambda;
import app.chat.realtime.ChatSyncManager;

/**
 * Holds the connection list state and an event channel. The realtimeHub subscription starts once,
 * at construction.
 */
public final class ConnectionsViewModel extends BaseViewModel {
    public String pendingKey;
    public boolean active;
    public Integer pendingValue;
    public final AccountRepositoryHolder repository;
    public final r4.i sessionStore;
    public final dc.p0_2 statusFlow;
    public final dc.d0_2 statusReadOnly;
    public final dc.d0_2 sessionsState;
    public final cc.e_2 eventChannel;
    public final dc.b_2 events;

    public ConnectionsViewModel(AccountRepositoryHolder repository, r4.i sessionStore,
                                PreferencesHolder authPreferences, ChatSyncManager realtimeHub) {
        // Checked before anything else, so a null hub fails before any state is set up.
        rb.k_2.e(realtimeHub, "realtimeHub");
        super();
        this.repository = repository;
        this.sessionStore = sessionStore;
        this.statusFlow = dc.j0_2.b(new ConnectionsListState(15));
        this.statusReadOnly = new dc.d0_2(this.statusFlow);
        this.sessionsState = dc.j0_2.n(authPreferences.preferences.confirmations, androidx.lifecycle.w0_2.f(this), db.v_2.N);
        this.eventChannel = c5.a_2.a(-2, 6, null);
        this.events = new dc.b_2(this.eventChannel);
        ac.z_2.p(androidx.lifecycle.w0_2.f(this), null, new CoroutineLambda(realtimeHub, this, null, 5), 3);
    }

    public final void reconnect() {
        // While inactive, loading is cleared and nothing is launched. While active, pendingKey is
        // read now, so later changes do not reach this run.
        if (!this.active) {
            setLoading(false);
            return;
        }
        String key = this.pendingKey;
        setLoading(true);
        ac.z_2.p(androidx.lifecycle.w0_2.f(this), null, new CoroutineLambda(this, key, null, 6), 3);
    }
}
