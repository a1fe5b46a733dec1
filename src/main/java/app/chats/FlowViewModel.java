package app.chats;

import app.support2.UserSessionHolder;
import app.avatar.SendViewModel;

public final class FlowViewModel extends SendViewModel {
    public final UserSessionHolder repository;
    public final kotlinx.coroutines.flow.StateFlow stateFlow;

    public FlowViewModel(UserSessionHolder repository) {
        this.repository = repository;
        // state starts as null, and stateFlow wraps that same state object.
        this.state = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);
        this.stateFlow = kotlinx.coroutines.flow.FlowKt.asStateFlow(this.state);
    }

    public final kotlinx.coroutines.flow.MutableStateFlow state;
}
