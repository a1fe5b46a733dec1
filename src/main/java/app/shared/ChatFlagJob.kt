package app.shared

import app.chatdetails.ChatDetailsViewModel
import app.ui.base.Result
import app.ui.base.Success
import com.peltato.console.model.request.ArchivedRequest
import com.peltato.console.model.ui.Conversation
import kotlin.coroutines.Continuation

/**
 * Kind 2: archives or unarchives the chat on the details screen (POST
 * accounts/{a}/chats/{c}/archive with [flag]); the chat shows the new state once the server has
 * taken it. Run through ChatDetailsViewModel.runAction, which reports a failure.
 */
class ChatFlagJob(
    private val viewModel: ChatDetailsViewModel,
    private val conversation: Conversation,
    private val flag: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend () -> Result<*> {
    override suspend fun invoke(): Result<*> {
        check(kind == 2) { "ChatFlagJob has no kind $kind" }
        val api = viewModel.chatLoader.api
        val result = app.dispatch2.safeApiCall({
            api.archiveChat(conversation.accountId, conversation.id, ArchivedRequest(flag))
        }, true)
        if (result is Success) {
            val shown = viewModel.currentConversation()
            if (shown != null && shown.id == conversation.id) {
                viewModel.updateConversation(shown.copy(archived = flag))
            }
        }
        return result
    }
}
