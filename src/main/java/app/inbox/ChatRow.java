/*
 * Search-result row that wraps one Conversation, so the search list can show chats alongside
 * section headers and message hits.
 */
package app.inbox;

import com.peltato.console.model.ui.Conversation;
import kotlin.jvm.internal.Intrinsics;

public final class ChatRow extends RowItem {
    public final Conversation conversation;

    public ChatRow(Conversation conversation) {
        super();
        Intrinsics.checkNotNullParameter(conversation, "conversation");
        this.conversation = conversation;
    }

    /**
     * Equality and hash depend only on the wrapped conversation, so rows for equal conversations
     * compare equal; the constructor rejects null, which hashCode relies on.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ChatRow) && Intrinsics.areEqual(this.conversation, ((ChatRow) obj).conversation);
    }

    public final int hashCode() {
        return this.conversation.hashCode();
    }

    public final String toString() {
        return "Chat(conversation=" + this.conversation + ")";
    }
}
