/*
 * Turns the accounts list state and a set of ids into display rows, one per account in list order,
 * flagging each row as hidden and as manageable. It is a three-argument suspend lambda: invoke
 * makes a fresh copy carrying the admin settings, stores the two inputs on it and runs
 * invokeSuspend at once, which never suspends.
 */
package app.account2;

import com.peltato.console.model.response.WaAccount;

import java.util.ArrayList;
import java.util.Set;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class AccountItemsMapper extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * Inputs of one run; invoke sets them on the fresh copy just before invokeSuspend reads them.
     */
    public AccountsListState state;
    public Set workspaceIds;
    public final boolean allAdmin;
    public final Set adminWorkspaceIds;

    public AccountItemsMapper(boolean allAdmin, Set adminWorkspaceIds, Continuation continuation) {
        super(3, continuation);
        this.allAdmin = allAdmin;
        this.adminWorkspaceIds = adminWorkspaceIds;
    }

    @Override
    public final Object invoke(Object stateArg, Object idsArg, Object continuationArg) {
        AccountsListState listState = (AccountsListState) stateArg;
        Set ids = (Set) idsArg;
        Continuation continuation = (Continuation) continuationArg;
        AccountItemsMapper accountItemsMapper = new AccountItemsMapper(this.allAdmin, this.adminWorkspaceIds, continuation);
        accountItemsMapper.state = listState;
        accountItemsMapper.workspaceIds = ids;
        return accountItemsMapper.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AccountsListState state = this.state;
        Set workspaceIds = this.workspaceIds;
        // Rethrows if the resumed value is a failure; otherwise the value is ignored.
        ResultKt.throwOnFailure(obj);
        Iterable<WaAccount> iterable = (Iterable<WaAccount>) state.accounts;
        // Capacity is the account count when accounts is a Collection, else 10.
        ArrayList<AccountRow> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (WaAccount account : iterable) {
            // Hidden means the account's own id, not its workspace id, is in the passed id set.
            boolean hidden = workspaceIds.contains(account.getId());
            String workspaceId = account.getWorkspaceId();
            Set adminWorkspaceIds = this.adminWorkspaceIds;
            Intrinsics.checkNotNullParameter(adminWorkspaceIds, "adminWorkspaceIds");
            // Example: allAdmin false and admin workspaces {w1}: an account in w1 can be managed,
            // one in w2 or with no workspace cannot.
            boolean canManage = this.allAdmin || workspaceId != null && adminWorkspaceIds.contains(workspaceId);
            destination.add(new AccountRow(account, hidden, canManage));
        }
        return destination;
    }
}
