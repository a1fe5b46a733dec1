/*
 * Handles a pick from a popup menu of accounts. The chosen item's id is used as a position in the
 * shared account list, and that account's id is written into the shared selection holder. Three
 * form helpers then run in a fixed order: submit the selection, refresh result visibility, then
 * redraw the group-creation form. The Ref holders are shared with whoever built the listener, so
 * writes made here are seen by every other closure holding the same references.
 */
package app.inbox;

import android.content.Context;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.peltato.console.model.response.WaAccount;

import java.util.List;

import app.account2.AccountFormHelpers;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.ui.binding.CreateGroupBinding;
import kotlin.jvm.internal.Ref;

public final class AccountMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final Ref.ObjectRef selectedId;
    public final List accounts;
    public final PairTarget controller;
    public final CreateGroupBinding binding;
    public final kotlinx.coroutines.flow.StateFlow filterFlow;
    public final c.a0_2 scopeState;
    public final Ref.ObjectRef accountId;
    public final Context context;
    public final Ref.BooleanRef flagA;
    public final Ref.BooleanRef flagB;
    public final BottomSheetDialog stateHolder;

    public AccountMenuListener(Ref.ObjectRef contextHolder, List list, PairTarget pairController, CreateGroupBinding binding, kotlinx.coroutines.flow.StateFlow filterFlow, c.a0_2 scopeState, Ref.ObjectRef accountId, Context context, Ref.BooleanRef flagA, Ref.BooleanRef flagB, BottomSheetDialog stateHolder) {
        this.selectedId = contextHolder;
        this.accounts = list;
        this.controller = pairController;
        this.binding = binding;
        this.filterFlow = filterFlow;
        this.scopeState = scopeState;
        this.accountId = accountId;
        this.context = context;
        this.flagA = flagA;
        this.flagB = flagB;
        this.stateHolder = stateHolder;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // Menu item ids must equal positions in accounts; an id outside the list throws
        // IndexOutOfBoundsException.
        this.selectedId.element = ((WaAccount) this.accounts.get(menuItem.getItemId())).getId();
        AccountFormHelpers.submitCreateGroup(this.controller, this.selectedId, this.binding);
        AccountFormHelpers.updateResultVisibility(this.binding, this.filterFlow, this.scopeState);
        AccountFormHelpers.updateCreateGroupUi(this.stateHolder, this.context, this.binding, this.flagA, this.flagB, this.accountId, this.selectedId);
        // Returning true tells the popup menu the click was consumed.
        return true;
    }
}
