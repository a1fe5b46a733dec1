package app.chat3

import app.chat2.PhoneNumbers
import app.ui.base.Success
import com.peltato.console.model.response.WaChat
import com.peltato.console.model.ui.ChatMessage
import com.peltato.console.model.ui.Conversation
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/*
 * The message menu's coroutine jobs as the Java actions launch them
 * (`BuildersKt.launch(viewModelScope, ..., new XJob(...))`): each is the suspend block the
 * view model's scope runs.
 */

/**
 * Forwards [message] to [targets] with [caption] (ForwardSender, the forward sheet's send):
 * [ChatViewModel.forwardMessage]; [done] runs whatever the outcome.
 */
class ForwardMessagesJob(
    private val message: ChatMessage,
    private val targets: List<Conversation>,
    private val viewModel: ChatViewModel,
    private val done: () -> Any?,
    private val caption: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.forwardMessage(message, targets, { done() }, caption)
    }
}

/**
 * Loads the forward sheet's destinations (the account's chats, archived ones left out) and hands
 * them to [onLoaded]; see [ChatViewModel.loadForwardTargets].
 */
class LoadForwardChatsJob(
    private val viewModel: ChatViewModel,
    private val onLoaded: (List<Conversation>) -> Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadForwardTargets { onLoaded(it) }
    }
}

/**
 * Reply privately: finds the direct chat with the group member [senderWaId] on this chat's
 * account (GET the chat by phone) and shows it instead; a failure is shown as the send errors are.
 */
class ConversationLoader2(
    private val viewModel: ChatViewModel,
    private val senderWaId: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val phone = PhoneNumbers.phoneFromJid(senderWaId) ?: return
        val accountId = viewModel.getConversation().accountId
        val result = viewModel.chatRepository.chatRepository.fetchChatByPhone(accountId, "$phone@c.us")
        if (result is Success) {
            viewModel.conversationStore.update(ConversationChanged(Conversation.from(result.value as WaChat)))
        } else {
            viewModel.publishSendResult(result)
        }
    }
}
