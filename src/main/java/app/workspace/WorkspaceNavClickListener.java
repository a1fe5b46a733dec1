package app.workspace;

import android.view.View;

import app.avatar.ChatUtilsKt;
import app.avatar.ConfirmSheets;
import app.ui.binding.FieldSheetBinding;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.peltato.console.R;
import com.peltato.console.model.response.WorkspaceSummary;
import com.peltato.console.presentation.workspace.WorkspaceFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The workspace tab's buttons, by kind: 0 renames the current workspace (a sheet with its name,
 * a length counter and Save), 1 switches to another of the user's workspaces, 2 leaves the
 * current workspace after a confirmation (removing the signed-in user from its members).
 */
public final class WorkspaceNavClickListener implements Function1 {
    public final WorkspaceFragment fragment;
    public final int kind;

    public WorkspaceNavClickListener(WorkspaceFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object view) {
        WorkspaceSummary workspace = fragment.currentWorkspace();
        switch (kind) {
            case 0:
                if (workspace != null) {
                    showRenameSheet(workspace);
                }
                break;
            case 1:
                ChatUtilsKt.showWorkspaceSwitcher(fragment, fragment.getLoginViewModel());
                break;
            default:
                if (workspace != null) {
                    // Leaving removes the signed-in user from the workspace's members.
                    ConfirmSheets.showConfirmSheet(fragment.requireContext(),
                            fragment.getString(R.string.ws_leave_title, workspace.getName()),
                            fragment.getString(R.string.ws_leave_message), fragment.getString(R.string.ws_leave),
                            true, null, R.drawable.ic_leave, null, null, null,
                            new WorkspaceDialogAction(fragment, workspace, fragment.currentUserId()), 928);
                }
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * The rename sheet: the counter follows the typed name (MultiTextWatcher kind 0), Save queues
     * the rename (ClickHandler kind 3) and closing the sheet forgets it (DismissClearListener kind
     * 0). The fragment keeps the open sheet, so a finished or failed rename reaches it.
     */
    private void showRenameSheet(WorkspaceSummary workspace) {
        FieldSheetBinding sheet = FieldSheetBinding.inflate(fragment.getLayoutInflater());
        BottomSheetDialog dialog = new BottomSheetDialog(fragment.requireContext());
        dialog.setContentView(sheet.getRoot());
        sheet.titleText.setText(R.string.ws_rename_title);
        sheet.subtitleText.setText(R.string.ws_rename_sub);
        sheet.field.labelText.setText(R.string.workspace_name_hint);
        sheet.field.input.setText(workspace.getName());
        sheet.field.counter.setVisibility(View.VISIBLE);
        sheet.field.input.addTextChangedListener(new MultiTextWatcher(sheet, fragment, workspace, 0));
        WorkspaceFragment.updateCounter(sheet, fragment, workspace);
        app.view.ClickBinder.bindClick(sheet.saveButton, new ClickHandler(sheet, fragment, workspace, 3));
        sheet.cancelButton.setOnClickListener(v -> dialog.dismiss());
        dialog.setOnDismissListener(new DismissClearListener(fragment, dialog, 0));
        fragment.renameDialog = dialog;
        fragment.renameBinding = sheet;
        dialog.show();
    }
}
