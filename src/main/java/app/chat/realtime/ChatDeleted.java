/*
 * Immutable event value naming a chat removed from an account; both ids are required, and
 * equality, hashing and toString use just those two fields.
 */
package app.chat.realtime;

import kotlin.jvm.internal.Intrinsics;

public final class ChatDeleted implements AccountEvent {
	public final String accountId;

	public final String chatId;

	public ChatDeleted(String accountId, String chatId) {
		// Both ids are null-checked, so hashCode can call hashCode on them directly.
		Intrinsics.checkNotNullParameter(accountId, "accountId");
		Intrinsics.checkNotNullParameter(chatId, "chatId");
		this.accountId = accountId;
		this.chatId = chatId;
	}

	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof ChatDeleted)) {
			return false;
		}
		ChatDeleted deleted = (ChatDeleted) obj;
		if (!Intrinsics.areEqual(this.accountId, deleted.accountId)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.chatId, deleted.chatId)) {
			return false;
		}
		return true;
	}

	public final int hashCode() {
		int accountHash = this.accountId.hashCode();
		// accountId "x" (hash 120) with chatId "y" (hash 121) gives 120*31 + 121 = 3841.
		return this.chatId.hashCode() + (accountHash * 31);
	}

	public final String toString() {
		return "ChatDeleted(accountId=" + this.accountId + ", chatId=" + this.chatId + ")";
	}
}
