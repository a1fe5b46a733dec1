/*
 * View model for chat filtering that keeps the given ChatActions and a state flow starting at
 * ChatFilterState.INITIAL.
 */
package app.inbox;

import app.support2.ChatActions;
import app.ui.base.BaseViewModel;

public final class ChatFilterViewModel extends BaseViewModel {
    public final ChatActions chatActions;
    public final kotlinx.coroutines.flow.MutableStateFlow mutableState;
    public final kotlinx.coroutines.flow.StateFlow state;

    public ChatFilterViewModel(ChatActions chatActions) {
        this.chatActions = chatActions;
        this.mutableState = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(ChatFilterState.INITIAL);
        // state is a read-only wrapper over mutableState, so both always show the same value.
        this.state = kotlinx.coroutines.flow.FlowKt.asStateFlow(this.mutableState);
    }
}
