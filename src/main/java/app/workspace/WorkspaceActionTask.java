/*
 * A no-argument callback on the member detail screen that asks the settings view model to refresh
 * data for one workspace, identified by its id, and returns Unit.
 */
package app.workspace;

import com.peltato.console.model.response.WorkspaceSummary;
import com.peltato.console.presentation.workspace.MemberDetailFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WorkspaceActionTask implements Function0 {
    public final int kind;
    public final MemberDetailFragment fragment;
    public final WorkspaceSummary workspace;

    public WorkspaceActionTask(MemberDetailFragment memberDetailFragment, WorkspaceSummary workspaceSummary, int i10) {
        this.kind = i10;
        this.fragment = memberDetailFragment;
        this.workspace = workspaceSummary;
    }

    @Override
    public final Object invoke() {
        // Kind 0 refreshes the workspace's invite, and every other kind reloads its member list.
        switch (this.kind) {
            case 0:
                this.fragment.settingsViewModel().refreshInvite(this.workspace.getId());
                break;
            default:
                this.fragment.settingsViewModel().refreshMembers(this.workspace.getId());
                break;
        }
        return Unit.INSTANCE;
    }
}
