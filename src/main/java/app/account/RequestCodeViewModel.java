/*
 * Holds a request-code state in a StateFlow and runs at most one request coroutine at a time,
 * exposing the state read-only through publicState.
 */
package app.account;

import app.coroutines.ChatCoroutine;
import app.util.holder.MultiTypeHolder;

public final class RequestCodeViewModel extends SignOutDeviceViewModel {
    public kotlinx.coroutines.Job currentJob;
    public final kotlinx.coroutines.flow.MutableStateFlow state = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(new ViewModelUiState(null, 7));
    public final kotlinx.coroutines.flow.StateFlow publicState = kotlinx.coroutines.flow.FlowKt.asStateFlow(this.state);

    /** The holder whose first value is the AuthRepository the session calls go through. */
    public final MultiTypeHolder holder;

    public RequestCodeViewModel(MultiTypeHolder multiTypeHolder) {
        super(multiTypeHolder);
        this.holder = multiTypeHolder;
    }

    /**
     * Cancels any running request and publishes a copy of the current state with its two flags set
     * to true and false. It then launches a ChatCoroutine for the endpoint in the view-model scope
     * and keeps its job so the next call can cancel it.
     */
    public final void requestCode(String endpoint) {
        kotlinx.coroutines.Job job = this.currentJob;
        if (job != null) {
            job.cancel(null);
        }
        kotlinx.coroutines.flow.MutableStateFlow mutableStateFlow = this.state;
        ViewModelUiState loading = ViewModelUiState.copy((ViewModelUiState) mutableStateFlow.getValue(), true, false);
        mutableStateFlow.setValue(loading);
        this.currentJob = kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ChatCoroutine(this, endpoint, null, 21));
    }
}
