/*
 * Immutable value holding four string ids, any of which may be null. It compares and hashes by all
 * four, so two targets are equal only when every id matches.
 */
package app.coroutines;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationTarget {
    public final String chatId;
    public final String waChatId;
    public final String accountId;
    public final String messageId;

    public NotificationTarget(String chatId, String waChatId, String accountId, String messageId) {
        this.chatId = chatId;
        this.waChatId = waChatId;
        this.accountId = accountId;
        this.messageId = messageId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NotificationTarget)) {
            return false;
        }
        NotificationTarget notificationTarget = (NotificationTarget) obj;
        // Each id is compared null-safely in turn, and the first mismatch returns false.
        if (!Intrinsics.areEqual(this.chatId, notificationTarget.chatId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.waChatId, notificationTarget.waChatId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.accountId, notificationTarget.accountId)) {
            return false;
        }
        if (Intrinsics.areEqual(this.messageId, notificationTarget.messageId)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        String chatId = this.chatId;
        // Each step multiplies by 31 and adds the next field's hash, with null counted as 0, so
        // four null ids hash to 0.
        int hash = (chatId == null ? 0 : chatId.hashCode()) * 31;
        String waChatId = this.waChatId;
        int hash2 = (hash + (waChatId == null ? 0 : waChatId.hashCode())) * 31;
        String accountId = this.accountId;
        int hash3 = (hash2 + (accountId == null ? 0 : accountId.hashCode())) * 31;
        String messageId = this.messageId;
        return hash3 + (messageId != null ? messageId.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "NotificationTarget(chatId=" + this.chatId + ", waChatId=" + this.waChatId + ", accountId=" + this.accountId + ", messageId=" + this.messageId + ")";
    }
}
