/*
 * Event asking for a conversation to be opened; it wraps a non-null Conversation and equals any
 * other OpenChat that holds an equal conversation.
 */
package app.chatdetails;

import com.peltato.console.model.ui.Conversation;

import kotlin.jvm.internal.Intrinsics;

public final class OpenChat extends UiEvent {
    
    public final Conversation conversation;

    public OpenChat(Conversation conversation) {
        
        // Null is rejected at construction, which lets hashCode call conversation.hashCode()
        // without a check.
        Intrinsics.checkNotNullParameter(conversation, "conversation");
        this.conversation = conversation;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof OpenChat)) {
            return false;
        } else {
            OpenChat that = (OpenChat)other;
            return !Intrinsics.areEqual(this.conversation, that.conversation) ? false : true;
        }
    }

    @Override
    public final int hashCode() {
        return this.conversation.hashCode();
    }

    @Override
    public final String toString() {
        return "OpenChat(conversation=" + this.conversation + ")";
    }
}
