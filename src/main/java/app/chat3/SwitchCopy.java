/*
 * A ForwardEvent carrying one conversation, whose equality, hash and text form all come from that
 * conversation.
 */
package app.chat3;

import com.peltato.console.model.ui.Conversation;

public final class SwitchCopy extends ForwardEvent {
    public final Conversation conversation;

    public SwitchCopy(Conversation conversation) {
      // A null conversation is rejected here, so equals and hashCode can use the field without
      // null checks.
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(conversation, "conversation");
      this.conversation = conversation;
    }

    @Override
    public final boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof SwitchCopy)) {
        return false;
      }
      SwitchCopy that = (SwitchCopy) other;
      if (!kotlin.jvm.internal.Intrinsics.areEqual(conversation, that.conversation)) {
        return false;
      }
      return true;
    }

    @Override
    public final int hashCode() {
      // Equal events share a hash because both equals and hashCode delegate to the conversation.
      return conversation.hashCode();
    }

    @Override
    public final String toString() {
      return "SwitchCopy(conversation=" + conversation + ")";
    }
  }
