package app.account;

import app.support2.UserSessionHolder;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Holds two flows that both start at null. Callers read state and events5, which wrap mutableState
 * and mutableEvents.
 */
public final class StateHolderViewModel extends ResultHandlingViewModel {
    public final MutableStateFlow mutableState;
    public final MutableStateFlow state;
    public final UserSessionHolder api;
    public final MutableStateFlow mutableEvents;
    public final StateFlow events5;

    /** The anti-phishing code as typed in the form. */
    public String code = "";

    public StateHolderViewModel(UserSessionHolder userSessionHolder) {
        this.api = userSessionHolder;
        MutableStateFlow stateSource = StateFlowKt.MutableStateFlow(null);
        this.mutableState = stateSource;
        this.state = stateSource;
        MutableStateFlow eventsSource = StateFlowKt.MutableStateFlow(null);
        this.mutableEvents = eventsSource;
        this.events5 = FlowKt.asStateFlow(eventsSource);
    }

    /**
     * Runs the request [block] (a suspend block, as AccountActionCoroutine) under the pending [key]
     * (AccountViewModelSupportKt.launchPending): a second tap while it runs starts nothing.
     */
    public final kotlinx.coroutines.Job dispatch(String key, kotlin.jvm.functions.Function1 block) {
        return AccountViewModelSupportKt.launchPending(this, key, block);
    }
}
