package app.account;

import app.util.holder.MultiTypeHolder;

import java.util.ArrayList;

public final class SignInHistoryViewModel extends SignOutDeviceViewModel {
    public ac.n1_2 job;
    /**
     * Mask 63 starts with empty items, no cursor, loaded false and loading false.
     */
    public final dc.p0_2 state = dc.j0_2.b(new SignInHistoryState((ArrayList) null, (String) null, 63));
    public final dc.d0_2 stateFlow = new dc.d0_2(this.state);

    public SignInHistoryViewModel(MultiTypeHolder multiTypeHolder) {
        super(multiTypeHolder);
    }

    // Resets to an empty loading state, cancels a running load and starts a new one.
    public final void loadHistory() {
        dc.p0_2 flow = this.state;
        // Repeated calls during a load are ignored.
        if (((SignInHistoryState) flow.getValue()).loading) {
            return;
        }
        // Mask 55 gives empty items, no cursor, loaded false and loading true.
        SignInHistoryState loadingState = new SignInHistoryState((ArrayList) null, (String) null, 55);
        flow.getClass();
        flow.j(null, loadingState);
        ac.g1_2 job = this.job;
        if (job != null) {
            job.f(null);
        }
        this.job = ac.z_2.p(androidx.lifecycle.w0_2.f(this), null, new androidx.lifecycle.p0_2(this, null, null, 9), 3);
    }
}
