/*
 * Toggles one id in a shared selection set when a row is clicked, then asks the owning screen to
 * redraw. When kind is 0 (AccountAccessFragment), it toggles a WorkspaceMember's user id and calls
 * updateSaveBar. Any other value (MemberDetailFragment) toggles a plain String id and calls
 * bindAccountChecks. The constructors keep the references they are given to the sets and lists, so
 * a toggle is seen by the helper and by later clicks.
 */
package app.workspace;

import android.view.View;

import app.ui.binding.SelectSheetBinding;
import com.peltato.console.model.response.WorkspaceMember;
import com.peltato.console.presentation.workspace.AccountAccessFragment;
import com.peltato.console.presentation.workspace.MemberDetailFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class MemberClickListener implements View.OnClickListener {
    public final WorkspaceBaseFragment2 fragment;
    public final Object item;
    public final ArrayList items;
    public final Set otherSet;
    public final List extras;
    public final SelectSheetBinding callback;
    public final Set selectedIds;
    public final int kind;

    /**
     * Member-access form: item is a WorkspaceMember, fragment is an AccountAccessFragment and kind
     * is 0.
     */
    public MemberClickListener(Set set, WorkspaceMember workspaceMember, ArrayList arrayList, Set set2, AccountAccessFragment accountAccessFragment, List list, SelectSheetBinding selectSheetBinding) {
        this.kind = 0;
        this.selectedIds = set;
        this.item = workspaceMember;
        this.items = arrayList;
        this.otherSet = set2;
        this.fragment = accountAccessFragment;
        this.extras = list;
        this.callback = selectSheetBinding;
    }

    /**
     * Member-detail form: item is a String id, fragment is a MemberDetailFragment and kind is 1.
     */
    public MemberClickListener(Set set, String str, ArrayList arrayList, SelectSheetBinding selectSheetBinding, MemberDetailFragment memberDetailFragment, List list, Set set2) {
        this.kind = 1;
        this.selectedIds = set;
        this.item = str;
        this.items = arrayList;
        this.callback = selectSheetBinding;
        this.fragment = memberDetailFragment;
        this.extras = list;
        this.otherSet = set2;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                AccountAccessFragment accountAccessFragment = (AccountAccessFragment) fragment;
                WorkspaceMember workspaceMember = (WorkspaceMember) item;
                Set set = selectedIds;
                // add returns false when the id is already there, so a second click removes it.
                // With the set {u1}, clicking u1 fails the add and leaves {}; clicking u2 leaves
                // {u1, u2}.
                if (!set.add(workspaceMember.getUserId())) {
                    set.remove(workspaceMember.getUserId());
                }
                AccountAccessFragment.updateSaveBar(items, otherSet, set, accountAccessFragment, extras, callback);
                return;
            default:
                String str = (String) item;
                MemberDetailFragment fragment = (MemberDetailFragment) this.fragment;
                Set set2 = selectedIds;
                // Same toggle as case 0, keyed on the raw string id instead of a member's user id.
                if (!set2.add(str)) {
                    set2.remove(str);
                }
                MemberDetailFragment.bindAccountChecks(items, callback, fragment, set2, extras, otherSet);
                return;
        }
    }
}
