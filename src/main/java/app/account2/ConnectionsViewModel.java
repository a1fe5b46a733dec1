/*
 * Holds the connections list state: a status flow the screen renders, the hidden account ids read
 * from preferences, and a one-shot event stream. Construction starts a coroutine with the realtime
 * hub. reconnect starts a load with the current pending key, but only while active is true.
 */
package app.account2;

import app.ui.base.BaseViewModel;
import app.support2.AccountRepositoryHolder;
import app.support2.PreferencesHolder;
import app.chatdetails.CoroutineLambda;
import app.chat.realtime.ChatSyncManager;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlin.collections.SetsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.channels.BufferOverflow;

public final class ConnectionsViewModel extends BaseViewModel {
    /**
     * Key that reconnect passes to the load coroutine; it is read at call time, so later changes
     * do not affect a load already started.
     */
    public String pendingKey;
    /**
     * While false, reconnect only clears the loading state.
     */
    public boolean active;
    public Integer pendingValue;
    /**
     * The accounts version last seen from the realtime hub (null before the first); a later,
     * different version reloads the list (FlowCollectorAdapter kind 0).
     */
    public Integer pendingCode;
    public final AccountRepositoryHolder repository;
    public final app.dispatch3.TaggedWrapper sessionStore;
    public final MutableStateFlow statusFlow;
    public final StateFlow statusReadOnly;
    public final StateFlow sessionsState;
    public final Channel eventChannel;
    public final Flow events;
    /** The realtime connection; a loaded list also makes it follow the listed accounts (see CoroutineLambda case 6). */
    public final ChatSyncManager realtimeHub;

    public ConnectionsViewModel(AccountRepositoryHolder repository, app.dispatch3.TaggedWrapper sessionStore,
                                PreferencesHolder authPreferences, ChatSyncManager realtimeHub) {
        super();
        Intrinsics.checkNotNullParameter(realtimeHub, "realtimeHub");
        this.repository = repository;
        this.sessionStore = sessionStore;
        this.realtimeHub = realtimeHub;
        this.statusFlow = StateFlowKt.MutableStateFlow(new AccountsListState(15));
        // Read-only view of statusFlow for the screen.
        this.statusReadOnly = FlowKt.asStateFlow(this.statusFlow);
        // Starts eagerly in the view model scope with an empty set, so a value is there before any
        // screen collects it; the scope ends when the view model is cleared.
        this.sessionsState = FlowKt.stateIn(AccountViewModelPartsKt.getHiddenAccountIds(authPreferences.preferencesHelper), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.getEagerly(), SetsKt.emptySet());
        this.eventChannel = ChannelKt.Channel(-2, BufferOverflow.SUSPEND, null);
        // receiveAsFlow hands each event to one collector once, unlike a shared flow; senders
        // suspend when the buffer is full.
        this.events = FlowKt.receiveAsFlow(this.eventChannel);
        // Runs for the view model's whole life and is cancelled with its scope.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CoroutineLambda(realtimeHub, this, null, 5));
    }

    public final void reconnect() {
        // An inactive view model stops any spinner and does not load.
        if (!this.active) {
            setLoading(false);
            return;
        }
        String key = this.pendingKey;
        setLoading(true);
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CoroutineLambda(this, key, null, 6));
    }

    /** Pull-to-refresh: loads the account list again; see {@link #reconnect()}. */
    public final void refresh() {
        reconnect();
    }

    /** Shows or hides the list's loading state; see {@link #setLoading}. */
    public final void publishStatus(boolean loading) {
        setLoading(loading);
    }
}
