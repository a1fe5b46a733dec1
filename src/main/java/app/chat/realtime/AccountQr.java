/*
 * Immutable event value pairing an account id with a QR string; both are required, and equals,
 * hashCode and toString use exactly these two fields.
 */
package app.chat.realtime;

import kotlin.jvm.internal.Intrinsics;

/** QR code event for an account. */
public final class AccountQr implements AccountEvent {
	public final String accountId;

	public final String qr;

	public AccountQr(String accountId, String qr) {
		// A null for either argument fails here, before any field is set.
		Intrinsics.checkNotNullParameter(accountId, "accountId");
		Intrinsics.checkNotNullParameter(qr, "qr");
		this.accountId = accountId;
		this.qr = qr;
	}

	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof AccountQr)) {
			return false;
		}
		AccountQr qr = (AccountQr) obj;
		if (!Intrinsics.areEqual(this.accountId, qr.accountId)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.qr, qr.qr)) {
			return false;
		}
		return true;
	}

	public final int hashCode() {
		int accountHash = this.accountId.hashCode();
		// accountId "a" (hash 97) with qr "b" (hash 98) gives 97*31 + 98 = 3105.
		return this.qr.hashCode() + (accountHash * 31);
	}

	public final String toString() {
		return "AccountQr(accountId=" + this.accountId + ", qr=" + this.qr + ")";
	}
}
