/*
 * Rotates a workspace's invite code in two steps. Mode 0 shows a confirmation sheet whose message
 * names the workspace. The sheet's confirm action is a mode-1 copy, and that copy asks the
 * settings view model to rotate the code. Both steps use the workspace captured at construction,
 * so the code rotated is the one for the workspace named in the message.
 */
package app.workspace;

import android.content.Context;

import app.avatar.ConfirmSheets;
import com.peltato.console.R;
import com.peltato.console.model.response.WorkspaceSummary;
import com.peltato.console.presentation.workspace.InviteFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class RotateCodeAction implements Function0 {

    public final InviteFragment fragment;
    public final WorkspaceSummary workspace;
    public final int mode;

    public RotateCodeAction(InviteFragment inviteFragment, WorkspaceSummary workspaceSummary, int i) {
        this.mode = i;
        this.fragment = inviteFragment;
        this.workspace = workspaceSummary;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        InviteFragment inviteFragment = this.fragment;
        switch (i) {
            case 0:
                Context context = inviteFragment.requireContext();
                String string = inviteFragment.getString(R.string.ws_rotate_title);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                WorkspaceSummary workspaceSummary = this.workspace;
                // The message is formatted with the workspace's name.
                String string2 = inviteFragment.getString(R.string.ws_rotate_message, workspaceSummary.getName());
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                String string3 = inviteFragment.getString(R.string.ws_rotate_code);
                Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                // The confirm callback is a mode-1 instance with the same fragment and workspace,
                // so confirming runs the default branch.
                ConfirmSheets.showConfirmSheet(context, string, string2, string3, false, null, R.drawable.ic_refresh, null, null, null, new RotateCodeAction(inviteFragment, workspaceSummary, 1), 928);
                break;
            default:
                WorkspaceSettingsViewModel workspaceSettingsViewModelCreateViewModel = inviteFragment.createViewModel();
                // The id must be non-null; checkNotNullParameter throws otherwise.
                String id = this.workspace.getId();
                Intrinsics.checkNotNullParameter(id, "id");
                // The request runs under the setting key "rotate", with null as the second
                // argument and a WorkspaceIdRequest holding the view model and the id.
                workspaceSettingsViewModelCreateViewModel.updateSetting("rotate", null, new WorkspaceIdRequest(workspaceSettingsViewModelCreateViewModel, id, null, 2));
                break;
        }
        return Unit.INSTANCE;
    }
}
