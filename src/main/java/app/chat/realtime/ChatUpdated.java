/*
 * Immutable event value for a change to one chat of an account. Only the two ids are required;
 * unread, archived and assignedUserId may be null, and assigneeSent is a plain flag. equals
 * compares all six fields in declaration order, and hashCode folds the same fields in that order
 * with a multiplier of 31, partly through DataClassUtils helpers.
 */
package app.chat.realtime;

import app.util.DataClassUtils;

import kotlin.jvm.internal.Intrinsics;

/** Chat metadata changed. */
public final class ChatUpdated implements AccountEvent {
	public final String accountId;

	public final String chatId;

	/**
	 * Boxed, so null and 0 are different values to equals, though both add 0 to the hash.
	 */
	public final Integer unread;

	/**
	 * Nullable like unread; a null archived adds 0 to the hash, while TRUE and FALSE add their
	 * Boolean hash codes.
	 */
	public final Boolean archived;

	/**
	 * Primitive, so it is always present and is compared with != rather than areEqual.
	 */
	public final boolean assigneeSent;

	public final String assignedUserId;

	public ChatUpdated(
		String accountId,
		String chatId,
		Integer unread,
		Boolean archived,
		boolean assigneeSent,
		String assignedUserId) {
		Intrinsics.checkNotNullParameter(accountId, "accountId");
		Intrinsics.checkNotNullParameter(chatId, "chatId");
		this.accountId = accountId;
		this.chatId = chatId;
		this.unread = unread;
		this.archived = archived;
		this.assigneeSent = assigneeSent;
		this.assignedUserId = assignedUserId;
	}

	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof ChatUpdated)) {
			return false;
		}
		ChatUpdated updated = (ChatUpdated) obj;
		if (!Intrinsics.areEqual(this.accountId, updated.accountId)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.chatId, updated.chatId)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.unread, updated.unread)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.archived, updated.archived)) {
			return false;
		}
		if (this.assigneeSent != updated.assigneeSent) {
			return false;
		}
		if (!Intrinsics.areEqual(this.assignedUserId, updated.assignedUserId)) {
			return false;
		}
		return true;
	}

	public final int hashCode() {
		int accountHash = this.accountId.hashCode();
		int hash = DataClassUtils.addHash(this.chatId, accountHash * 31, 31);
		Integer unread = this.unread;
		int archivedHash = 0;
		// The running hash takes unread's term and is then multiplied by 31, ready for the
		// archived term added below.
		int withUnread = (hash + (unread == null ? 0 : unread.hashCode())) * 31;
		Boolean archived = this.archived;
		if (archived != null) {
			archivedHash = archived.hashCode();
		}
		int withAssignee = DataClassUtils.addBooleanHash((withUnread + archivedHash) * 31, 31, this.assigneeSent);
		return withAssignee + (this.assignedUserId
			== null
			? 0
			: this.assignedUserId.hashCode());
	}

	public final String toString() {
		StringBuilder builder = new StringBuilder("ChatUpdated(accountId=");
		builder.append(this.accountId);
		builder.append(", chatId=");
		builder.append(this.chatId);
		builder.append(", unread=");
		builder.append(this.unread);
		builder.append(", archived=");
		builder.append(this.archived);
		builder.append(", assigneeSent=");
		builder.append(this.assigneeSent);
		builder.append(", assignedUserId=");
		builder.append(this.assignedUserId);
		builder.append(")");
		return builder.toString();
	}
}
