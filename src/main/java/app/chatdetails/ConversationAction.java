package app.chatdetails;

import com.peltato.console.model.ui.Conversation;
import com.peltato.console.presentation.chatinfo.ChatDetailsFragment;

import kotlin.jvm.functions.Function0;

/**
 * A chat details row's action on the conversation, under the name the details screen builds it
 * by: the same actions as {@link ChatDetailsAction} (0 history, 1 archive or unarchive, 4 the
 * assignee picker, 5 media, 6 starred messages), which runs them.
 */
public final class ConversationAction implements Function0 {
    public final ChatDetailsAction action;

    public ConversationAction(ChatDetailsFragment fragment, Conversation conversation, int index) {
        this.action = new ChatDetailsAction(fragment, conversation, index);
    }

    @Override
    public final Object invoke() {
        return action.invoke();
    }
}
