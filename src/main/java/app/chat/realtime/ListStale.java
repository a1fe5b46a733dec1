/*
 * Account event carrying an account id and a jitter flag. Two instances are equal when both fields
 * match.
 */
package app.chat.realtime;

import java.util.Objects;

public final class ListStale implements AccountEvent {

    public final boolean jitter;

    public final String accountId;

    public ListStale(String accountId, boolean jitter) {
        this.accountId = accountId;
        this.jitter = jitter;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ListStale)) {
            return false;
        }
        ListStale other = (ListStale) o;
        return Objects.equals(accountId, other.accountId) && jitter == other.jitter;
    }

    @Override
    public final int hashCode() {
        // A null accountId contributes 0. Otherwise the id's hash is multiplied by 31 before the
        // flag's hash is added; for example, jitter true adds 1231.
        int result = (accountId == null ? 0 : accountId.hashCode()) * 31;
        return Boolean.hashCode(jitter) + result;
    }

    @Override
    public final String toString() {
        return "ListStale(accountId=" + accountId + ", jitter=" + jitter + ")";
    }

}
