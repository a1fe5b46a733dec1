/*
 * Immutable event value for an edited message: the account and contact ids are required and the
 * new body may be null. equals compares the three fields in order, and hashCode starts from the
 * same addHash step on contactId that the other events use.
 */
package app.chat.realtime;

import app.util.DataClassUtils;

import kotlin.jvm.internal.Intrinsics;

/** A message body was edited. */
public final class MessageEdited implements AccountEvent {
	public final String accountId;

	public final String contactId;

	public final String body;

	public MessageEdited(String accountId, String contactId, String body) {
		Intrinsics.checkNotNullParameter(accountId, "accountId");
		Intrinsics.checkNotNullParameter(contactId, "wid");
		this.accountId = accountId;
		this.contactId = contactId;
		this.body = body;
	}

	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof MessageEdited)) {
			return false;
		}
		MessageEdited edited = (MessageEdited) obj;
		if (!Intrinsics.areEqual(this.accountId, edited.accountId)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.contactId, edited.contactId)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.body, edited.body)) {
			return false;
		}
		return true;
	}

	public final int hashCode() {
		int accountHash = this.accountId.hashCode();
		int hash = DataClassUtils.addHash(this.contactId, accountHash * 31, 31);
		String body = this.body;
		// A null body adds 0, so an event with no body hashes to the addHash value itself.
		return hash + (body == null ? 0 : body.hashCode());
	}

	public final String toString() {
		// The text form starts with Edited and labels contactId as wid.
		StringBuilder builder = new StringBuilder("Edited(accountId=");
		builder.append(this.accountId);
		builder.append(", wid=");
		builder.append(this.contactId);
		builder.append(", body=");
		return DataClassUtils.appendClosing(builder, this.body, ")");
	}
}
