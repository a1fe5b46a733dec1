/*
 * Account event that wraps one WaMessage with the account and chat it belongs to, plus historical
 * and replayed flags. Equality and hashing cover all five fields.
 */
package app.chat.realtime;

import com.peltato.console.model.response.WaMessage;

import java.util.Objects;

public final class Message implements AccountEvent {

    public final boolean replayed;

    public final boolean historical;

    public final WaMessage message;

    public final String accountId;

    public final String chatId;

    /**
     * One message for [accountId]'s chat [chatId], flagged as [historical] and/or [replayed].
     */
    public Message(String accountId, String chatId, WaMessage message, boolean historical, boolean replayed) {
        this.accountId = accountId;
        this.chatId = chatId;
        this.message = message;
        this.historical = historical;
        this.replayed = replayed;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Message)) {
            return false;
        }
        Message other = (Message) o;
        // Events for the same message differ if either flag differs, so a replayed copy is not
        // equal to a live one.
        return Objects.equals(accountId, other.accountId) && Objects.equals(chatId, other.chatId)
                && Objects.equals(message, other.message) && historical == other.historical
                && replayed == other.replayed;
    }

    @Override
    public final int hashCode() {
        // Folds accountId, chatId, message, historical and replayed in that order with multiplier
        // 31. The three references are dereferenced, so they must be non-null, and WaMessage's
        // hashCode must agree with its equals.
        int result = accountId.hashCode();
        result = result * 31 + chatId.hashCode();
        result = result * 31 + message.hashCode();
        result = result * 31 + Boolean.hashCode(historical);
        return result * 31 + Boolean.hashCode(replayed);
    }

    @Override
    public final String toString() {
        return "Message(accountId=" + accountId + ", chatId=" + chatId + ", message=" + message + ", historical="
                + historical + ", replayed=" + replayed + ")";
    }

}
