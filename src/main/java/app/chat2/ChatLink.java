/*
 * Holds an account, chat and message identifier triple, any of which may be null, as a value
 * compared field by field.
 */
package app.chat2;

import kotlin.jvm.internal.Intrinsics;

public final class ChatLink {
    public final String account;
    public final String chat;
    public final String message;

    public ChatLink(String account, String chat, String message) {
        this.account = account;
        this.chat = chat;
        this.message = message;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChatLink)) {
            return false;
        }
        ChatLink chatLink = (ChatLink) obj;
        if (!Intrinsics.areEqual(this.account, chatLink.account)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.chat, chatLink.chat)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, chatLink.message)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String account = this.account;
        // Each null field counts as 0 and the running sum is multiplied by 31 before the next
        // field is added, so account "a" (97) with the rest null gives (97 * 31 + 0) * 31 + 0 =
        // 93217.
        int hashCode = (account == null ? 0 : account.hashCode()) * 31;
        String chat = this.chat;
        int hashCode2 = (hashCode + (chat == null ? 0 : chat.hashCode())) * 31;
        String str = this.message;
        return hashCode2 + (str != null ? str.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Builds the ChatLink(account=..., chat=..., message=...) text from its literal pieces and
        // the three fields.
        return a3.b_2.m(u.t_2.f("ChatLink(account=", this.account, ", chat=", this.chat, ", message="),
                this.message, ")");
    }
}
