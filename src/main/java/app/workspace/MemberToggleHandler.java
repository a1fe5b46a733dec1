package app.workspace;

import android.view.View;

import app.ui.binding.SelectSheetBinding;

import com.peltato.console.model.response.WorkspaceMember;
import com.peltato.console.presentation.workspace.AccountAccessFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * A member row of the account-access sheet: {@link MemberClickListener} kind 0 (toggle the member
 * in the selection, then refresh the save bar) under the name the sheet's builder uses; it takes
 * the same arguments in the same order.
 */
public final class MemberToggleHandler implements View.OnClickListener {
    private final MemberClickListener listener;

    public MemberToggleHandler(Set selected, WorkspaceMember member, ArrayList rows, Set initial,
            AccountAccessFragment fragment, List members, SelectSheetBinding sheet) {
        this.listener = new MemberClickListener(selected, member, rows, initial, fragment, members, sheet);
    }

    @Override
    public void onClick(View view) {
        listener.onClick(view);
    }
}
