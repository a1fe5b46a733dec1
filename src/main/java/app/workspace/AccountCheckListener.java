package app.workspace;

import android.view.View;

import app.ui.binding.SelectSheetBinding;

import com.peltato.console.presentation.workspace.MemberDetailFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * An account row of the member page's access sheet: {@link MemberClickListener} kind 1 (toggle the
 * account in the selection, then re-check the rows and the save button) under the name the sheet's
 * builder (ActionFunction) uses; it takes the same arguments in the same order.
 */
public final class AccountCheckListener implements View.OnClickListener {
    private final MemberClickListener listener;

    public AccountCheckListener(Set checked, String accountId, List rows, SelectSheetBinding sheet,
            MemberDetailFragment fragment, List accounts, Set initial) {
        // The rows list is the sheet's own (an ArrayList), so the listener sees every row.
        ArrayList rowList = rows instanceof ArrayList ? (ArrayList) rows : new ArrayList(rows);
        this.listener = new MemberClickListener(checked, accountId, rowList, sheet, fragment, accounts, initial);
    }

    @Override
    public void onClick(View view) {
        listener.onClick(view);
    }
}
