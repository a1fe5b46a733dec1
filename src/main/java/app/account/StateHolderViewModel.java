package app.account;

import app.support2.UserSessionHolder;
import app.ui.bridge.ChannelsKt;
import app.ui.bridge.MutableStateFlow;
import app.ui.bridge.StateFlow;

/**
 * Holds two flows that both start at null. Callers read state and events5, which wrap mutableState
 * and mutableEvents.
 */
public final class StateHolderViewModel extends ResultHandlingViewModel {
    public final MutableStateFlow mutableState;
    public final StateFlow state;
    public final UserSessionHolder api;
    public final MutableStateFlow mutableEvents;
    public final StateFlow events5;

    public StateHolderViewModel(UserSessionHolder userSessionHolder) {
        this.api = userSessionHolder;
        MutableStateFlow stateSource = ChannelsKt.mutableStateFlow(null);
        this.mutableState = stateSource;
        this.state = new StateFlow(stateSource);
        MutableStateFlow eventsSource = ChannelsKt.mutableStateFlow(null);
        this.mutableEvents = eventsSource;
        this.events5 = new StateFlow(eventsSource);
    }
}
