package app.account;

import app.coroutines.ChatCoroutine;
import app.util.holder.MultiTypeHolder;

public final class RequestCodeViewModel extends SavedStateViewModel {
    public ac.n1_2 currentJob;
    public final dc.p0_2 state = dc.j0_2.b(new ViewModelUiState(null, 7));
    public final dc.d0_2 publicState = new dc.d0_2(this.state);

    public RequestCodeViewModel(MultiTypeHolder multiTypeHolder) {
        super(multiTypeHolder);
    }

    /**
     * At most one request runs at a time, because any earlier job is cancelled before a new one
     * starts.
     */
    public final void requestCode(String endpoint) {
        ac.g1_2 job = this.currentJob;
        if (job != null) {
            job.f(null);
        }
        dc.p0_2 mutableStateFlow = this.state;
        ViewModelUiState loading = ViewModelUiState.copy((ViewModelUiState) mutableStateFlow.getValue(), true, false);
        // The loading state is published before launch, so the UI shows it even if the coroutine
        // finishes at once.
        mutableStateFlow.j(null, loading);
        this.currentJob = ac.z_2.p(androidx.lifecycle.w0_2.f(this), null, new ChatCoroutine(this, endpoint, null, 21), 3);
    }
}
