/*
 * Immutable event value for a message acknowledgement on an account, with an ack code and delivery
 * and read time strings, all three nullable. accountId and contactId are required. equals checks
 * all five fields in order, and hashCode folds them in the same order.
 */
package app.chat.realtime;

import app.util.DataClassUtils;

import kotlin.jvm.internal.Intrinsics;

/** Ack event with delivery and read times. */
public final class MessageAck implements AccountEvent {
	public final String accountId;

	public final String contactId;

	public final Integer ack;

	public final String deliveredAt;

	public final String readAt;

	public MessageAck(
		String accountId,
		String contactId,
		Integer ack,
		String deliveredAt,
		String readAt) {
		Intrinsics.checkNotNullParameter(accountId, "accountId");
		// A null contactId is rejected under the parameter name wid, the same label toString uses.
		Intrinsics.checkNotNullParameter(contactId, "wid");
		this.accountId = accountId;
		this.contactId = contactId;
		this.ack = ack;
		this.deliveredAt = deliveredAt;
		this.readAt = readAt;
	}

	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof MessageAck)) {
			return false;
		}
		MessageAck ack = (MessageAck) obj;
		if (!Intrinsics.areEqual(this.accountId, ack.accountId)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.contactId, ack.contactId)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.ack, ack.ack)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.deliveredAt, ack.deliveredAt)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.readAt, ack.readAt)) {
			return false;
		}
		return true;
	}

	public final int hashCode() {
		int accountHash = this.accountId.hashCode();
		int hash = DataClassUtils.addHash(this.contactId, accountHash * 31, 31);
		Integer ack = this.ack;
		int readAtHash = 0;
		// Example: with ack, deliveredAt and readAt all null, each step adds 0, so the result is
		// the addHash value times 31*31 = 961.
		int withAck = (hash + (ack == null ? 0 : ack.hashCode())) * 31;
		String deliveredAt = this.deliveredAt;
		int withDelivered = (withAck + (deliveredAt == null ? 0 : deliveredAt.hashCode())) * 31;
		String readAt = this.readAt;
		if (readAt != null) {
			readAtHash = readAt.hashCode();
		}
		return withDelivered + readAtHash;
	}

	public final String toString() {
		StringBuilder builder = new StringBuilder("Ack(accountId=");
		builder.append(this.accountId);
		builder.append(", wid=");
		builder.append(this.contactId);
		builder.append(", ack=");
		builder.append(this.ack);
		builder.append(", deliveredAt=");
		builder.append(this.deliveredAt);
		builder.append(", readAt=");
		// The readAt value and the closing parenthesis are appended by
		// DataClassUtils.appendClosing, whose return value is the finished string.
		return DataClassUtils.appendClosing(builder, this.readAt, ")");
	}
}
