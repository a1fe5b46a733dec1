/*
 * Wraps one message as a chat list row, together with an optional quoted message and flags saying
 * whether it joins the row before and after. Equality and hash cover these four values; the key is
 * not compared.
 */
package app.chat3;

import com.peltato.console.model.ui.ChatMessage;

public final class MessageItem extends KeyedItem {
    public final ChatMessage message;
    public final boolean joinsNext;
    public final boolean joinsPrevious;
    public final ChatMessage quoted;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MessageItem)) {
            return false;
        }
        MessageItem messageItem = (MessageItem) obj;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.message, messageItem.message) && kotlin.jvm.internal.Intrinsics.areEqual(this.quoted, messageItem.quoted) && this.joinsPrevious == messageItem.joinsPrevious && this.joinsNext == messageItem.joinsNext;
    }

    @Override
    public int hashCode() {
        int hashCode = this.message.hashCode() * 31;
        ChatMessage chatMessage2 = this.quoted;
        // A null quoted message contributes 0 to the hash.
        int combined = ((hashCode + (chatMessage2 == null ? 0 : chatMessage2.hashCode())) * 31 + Boolean.hashCode(this.joinsPrevious)) * 31;
        return Boolean.hashCode(this.joinsNext) + combined;
    }

    @Override
    public String toString() {
        return "Message(message=" + this.message + ", quoted=" + this.quoted + ", joinsPrevious=" + this.joinsPrevious + ", joinsNext=" + this.joinsNext + ")";
    }

    /**
     * Arguments are message, quoted, joinsPrevious, joinsNext. Key example: tmpId "t1" gives
     * "msg-t1", and with no tmpId and id 42 the key is "msg-42", so the same message has different
     * keys with and without a tmpId.
     */
    public MessageItem(ChatMessage chatMessage, ChatMessage chatMessage2, boolean z, boolean z2) {
        // Key prefers the temporary id of a message that is still being sent
        super("msg-" + (chatMessage.getTmpId() == null ? chatMessage.getId() : chatMessage.getTmpId()));
        this.message = chatMessage;
        this.quoted = chatMessage2;
        this.joinsPrevious = z;
        this.joinsNext = z2;
    }
}
