/*
 * Inbox event that carries one conversation, with value equality. Two events are equal exactly
 * when their conversations are equal, and the hash and text form come from the conversation too.
 */
package app.inbox;

import com.peltato.console.model.ui.Conversation;

import kotlin.jvm.internal.Intrinsics;

public final class OpenedEvent extends InboxEvent {
    public final Conversation conversation;

    public OpenedEvent(Conversation conversation) {
        super();
        // Null is rejected at construction, so equals and hashCode can use the field without null
        // checks.
        Intrinsics.checkNotNullParameter(conversation, "conversation");
        this.conversation = conversation;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpenedEvent)) {
            return false;
        }
        OpenedEvent openedEvent = (OpenedEvent) obj;
        if (!Intrinsics.areEqual(this.conversation, openedEvent.conversation)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.conversation.hashCode();
    }

    @Override
    public final String toString() {
        return "Opened(conversation=" + this.conversation + ")";
    }
}
