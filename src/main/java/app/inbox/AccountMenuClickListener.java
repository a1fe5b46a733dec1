/*
 * Opens a single-choice popup menu of accounts, anchored to the form's anchor view, on each click.
 * The click takes a snapshot copy of the shared accounts list. It adds one menu item per account,
 * using the account's index in that snapshot as both item id and order, and checks the item whose
 * account id equals the shared selected id. Item clicks go to an AccountMenuListener that receives
 * the same snapshot, so item ids resolve against the list the menu was built from even if the
 * shared list changes later.
 */
package app.inbox;

import android.content.Context;
import android.view.View;
import android.widget.PopupMenu;

import app.avatar.ChatUtilsKt;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.ui.binding.CreateGroupBinding;

import c.ActionReference;

import com.peltato.console.model.response.WaAccount;

import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.flow.StateFlow;

import java.util.List;

import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class AccountMenuClickListener implements View.OnClickListener {
    /**
     * The Ref boxes are shared by reference, so a value written through one holder is read by
     * every other object given the same box.
     */
    public final ObjectRef accountsHolder;
    public final Context context;
    public final CreateGroupBinding binding;
    public final ObjectRef selectedAccountId;
    public final PairTarget pairTarget;
    public final StateFlow scope;
    public final ActionReference navigator;
    public final BooleanRef busyFlag;
    public final BooleanRef pendingFlag;
    public final BottomSheetDialog dialogs;

    public AccountMenuClickListener(ObjectRef accountsHolder, Context context, CreateGroupBinding binding, ObjectRef selectedAccountId, PairTarget pairTarget, StateFlow scope, ActionReference navigator, BooleanRef busyFlag, BooleanRef pendingFlag, BottomSheetDialog dialogs) {
        this.accountsHolder = accountsHolder;
        this.context = context;
        this.binding = binding;
        this.selectedAccountId = selectedAccountId;
        this.pairTarget = pairTarget;
        this.scope = scope;
        this.navigator = navigator;
        this.busyFlag = busyFlag;
        this.pendingFlag = pendingFlag;
        this.dialogs = dialogs;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        List accounts = CollectionsKt.toList((Iterable) this.accountsHolder.element);
        PopupMenu popup = new PopupMenu(this.context, this.binding.anchor);
        int index = 0;
        for (Object obj : accounts) {
            int i = index;
            index++;
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            // The title joins the non-null account and phone labels with a space, with no length
            // limit; e.g. labels "Sales" and null give just "Sales".
            popup.getMenu().add(0, i, i, CollectionsKt.joinToString(kotlin.collections.ArraysKt.filterNotNull(new String[]{ChatUtilsKt.accountLabel((WaAccount) obj, this.context), ChatUtilsKt.phoneLabel((WaAccount) obj)}), " ", "", "", -1, "...", null)).setChecked(Intrinsics.areEqual(((WaAccount) obj).getId(), this.selectedAccountId.element));
        }
        // Group 0 is made exclusive-checkable, so at most one item shows a radio-style check; none
        // is checked when no account id matches the selected id.
        popup.getMenu().setGroupCheckable(0, true, true);
        popup.setOnMenuItemClickListener(new AccountMenuListener(this.selectedAccountId, accounts, this.pairTarget, this.binding, this.scope, this.navigator, this.accountsHolder, this.context, this.busyFlag, this.pendingFlag, this.dialogs));
        popup.show();
    }
}
