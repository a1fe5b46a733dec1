/*
 * Receives each new account list from a flow and rebuilds the group-creation form from it. The
 * list is filtered to accounts that pass isReadyAndActive, and the result is stored in the shared
 * accountList holder. The current selection is dropped if it did not survive the filter, and a
 * replacement is picked when needed before the form UI is refreshed. A null emission counts as not
 * loaded: loadedFlag goes false, the stored list becomes empty and the selection is left as it
 * was.
 */
package app.inbox;

import android.content.Context;

import com.peltato.console.model.response.WaAccount;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.account2.AccountFormHelpers;
import app.avatar.ChatUtilsKt;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.ui.binding.CreateGroupBinding;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.flow.FlowCollector;

public final class AccountsCollector implements FlowCollector {
    public final Ref.BooleanRef loadedFlag;
    public final Ref.ObjectRef accountList;
    public final Ref.ObjectRef selectedAccountId;
    public final InviteTarget selector;
    public final PairTarget pairTarget;
    public final CreateGroupBinding binding;
    public final Context context;
    public final Ref.BooleanRef refreshFlag;
    public final BottomSheetDialog state;

    public AccountsCollector(Ref.BooleanRef loadedFlag, Ref.ObjectRef accountList, Ref.ObjectRef selectedAccountId, InviteTarget selector, PairTarget pairTarget, CreateGroupBinding binding, Context context, Ref.BooleanRef refreshFlag, BottomSheetDialog state) {
        this.loadedFlag = loadedFlag;
        this.accountList = accountList;
        this.selectedAccountId = selectedAccountId;
        this.selector = selector;
        this.pairTarget = pairTarget;
        this.binding = binding;
        this.context = context;
        this.refreshFlag = refreshFlag;
        this.state = state;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Object obj2;
        List list = (List) obj;
        // This flag also gates both selection steps below, so they run only for a non-null list.
        this.loadedFlag.element = list != null;
        // Null is read as an empty list, so the filter loop still runs and yields an empty result.
        Iterable iterable = list == null ? EmptyList.INSTANCE : list;
        ArrayList arrayList = new ArrayList();
        for (Object obj3 : iterable) {
            if (ChatUtilsKt.isReadyAndActive((WaAccount) obj3)) {
                arrayList.add(obj3);
            }
        }
        this.accountList.element = arrayList;
        // Drop the selection when it is no longer among the usable accounts.
        if (this.loadedFlag.element) {
            boolean z = false;
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                if (Intrinsics.areEqual(((WaAccount) it.next()).getId(), this.selectedAccountId.element)) {
                    z = true;
                    break;
                }
            }
            if (!z) {
                this.selectedAccountId.element = null;
            }
        }
        // A new selection is chosen only after a load leaves none. The selector's current account
        // wins when it survived the filter. Otherwise the account returned by singleOrNull for the
        // filtered list is used. If that yields null, the selection stays null.
        if (this.loadedFlag.element && this.selectedAccountId.element == null) {
            Iterator it2 = ((Iterable) this.accountList.element).iterator();
            while (true) {
                if (!it2.hasNext()) {
                    obj2 = null;
                    break;
                }
                obj2 = it2.next();
                if (Intrinsics.areEqual(((WaAccount) obj2).getId(), this.selector.currentAccountId())) {
                    break;
                }
            }
            WaAccount waAccount = (WaAccount) obj2;
            String str = null;
            String id;
            if (waAccount != null && (id = waAccount.getId()) != null) {
                str = id;
            } else {
                // singleOrNull returns the only element of a one-item list and null otherwise.
                // Example: a filtered list of A and B with the selector on C finds no match and
                // has two items, so the selection stays null. A filtered list holding only A gives
                // A.
                WaAccount fallbackAccount = (WaAccount) kotlin.collections.CollectionsKt.singleOrNull((List) this.accountList.element);
                if (fallbackAccount != null) {
                    str = fallbackAccount.getId();
                }
            }
            this.selectedAccountId.element = str;
            // Submitted only when a load left no valid selection, even if the new selection is
            // still null.
            AccountFormHelpers.submitCreateGroup(this.pairTarget, this.selectedAccountId, this.binding);
        }
        // Runs for every emission, including null lists, so the form always reflects the latest
        // flags, list and selection.
        AccountFormHelpers.updateCreateGroupUi(this.state, this.context, this.binding, this.loadedFlag, this.refreshFlag, this.accountList, this.selectedAccountId);
        // Unit is returned directly, so emit never suspends here.
        return Unit.INSTANCE;
    }
}
