package app.account;

import app.support2.UserSessionHolder;
import app.ui.bridge.ChannelsKt;
import app.ui.bridge.MutableStateFlow;
import app.ui.bridge.StateFlow;
import app.util.holder.MultiTypeHolder;
import jobs.CoroutineJob;

public final class MobileStateHolder extends ResultHandlingViewModel {
    public CoroutineJob collectJob;
    public final UserSessionHolder repository;
    public final StateFlow state;
    public final MultiTypeHolder store;
    public final MutableStateFlow stateFlow;

    public MobileStateHolder(UserSessionHolder repository, MultiTypeHolder store) {
        this.repository = repository;
        this.store = store;
        // The holder starts with a DevicesSummary of two nulls. state wraps this same flow, so
        // updates to stateFlow show through state.
        MutableStateFlow flow = ChannelsKt.mutableStateFlow(new DevicesSummary(null, null));
        this.stateFlow = flow;
        this.state = new StateFlow(flow);
    }
}
