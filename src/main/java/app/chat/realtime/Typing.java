/*
 * Account event naming the chat whose typing state changed, with that state as text. Equality
 * covers all three fields.
 */
package app.chat.realtime;

import java.util.Objects;

public final class Typing implements AccountEvent {

    public final String accountId;

    public final String chatId;

    /**
     * May be null; hashCode then adds 0 for it.
     */
    public final String state;

    public Typing(String accountId, String chatId, String state) {
        this.accountId = accountId;
        this.chatId = chatId;
        this.state = state;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Typing)) {
            return false;
        }
        Typing other = (Typing) o;
        return Objects.equals(accountId, other.accountId) && Objects.equals(chatId, other.chatId)
                && Objects.equals(state, other.state);
    }

    @Override
    public final int hashCode() {
        // accountId and chatId are dereferenced and must be non-null, while state may be null. The
        // order is accountId, chatId, state with multiplier 31.
        int result = accountId.hashCode();
        result = result * 31 + chatId.hashCode();
        return result * 31 + (state == null ? 0 : state.hashCode());
    }

    @Override
    public final String toString() {
        return "Typing(accountId=" + accountId + ", chatId=" + chatId + ", state=" + state + ")";
    }

}
