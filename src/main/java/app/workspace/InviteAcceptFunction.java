/*
 * A one-argument function that applies a fixed workspace invite to the WorkspaceSummary it
 * receives. It delegates to the settings view model's applyInvite and returns whatever that call
 * produces.
 */
package app.workspace;

import com.peltato.console.model.response.WorkspaceInvite;
import com.peltato.console.model.response.WorkspaceSummary;

import kotlin.jvm.functions.Function1;

public final class InviteAcceptFunction implements Function1 {
    public final int kind;
    public final WorkspaceInvite invite;
    public final WorkspaceSettingsViewModel viewModel;

    public InviteAcceptFunction(WorkspaceSettingsViewModel workspaceSettingsViewModel, WorkspaceInvite workspaceInvite, int i10) {
        this.kind = i10;
        this.viewModel = workspaceSettingsViewModel;
        this.invite = workspaceInvite;
    }

    @Override
    public final Object invoke(Object obj) {
        // Both kinds make the same call; the argument must be a WorkspaceSummary or the cast
        // throws ClassCastException.
        switch (this.kind) {
            case 0:
                WorkspaceInvite workspaceInvite = this.invite;
                return WorkspaceSettingsViewModel.applyInvite(this.viewModel, (WorkspaceSummary) obj, workspaceInvite);
            default:
                WorkspaceInvite workspaceInvite2 = this.invite;
                return WorkspaceSettingsViewModel.applyInvite(this.viewModel, (WorkspaceSummary) obj, workspaceInvite2);
        }
    }
}
