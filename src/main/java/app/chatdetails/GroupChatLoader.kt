package app.chatdetails

import com.peltato.console.model.response.ChatsPage
import com.peltato.console.model.response.WaContactGroup
import com.peltato.console.model.ui.Conversation
import com.peltato.console.model.ui.InboxScope
import app.ui.base.Result
import app.ui.base.Success

/**
 * Looks up the chat that belongs to [group] and, while [conversation] is still the one on
 * screen, asks the UI to open it. Returns the raw fetch result.
 */
class GroupChatLoader(
    private val viewModel: ChatDetailsViewModel,
    private val conversation: Conversation,
    private val group: WaContactGroup
) : suspend () -> Result<*> {

    override suspend fun invoke(): Result<*> {
        val result = viewModel.inboxActions.fetchChats(
            InboxScope(null, conversation.accountId),
            listOf(group.id)
        )
        // A failure or an empty page leaves chat null, and the result is still returned unchanged.
        val page = (result as? Success<*>)?.value as ChatsPage?
        val chat = page?.items?.firstOrNull()
        // Opens the chat only if the fetch found one and the same conversation is still on screen,
        // so a late reply can't switch chats after the user moved on.
        if (chat != null && viewModel.isCurrent(conversation)) {
            viewModel.eventChannel.send(OpenChat(Conversation.from(chat)))
        }
        return result
    }
}
