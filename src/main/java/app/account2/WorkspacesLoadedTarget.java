package app.account2;

import app.base.LoginViewModel;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * The login view model's workspace state as ActionLambda kind 4 (the loaded workspace list,
 * WorkspacesLoadedCallback) writes it, under the names that case uses:
 * {@link #sessionChannel} takes the loaded list into the workspace list
 * ({@link LoginViewModel#workspacesState}), {@link #errorChannel} the current workspace
 * (null when there is none), and {@link #deviceWarningFlow} is the session's readiness, which
 * an empty list turns on at once (a non-empty list turns it on once p0_2 kind 24 has chosen the
 * workspace).
 */
public final class WorkspacesLoadedTarget {
    /** The view model the values go to; p0_2 kind 24 picks the workspace on it. */
    public final LoginViewModel viewModel;

    /** The workspace list. */
    public final Slot sessionChannel;

    /** The current workspace. */
    public final Slot errorChannel;

    /** The session's readiness. */
    public final MutableStateFlow<Boolean> deviceWarningFlow;

    public WorkspacesLoadedTarget(LoginViewModel viewModel) {
        this.viewModel = viewModel;
        this.sessionChannel = new Slot(viewModel.workspacesState);
        this.errorChannel = new Slot(viewModel.getCurrent());
        this.deviceWarningFlow = viewModel.getReady();
    }

    /** One of the view model's state flows, written with {@link #send}. */
    public static final class Slot {
        private final MutableStateFlow flow;

        Slot(MutableStateFlow flow) {
            this.flow = flow;
        }

        /** Replaces the flow's value with {@code value}. */
        @SuppressWarnings("unchecked")
        public void send(Object value) {
            flow.setValue(value);
        }
    }
}
