package app.account2;

import com.peltato.console.model.response.WorkspaceSummary;

import kotlinx.coroutines.flow.StateFlow;

/**
 * The workspace an account page works in: {@link #summary} is the signed-in user's current
 * workspace (null until one is chosen), from the main view model.
 */
public final class WorkspaceScope {
    public final StateFlow<WorkspaceSummary> summary;

    public WorkspaceScope(StateFlow<WorkspaceSummary> summary) {
        this.summary = summary;
    }
}
