/*
 * Reloads the workspace activity events for the held summary's id when invoked, then returns Unit.
 * kind picks the call: 0 goes through the static loadEventsWithDefaults helper with refresh set to
 * true. Any other value calls loadEvents directly with true and two null filters.
 */
package app.workspace;

import com.peltato.console.model.response.WorkspaceSummary;
import com.peltato.console.presentation.workspace.WorkspaceActivityFragment;

import java.util.LinkedHashMap;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WorkspaceSummaryAction implements Function0 {
    public final WorkspaceActivityFragment fragment;
    public final WorkspaceSummary summary;
    public final int kind;

    public WorkspaceSummaryAction(WorkspaceActivityFragment workspaceActivityFragment, WorkspaceSummary workspaceSummary, int i) {
        this.kind = i;
        this.fragment = workspaceActivityFragment;
        this.summary = workspaceSummary;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        WorkspaceSummary workspaceSummary = this.summary;
        WorkspaceActivityFragment fragment = this.fragment;
        switch (i) {
            case 0:
                LinkedHashMap linkedHashMap = WorkspaceActivityFragment.eventTypeInfo;
                // Passes true plus null for both filters, along with the helper's own trailing
                // argument.
                WorkspaceSettingsViewModel.loadEventsWithDefaults(fragment.createViewModel(), workspaceSummary.getId(), true, null, null, 12);
                break;
            default:
                linkedHashMap = WorkspaceActivityFragment.eventTypeInfo;
                // Called on a fresh createViewModel() result each time, with the same workspace id
                // as case 0.
                fragment.createViewModel().loadEvents(workspaceSummary.getId(), true, null, null);
                break;
        }
        return unit;
    }
}
