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
    public final StateFlow<SecurityState> state;
    public final MultiTypeHolder store;
    public final MutableStateFlow<SecurityState> stateFlow;

    /** The screen's current load (auth/me and the sessions); a new load cancels the old one. */
    public Job loadJob;

    /** The signed-in devices (auth/sessions), empty until loaded. */
    public final MutableStateFlow<java.util.List<com.peltato.console.model.response.DeviceSession>> devices =
            StateFlowKt.MutableStateFlow(kotlin.collections.CollectionsKt.<com.peltato.console.model.response.DeviceSession>emptyList());

    /**
     * The devices row and the sign-in history row: how many devices are signed in (null until
     * auth/sessions answers) and the newest sign-in (auth/sign-ins), null until loaded.
     */
    public final MutableStateFlow<DevicesSummary> devicesSummary = StateFlowKt.MutableStateFlow(new DevicesSummary(null, null));

    /** The actions under way (pendingKeysFlow) under the name the Google row reads: "google" while an unlink runs. */
    public final StateFlow<java.util.Set<String>> loginMethods = pendingKeysFlow;

    public MobileStateHolder(UserSessionHolder repository, MultiTypeHolder store) {
        this.repository = repository;
        this.store = store;
        // The holder starts with an empty SecurityState (nothing loaded). state wraps this same flow, so
        // updates to stateFlow show through state.
        MutableStateFlow<SecurityState> flow = StateFlowKt.MutableStateFlow(new SecurityState());
        this.stateFlow = flow;
        this.state = FlowKt.asStateFlow(flow);
    }
}
