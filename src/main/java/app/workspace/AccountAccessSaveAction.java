/*
 * Handles the save tap on an account's access sheet: it closes the bottom sheet, works out which
 * user ids to send and which member names were newly chosen, then hands both to the fragment's
 * workspace settings view model. Assigned ids that match no listed member are kept and placed
 * before the selected ids, so users missing from the member list stay in the sent list. Names come
 * only from members whose id is in the selection but not in the original set. The update is passed
 * to updateSetting under a key built from the account id, with a WorkspaceRequestCoroutine
 * carrying the request data.
 */
package app.workspace;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

import com.peltato.console.model.response.WorkspaceAccount;
import com.peltato.console.model.response.WorkspaceMember;
import com.peltato.console.model.response.WorkspaceSummary;
import com.peltato.console.presentation.workspace.AccountAccessFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AccountAccessSaveAction implements Function1 {
    public final BottomSheetDialog dialog;
    public final WorkspaceAccount account;
    public final List<WorkspaceMember> members;
    public final AccountAccessFragment fragment;
    public final WorkspaceSummary summary;
    public final String title;
    /**
     * Ids ticked in the sheet when save is tapped; sent in full, after the unmatched assigned ids.
     */
    public final Set<String> selectedUserIds;
    /**
     * Ids assigned when the sheet opened; used only to find which ids the user added.
     */
    public final Set<String> originalUserIds;

    public AccountAccessSaveAction(BottomSheetDialog dialog, WorkspaceAccount account,
            List<WorkspaceMember> members, AccountAccessFragment fragment,
            WorkspaceSummary summary, String title,
            Set<String> selectedUserIds, Set<String> originalUserIds) {
        this.dialog = dialog;
        this.account = account;
        this.members = members;
        this.fragment = fragment;
        this.summary = summary;
        this.title = title;
        this.selectedUserIds = selectedUserIds;
        this.originalUserIds = originalUserIds;
    }

    @Override
    public final Object invoke(Object it) {
        BottomSheetDialog dialog = this.dialog;
        // The argument must be the non-null clicked view; a null throws here, before the dialog is
        // dismissed or anything is sent.
        Intrinsics.checkNotNullParameter((View) it, "it");
        dialog.dismiss();

        // A null assignment list is treated as empty, so no unmatched ids are kept in that case.
        Object accountUserIds = this.account.getAssignedUserIds();
        if (accountUserIds == null) {
            accountUserIds = CollectionsKt.emptyList();
        }
        // Assigned user ids that do not belong to any listed workspace member
        Collection missingMembers = new ArrayList();
        for (String userId : (Iterable<String>) accountUserIds) {
            boolean hasMatchingMember = false;
            // With an empty member list, every assigned id counts as unmatched and is kept.
            if (!this.members.isEmpty()) {
                for (WorkspaceMember member : this.members) {
                    if (Intrinsics.areEqual(member.getUserId(), userId)) {
                        hasMatchingMember = true;
                        break;
                    }
                }
            }
            // Example: assigned [a, b, x] with members a and b gives missing [x].
            if (!hasMatchingMember) {
                missingMembers.add(userId);
            }
        }

        Collection selectedMembers = new ArrayList();
        for (Object element : this.members) {
            WorkspaceMember member = (WorkspaceMember) element;
            Set originalSet = CollectionsKt.toSet(this.originalUserIds);
            Set selectedSet = CollectionsKt.toSet(this.selectedUserIds);

            // Added ids are the selection minus the original set: original {a, b} and selected {b,
            // c} give {c}, so only member c is collected.
            Set addedIds = SetsKt.minus(selectedSet, originalSet);
            SetsKt.minus(originalSet, selectedSet);

            if (addedIds.contains(member.getUserId())) {
                selectedMembers.add(element);
            }
        }

        Iterable iterable = selectedMembers;
        // One display name per newly added member, in member-list order; the list is presized from
        // the selected members.
        Collection selectedNames = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (Object element : iterable) {
            WorkspaceMember member = (WorkspaceMember) element;
            selectedNames.add(member.getDisplayName());
        }

        WorkspaceSettingsViewModel viewModel = this.fragment.createViewModel();
        String workspaceId = this.summary.getId();

        Set requestedUserIds = this.selectedUserIds;
        // Unmatched ids come first, then the selected ids: missing [x] and selected {b, c} give
        // [x, b, c].
        ArrayList assignedIds = (ArrayList) CollectionsKt.plus(missingMembers, requestedUserIds);

        // The workspace id and the account id must both be non-null; either null throws before
        // updateSetting is called.
        Intrinsics.checkNotNullParameter(workspaceId, "id");
        String accountId = this.account.getId();
        Intrinsics.checkNotNullParameter(accountId, "accountId");

        // The key pairs a fixed prefix with the account id; the coroutine gets the view model,
        // workspace id, account, id list, added names and the sheet title.
        viewModel.updateSetting("access:" + accountId, null,
                new WorkspaceRequestCoroutine(viewModel, workspaceId, this.account,
                        assignedIds, selectedNames, this.title, null));

        return Unit.INSTANCE;
    }
}
