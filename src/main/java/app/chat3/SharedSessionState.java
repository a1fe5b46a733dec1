package app.chat3;

import app.base.LoginViewModel;

import kotlinx.coroutines.flow.StateFlow;

/**
 * The activity's shared session as the quick-reply screen reads it
 * (QuickRepliesFragmentBase.getSharedViewModel): the current workspace and the signed-in user,
 * each a live StateFlow of the shared LoginViewModel.
 */
public final class SharedSessionState {

    /** One of the session's states; flow is the LoginViewModel's StateFlow itself. */
    public static final class Source {
        public final StateFlow<?> flow;

        public Source(StateFlow<?> flow) {
            this.flow = flow;
        }
    }

    /** The current workspace (WorkspaceSummary, null before one is chosen). */
    public final Source workspaceState;
    /** The signed-in user (User, null until loaded). */
    public final Source userState;

    public SharedSessionState(LoginViewModel viewModel) {
        this.workspaceState = new Source(viewModel.getCurrentWorkspace());
        this.userState = new Source(viewModel.getUserStateFlow());
    }
}
