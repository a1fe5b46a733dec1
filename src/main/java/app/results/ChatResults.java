package app.results;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.peltato.console.model.ui.Conversation;

/**
 * Tells the chat screen under the details screen that the chat changed (the fragment result
 * "chat_info_changed" it listens for): it reloads the chat, or leaves it when the chat is gone.
 */
public final class ChatResults {
    /** The result key the chat screen listens on. */
    public static final String CHAT_INFO_CHANGED = "chat_info_changed";

    private ChatResults() {
    }

    /**
     * Publishes [conversation]'s new state. [closing] marks a chat that was deleted or left (the
     * details close with it), so the chat screen leaves too; [fromInbox] says the details were
     * opened from the inbox rather than from the chat.
     */
    public static void publish(Fragment fragment, Conversation conversation, boolean closing, boolean fromInbox) {
        Bundle result = new Bundle();
        result.putString("chat_id", conversation.getId());
        result.putString("chat", new Gson().toJson(conversation));
        result.putBoolean("deleted", closing);
        result.putBoolean("from_inbox", fromInbox);
        fragment.getParentFragmentManager().setFragmentResult(CHAT_INFO_CHANGED, result);
    }
}
