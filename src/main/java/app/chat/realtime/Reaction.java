package app.chat.realtime;

import java.util.Map;
import java.util.Objects;

/**
 * Account event for a reaction on the item wid. It carries the reactions map together with an
 * optional chatId, senderId and emoji, and equality covers all six fields.
 */
public final class Reaction implements AccountEvent {

    public final String accountId;

    public final String wid;

    /**
     * The constructor stores the map exactly as passed, without copying it. Changing the map
     * afterwards therefore changes this event's equality and hash.
     */
    public final Map reactions;

    public final String chatId;

    public final String senderId;

    public final String emoji;

    public Reaction(String accountId, String wid, Map reactions, String chatId, String senderId, String emoji) {
        this.accountId = accountId;
        this.wid = wid;
        this.reactions = reactions;
        this.chatId = chatId;
        this.senderId = senderId;
        this.emoji = emoji;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Reaction)) {
            return false;
        }
        Reaction other = (Reaction) o;
        // The maps are compared by their entries, so two events with equal content in separate map
        // instances are equal.
        return Objects.equals(accountId, other.accountId) && Objects.equals(wid, other.wid)
                && Objects.equals(reactions, other.reactions) && Objects.equals(chatId, other.chatId)
                && Objects.equals(senderId, other.senderId) && Objects.equals(emoji, other.emoji);
    }

    @Override
    public final int hashCode() {
        // accountId, wid and reactions are dereferenced and must be non-null. chatId, senderId and
        // emoji each add 0 when null.
        int result = accountId.hashCode();
        result = result * 31 + wid.hashCode();
        result = result * 31 + reactions.hashCode();
        result = result * 31 + (chatId == null ? 0 : chatId.hashCode());
        result = result * 31 + (senderId == null ? 0 : senderId.hashCode());
        return result * 31 + (emoji != null ? emoji.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "Reaction(accountId=" + accountId + ", wid=" + wid + ", reactions=" + reactions + ", chatId=" + chatId
                + ", senderId=" + senderId + ", emoji=" + emoji + ")";
    }

}
