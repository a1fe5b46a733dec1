package app.account;

import app.support2.UserSessionHolder;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import app.util.holder.MultiTypeHolder;
import kotlinx.coroutines.Job;

public final class MobileStateHolder extends ResultHandlingViewModel {
    public Job collectJob;
    public final UserSessionHolder repository;
    public final StateFlow state;
    public final MultiTypeHolder store;
    public final MutableStateFlow stateFlow;

    public MobileStateHolder(UserSessionHolder repository, MultiTypeHolder store) {
        this.repository = repository;
        this.store = store;
        // The holder starts with a DevicesSummary of two nulls. state wraps this same flow, so
        // updates to stateFlow show through state.
        MutableStateFlow flow = StateFlowKt.MutableStateFlow(new DevicesSummary(null, null));
        this.stateFlow = flow;
        this.state = FlowKt.asStateFlow(flow);
    }
}
