package app.chats;

import app.support2.UserSessionHolder;
import app.avatar.SendViewModel;
import app.avatar.ActionViewModel;

public final class FlowViewModel extends SendViewModel implements ActionViewModel, app.totp.AuthenticatorOffViewModel {
    public final UserSessionHolder repository;
    public final kotlinx.coroutines.flow.StateFlow stateFlow;

    public FlowViewModel(UserSessionHolder repository) {
        this.repository = repository;
        // state starts as null, and stateFlow wraps that same state object.
        this.state = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);
        this.stateFlow = kotlinx.coroutines.flow.FlowKt.asStateFlow(this.state);
    }

    public final kotlinx.coroutines.flow.MutableStateFlow state;

    /**
     * Runs action under key, as {@link #addPendingKey} does: the authenticator screen's start of the
     * setup (ChatActionLambda 19) and its code confirm (ConsoleActionCoroutine 17).
     */
    @Override
    public final void launchAction(String key, kotlin.jvm.functions.Function1 action) {
        addPendingKey(key, action);
    }
}
