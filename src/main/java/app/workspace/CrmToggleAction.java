/*
 * A two-step callback for switching CRM off from the edit screen. Kind 0 asks for confirmation
 * with a bottom sheet built from localized strings, and the sheet's confirm action is a new
 * instance with kind 1. Kind 1 sends the crm setting change for the current workspace to the
 * settings view model. Both branches return Unit.
 */
package app.workspace;

import android.content.Context;

import app.avatar.ConfirmSheets;

import com.peltato.console.R;
import com.peltato.console.model.response.WorkspaceSummary;
import com.peltato.console.presentation.workspace.CrmEditFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class CrmToggleAction implements Function0 {
    public final int kind;
    public final CrmEditFragment fragment;

    public CrmToggleAction(CrmEditFragment crmEditFragment, int i10) {
        this.kind = i10;
        this.fragment = crmEditFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                CrmEditFragment editFragment = this.fragment;
                Context context = editFragment.requireContext();
                String string = editFragment.getString(R.string.ws_crm_turn_off_title);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                String string2 = editFragment.getString(R.string.ws_crm_turn_off_sub);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                String string3 = editFragment.getString(R.string.ws_crm_turn_off);
                Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                // The confirm callback passed just before the final argument is a kind-1 instance
                // over the same fragment, so the setting only changes after the user confirms in
                // the sheet.
                ConfirmSheets.showConfirmSheet(context, string, string2, string3, true, null, R.drawable.ic_trash, null, null, null, new CrmToggleAction(editFragment, 1), 928);
                return Unit.INSTANCE;
            default:
                WorkspaceBaseFragment baseFragment = this.fragment;
                WorkspaceSummary workspaceSummaryCurrentWorkspace = baseFragment.currentWorkspace();
                // Without a current workspace there is no id to send, so the confirmed action does
                // nothing and still returns Unit.
                if (workspaceSummaryCurrentWorkspace != null) {
                    WorkspaceSettingsViewModel mSettings = baseFragment.settingsViewModel();
                    String workspaceId = workspaceSummaryCurrentWorkspace.getId();
                    Intrinsics.checkNotNullParameter(workspaceId, "id");
                    // The request goes through updateSetting under the key crm and carries a
                    // coroutine built from the settings view model and the workspace id.
                    mSettings.updateSetting("crm", null, new RenameWorkspaceCoroutine(1, mSettings, null, "", workspaceId));
                }
                return Unit.INSTANCE;
        }
    }
}
