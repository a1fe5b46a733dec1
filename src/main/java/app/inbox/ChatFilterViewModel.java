package app.inbox;

import app.support2.ChatActions;
import app.ui.base.BaseViewModel;

public final class ChatFilterViewModel extends BaseViewModel {
    public final ChatActions chatActions;
    public final dc.p0_2 mutableState;
    public final dc.d0_2 state;

    public ChatFilterViewModel(ChatActions chatActions) {
        this.chatActions = chatActions;
        // Starts from ChatFilterState.INITIAL. Callers read state and writes go through
        // mutableState.
        this.mutableState = dc.j0_2.b(ChatFilterState.INITIAL);
        this.state = new dc.d0_2(this.mutableState);
    }
}
