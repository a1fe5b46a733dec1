package app.chats;

import app.support2.UserSessionHolder;
import app.avatar.SendViewModel;

public final class FlowViewModel extends SendViewModel {
    public final UserSessionHolder repository;
    public final dc.d0_2 stateFlow;

    public FlowViewModel(UserSessionHolder repository) {
        this.repository = repository;
        // state starts as null, and stateFlow wraps that same state object.
        this.state = dc.j0_2.b(null);
        this.stateFlow = new dc.d0_2(this.state);
    }

    public final dc.p0_2 state;
}
