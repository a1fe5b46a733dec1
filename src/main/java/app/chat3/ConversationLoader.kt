/*
 * Refreshes the open conversation by fetching its one chat from the repository, scoped to the
 * copy's account id, and publishing a ConversationChanged update to the conversation store. A
 * failed fetch goes to the view model's failure handler, and an empty result changes nothing.
 */
package app.chat3

import app.ui.base.Success
import com.peltato.console.model.ui.ChatCopy
import com.peltato.console.model.ui.Conversation
import com.peltato.console.model.ui.InboxScope

internal class ConversationLoader(
    private val viewModel: ChatViewModel,
    private val copy: ChatCopy,
) {
    suspend operator fun invoke() {
        val filter = InboxScope(null, copy.accountId)
        val result = viewModel.chatRepository.fetchChats(filter, chatIds = listOf(copy.chatId))
        if (result !is Success) {
            viewModel.handleFailure(result)
            return
        }
        val chat = result.value.items?.firstOrNull() ?: return
        val conversation = Conversation.from(chat)
        // Fall back to the siblings already known, then to the conversation's copies.
        val siblings =
            conversation.siblings.takeIf { it.size > 1 }
                ?: viewModel.getConversation().siblings.ifEmpty { viewModel.getConversation().copies }
        // A fetched sibling list with a single entry counts as none.
        viewModel.conversationStore.update(ConversationChanged(conversation.copy(siblings = siblings)))
    }
}
