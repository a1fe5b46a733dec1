/*
 * Immutable event value reporting a status string for an account; only accountId is required, and
 * status may be null.
 */
package app.chat.realtime;

import kotlin.jvm.internal.Intrinsics;

public final class AccountStatus implements AccountEvent {
	public final String accountId;

	public final String status;

	public AccountStatus(String accountId, String status) {
		Intrinsics.checkNotNullParameter(accountId, "accountId");
		this.accountId = accountId;
		// status is stored without a null check, so equals and hashCode both allow a null status.
		this.status = status;
	}

	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof AccountStatus)) {
			return false;
		}
		AccountStatus status = (AccountStatus) obj;
		if (!Intrinsics.areEqual(this.accountId, status.accountId)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.status, status.status)) {
			return false;
		}
		return true;
	}

	public final int hashCode() {
		int accountHash = this.accountId.hashCode();
		String status = this.status;
		// A null status adds 0, so accountId "a" with no status hashes to 97*31 = 3007.
		return (accountHash * 31) + (status == null ? 0 : status.hashCode());
	}

	public final String toString() {
		return "AccountStatus(accountId=" + this.accountId + ", status=" + this.status + ")";
	}
}
