package app.account2

import app.inbox.InboxViewModel
import com.peltato.console.model.request.ArchivedRequest
import com.peltato.console.model.response.OkResponse
import com.peltato.console.model.ui.Conversation
import retrofit2.Response

/**
 * The inbox parts under the names [conversationAction] (ConversationActionCoroutine.kt) uses:
 * the archive call by chat id, the list update and the failure report.
 */
internal class ChatArchiveActions(private val viewModel: InboxViewModel) {
    val api: ChatArchiveActions get() = this

    /** POST accounts/{a}/chats/{c}/archive for the listed chat [chatId]. */
    suspend fun archiveConversation(chatId: String, archived: Boolean): Response<OkResponse> {
        val conversation = viewModel.conversationsState.value.first { it.id == chatId }
        return viewModel.inboxRepository.chatRepository.apiService
            .archiveChat(conversation.accountId, chatId, ArchivedRequest(archived)) as Response<OkResponse>
    }
}

internal val InboxViewModel.chatActionsRepository: ChatArchiveActions get() = ChatArchiveActions(this)

internal fun InboxViewModel.updateConversation(chatId: String, resort: Boolean, transform: (Conversation) -> Conversation) =
    applyChatUpdates(chatId, resort, transform)

internal fun InboxViewModel.showError(result: app.ui.base.Result<*>) = showFailure(result)
