/*
 * Immutable event value for a group chat whose access or description changed. Only accountId is
 * checked for null; the two chat ids may be null and count as 0 in the hash. equals compares all
 * five fields in order, and hashCode folds them in the same order with a multiplier of 31.
 */
package app.chat.realtime;

import app.chat2.DescriptionPatch;
import app.chat2.GroupAccess;

import kotlin.jvm.internal.Intrinsics;

/** Group description or access changed. */
public final class GroupUpdated implements AccountEvent {
	public final String accountId;

	public final String chatId;

	/**
	 * A second chat identifier kept beside chatId; toString prints it under the label waChatId.
	 */
	public final String whatsappChatId;

	public final GroupAccess access;

	public final DescriptionPatch description;

	public GroupUpdated(
		String accountId,
		String chatId,
		String whatsappChatId,
		GroupAccess access,
		DescriptionPatch description) {
		Intrinsics.checkNotNullParameter(accountId, "accountId");
		this.accountId = accountId;
		this.chatId = chatId;
		this.whatsappChatId = whatsappChatId;
		this.access = access;
		this.description = description;
	}

	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof GroupUpdated)) {
			return false;
		}
		GroupUpdated updated = (GroupUpdated) obj;
		if (!Intrinsics.areEqual(this.accountId, updated.accountId)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.chatId, updated.chatId)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.whatsappChatId, updated.whatsappChatId)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.access, updated.access)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.description, updated.description)) {
			return false;
		}
		return true;
	}

	public final int hashCode() {
		int accountHash = this.accountId.hashCode();
		String chatId = this.chatId;
		int waChatHash = 0;
		// Example: accountId "a" (hash 97) with a null chatId gives (97*31 + 0)*31 = 93217 before
		// whatsappChatId is added.
		int withChat = (accountHash * 31 + (chatId == null ? 0 : chatId.hashCode())) * 31;
		String whatsappChatId = this.whatsappChatId;
		if (whatsappChatId != null) {
			waChatHash = whatsappChatId.hashCode();
		}
		// The running value is multiplied by 31 before access is added and again before
		// description is added, matching the field order of equals.
		return this.description.hashCode() + ((this.access.hashCode() + (withChat + waChatHash) * 31) * 31);
	}

	public final String toString() {
		StringBuilder builder = new StringBuilder("GroupUpdated(accountId=");
		builder.append(this.accountId);
		builder.append(", chatId=");
		builder.append(this.chatId);
		builder.append(", waChatId=");
		builder.append(this.whatsappChatId);
		builder.append(", access=");
		builder.append(this.access);
		builder.append(", description=");
		builder.append(this.description);
		builder.append(")");
		return builder.toString();
	}
}
