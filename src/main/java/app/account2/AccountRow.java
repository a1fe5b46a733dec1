/*
 * Holds one accounts-list row as an immutable value with field-by-field equality. Two rows are
 * equal only when their accounts are equal and both flags match.
 */
package app.account2;

import com.peltato.console.model.response.WaAccount;

import java.util.Objects;

/**
 * One row in the accounts list: an account, whether it is hidden, and whether it can be managed.
 */
public final class AccountRow {

    public final WaAccount account;
    public final boolean hidden;
    public final boolean canManage;

    public AccountRow(WaAccount account, boolean hidden, boolean canManage) {
        this.account = account;
        this.hidden = hidden;
        this.canManage = canManage;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AccountRow)) {
            return false;
        }
        AccountRow other = (AccountRow) o;
        if (!Objects.equals(account, other.account)) {
            return false;
        }
        if (hidden != other.hidden) {
            return false;
        }
        return canManage == other.canManage;
    }

    @Override
    public final int hashCode() {
        // The hash folds account, hidden and canManage in that order, using 31 as the multiplier.
        // It calls account.hashCode() directly, so hashing needs a non-null account, while equals
        // accepts null through Objects.equals.
        int result = (account.hashCode() * 31 + Boolean.hashCode(hidden)) * 31;
        return Boolean.hashCode(canManage) + result;
    }

    @Override
    public final String toString() {
        return "AccountRow(account=" + account + ", hidden=" + hidden + ", canManage=" + canManage + ")";
    }
}
