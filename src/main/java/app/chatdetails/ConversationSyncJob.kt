/*
 * Two suspend extensions on ChatDetailsViewModel each send one MessageActionContinuation call for
 * a conversation through executeRequestWith with auth handling on. They differ only in the numeric
 * kind and ResponseMapper they pass and in the event they send afterward. On Success, and only
 * while that conversation is still current, the first sends DeleteChatEvent(conversation, true)
 * and the second sends ChatDetailsEmptyEvent on eventChannel. The Result goes back to the caller
 * unchanged either way.
 */
package app.chatdetails

import com.peltato.console.model.ui.Conversation

import app.api.ResponseMapper
import app.auth.MessageActionContinuation
import app.network.executeRequestWith
import app.ui.base.Result
import app.ui.base.Success

internal suspend fun ChatDetailsViewModel.conversationSyncJob0(conversation: Conversation): Result<*> {
    val resolver = chatRepository
    val accountId = conversation.accountId
    val conversationId = conversation.id
    val service = resolver.apiService
    val result = executeRequestWith(
        MessageActionContinuation(
            service,
            accountId,
            conversationId,
            null,
            3,
        ),
        handleAuth = true,
        mapper = ResponseMapper(12),
    )
    if (result is Success) {
        // A reply for a chat the user has already left sends no event, but its Result is still
        // returned.
        if (isCurrentConversation(conversation)) {
            eventChannel.send(DeleteChatEvent(conversation, true))
        }
    }
    return result
}

internal suspend fun ChatDetailsViewModel.conversationSyncJob1(conversation: Conversation): Result<*> {
    val resolver = chatRepository
    val accountId = conversation.accountId
    val conversationId = conversation.id
    val service = resolver.apiService
    val result = executeRequestWith(
        MessageActionContinuation(
            service,
            accountId,
            conversationId,
            null,
            6,
        ),
        handleAuth = true,
        mapper = ResponseMapper(20),
    )
    if (result is Success) {
        if (isCurrentConversation(conversation)) {
            eventChannel.send(ChatDetailsEmptyEvent)
        }
    }
    return result
}
