package ac;

import app.account2.AccountRow;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * An R8-merged list comparator, picked by case id. The one case the tree uses: 9, the accounts
 * list's contents check (AccountListAdapter), which counts two rows as the same when they show
 * the same account.
 */
public final class AccountDiffCallback implements Function2<Object, Object, Boolean> {
    private final int caseId;

    public AccountDiffCallback(int caseId) {
        if (caseId != 9) {
            throw new IllegalArgumentException("AccountDiffCallback has no case " + caseId);
        }
        this.caseId = caseId;
    }

    @Override
    public Boolean invoke(Object oldItem, Object newItem) {
        return Intrinsics.areEqual(((AccountRow) oldItem).account.getId(), ((AccountRow) newItem).account.getId());
    }
}
