package app.account;

import app.util.holder.MultiTypeHolder;

import java.util.ArrayList;

public final class SignInHistoryViewModel extends SignOutDeviceViewModel {
    public kotlinx.coroutines.Job job;
    /**
     * Mask 63 starts with empty items, no cursor, loaded false and loading false.
     */
    public final kotlinx.coroutines.flow.MutableStateFlow state = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(new SignInHistoryState((ArrayList) null, (String) null, 63));
    public final kotlinx.coroutines.flow.StateFlow<SignInHistoryState> stateFlow = kotlinx.coroutines.flow.FlowKt.asStateFlow(this.state);

    public SignInHistoryViewModel(MultiTypeHolder multiTypeHolder) {
        super(multiTypeHolder);
    }

    /** The sign-in history's repository (its api lists the pages), the first entry of appContainer. */
    public final app.auth.AuthRepository getRepository() {
        return (app.auth.AuthRepository) getAppContainer().first;
    }

    // Resets to an empty loading state, cancels a running load and starts a new one.
    public final void loadHistory() {
        kotlinx.coroutines.flow.MutableStateFlow flow = this.state;
        // Repeated calls during a load are ignored.
        if (((SignInHistoryState) flow.getValue()).loading) {
            return;
        }
        // Mask 55 gives empty items, no cursor, loaded false and loading true.
        SignInHistoryState loadingState = new SignInHistoryState((ArrayList) null, (String) null, 55);
        flow.getClass();
        flow.setValue(loadingState);
        kotlinx.coroutines.Job job = this.job;
        if (job != null) {
            job.cancel(null);
        }
        this.job = kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new androidx.lifecycle.p0_2(this, null, null, 9));
    }

    /**
     * The server keeps the sign-in history (it has no route that deletes it), so clearing drops
     * the pages loaded so far and loads the history again from its newest entry.
     */
    public final void clearHistory() {
        kotlinx.coroutines.Job running = this.job;
        if (running != null) {
            running.cancel(null);
        }
        this.state.setValue(new SignInHistoryState(new ArrayList(), null, false, false, false, false));
        loadHistory();
    }
}
