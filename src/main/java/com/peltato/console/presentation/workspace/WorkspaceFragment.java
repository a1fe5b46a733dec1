/*
 * Workspace hub screen, built on a view binding produced by the shared inflater. setUpViews
 * creates the info rows and list helper. setUpListeners connects the rename, save and delete
 * buttons to one listener class that is told apart by the indexes 0, 1 and 2. Each onResume
 * reloads the hub, then retries a failed invite load and, for non-admins, refreshes accounts. The
 * rename bottom sheet is held in renameDialog and renameBinding. updateCounter keeps its counter
 * and save button in sync, showToast routes rename errors into the sheet, and a "rename" query
 * change or the destruction of the view dismisses it.
 */
package com.peltato.console.presentation.workspace;

import android.view.LayoutInflater;
import android.view.View;

import app.avatar.CardRows;
import app.avatar.UiText;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.hub.HubObserverReference;
import app.support2.MultiActionHelper;
import app.ui.binding.FieldSheetBinding;
import app.ui.binding.WorkspaceBinding;
import app.util.StringUtils;
import app.view.ClickBinder;
import app.workspace.FragmentWorkspaceBindingInflater;
import app.workspace.InjectableFragment;
import app.workspace.ListLoadState;
import app.workspace.WorkspaceNavClickListener;

import com.peltato.console.R;
import com.peltato.console.model.response.WorkspaceSummary;

import kotlin.jvm.functions.Function3;

public final class WorkspaceFragment extends InjectableFragment<WorkspaceBinding> {
    public final FragmentWorkspaceBindingInflater defaultState = FragmentWorkspaceBindingInflater.INFLATOR;

    public CardRows infoRow;

    public MultiActionHelper adapter;

    public BottomSheetDialog renameDialog;
    public FieldSheetBinding renameBinding;

    {
        // The hub observer is added in the instance initializer, so it is in effectObservers as
        // soon as the fragment is constructed.
        effectObservers.add(new HubObserverReference(1, this, WorkspaceFragment.class, "observeHub", "observeHub(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 0, 18));
    }

    @Override
    public final Function3 createBindingInflater() {
        return defaultState;
    }

    @Override
    public final void onDestroyView() {
        // The rename sheet is dismissed before the view goes, so it does not stay on screen after
        // the fragment's view is destroyed.
        if (renameDialog != null) renameDialog.dismiss();
        super.onDestroyView();
    }

    /** Opens the destination destinationId (a navigation id such as R.id.workspaceMembersFragment) from this screen. */
    public final void navigateTo(int destinationId) {
        androidx.navigation.fragment.NavHostFragment.findNavController(this).navigate(destinationId);
    }

    @Override
    public final void setUpViews() {
        final LayoutInflater inflater = getLayoutInflater();
        infoRow = new CardRows(inflater, binding.infoContainer);
        adapter = new MultiActionHelper(7, binding.listState);
    }

    @Override
    public final void setUpListeners() {
        ClickBinder.bindClick(binding.renameButton, new WorkspaceNavClickListener(this, 0));
        ClickBinder.bindClick(binding.saveButton, new WorkspaceNavClickListener(this, 1));
        ClickBinder.bindClick(binding.deleteButton, new WorkspaceNavClickListener(this, 2));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The hub reloads on every resume, even when there is no current workspace.
        getSharedViewModel().loadHub();
        final WorkspaceSummary workspace = currentSummary();
        // Without a current workspace, the workspace-specific refreshes below are skipped.
        if (workspace == null) return;
        final ListLoadState state = createViewModel().inviteLoader.state.getValue();
        // An invite retry starts only after a failed load that is no longer running, so an
        // in-flight request is not duplicated.
        if (state.failed && !state.loading) {
            createViewModel().refreshInvite(workspace.getId());
        }
        if (!workspace.isAdmin()) {
            createViewModel().refreshAccounts(workspace.getId(), true);
        }
    }

    /**
     * Shows the name length against a limit of 64. Save is enabled only when the name is
     * non-empty, differs from the current name and no rename is in progress; for example, typing
     * "Ops" when the workspace is already "Ops" keeps it disabled.
     */
    public static final void updateCounter(FieldSheetBinding sheet, WorkspaceFragment host, WorkspaceSummary summary) {
        final String name = StringUtils.text(sheet.field.input);
        sheet.field.counter.setText(host.getString(R.string.ws_counter, name.length(), 64));
        sheet.saveButton.setEnabled(
            !name.isEmpty() && !name.equals(summary.getName()) && !host.createViewModel().isEnabled("rename")
        );
    }

    @Override
    public final void onQueryChanged(String action) {
        switch (action) {
            case "rename":
                // A "rename" query change closes the open rename sheet, and any other action is
                // ignored.
                if (renameDialog != null) renameDialog.dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public final void showToast(String action, UiText message) {
        final FieldSheetBinding sheetValue = renameBinding;
        // Rename failures are shown inside the open rename sheet
        if (action.equals("rename") && sheetValue != null) {
            sheetValue.field.errorText.setText(message.resolve(requireContext()));
            sheetValue.field.errorText.setVisibility(View.VISIBLE);
            // Save is re-enabled so the user can correct the name and retry after the failure.
            sheetValue.saveButton.setEnabled(true);
            return;
        }
        // Other actions, and rename errors when no sheet is open, fall back to the base class
        // toast.
        super.showToast(action, message);
    }
}
