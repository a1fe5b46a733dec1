package app.chatdetails

import com.peltato.console.model.ui.Conversation

import app.api.ResponseMapper
import app.auth.ErrorMapper
import app.auth.MessageActionContinuation
import app.auth.MessageActionLambda
import app.network.executeRequestWith
import app.ui.base.Result
import app.ui.base.Success

/**
 * Runs the action for this conversation and stores the message as its label, but only if the
 * request succeeds.
 */
internal suspend fun ChatDetailsViewModel.conversationUpdateJob0(conversation: Conversation, message: String): Result<*> {
    val resolver = conversationRepository
    val conversationId = conversation.id
    val service = resolver.apiService
    val result = executeRequestWith(
        MessageActionContinuation(
            service,
            conversationId,
            message,
            null,
            0,
        ),
        handleAuth = true,
        mapper = ErrorMapper(7),
    )
    // The local copy changes only on success, so a failed request leaves the shown label as it
    // was.
    if (result is Success) {
        updateConversation(conversation.copy(label = message))
    }
    return result
}

internal suspend fun ChatDetailsViewModel.conversationUpdateJob1(conversation: Conversation, message: String): Result<*> {
    val resolver = chatRepository
    val accountId = conversation.accountId
    val conversationId = conversation.id
    val service = resolver.apiService
    val result = executeRequestWith(
        MessageActionLambda(
            service,
            accountId,
            conversationId,
            message,
            null,
            6,
        ),
        handleAuth = true,
        mapper = ErrorMapper(4),
    )
    if (result is Success) {
        // Checked after the request returns, because the user may have switched conversation while
        // it was suspended.
        if (isCurrentConversation(conversation)) {
            // An empty message is emitted as null, not as an empty string.
            excludedAccountIds.tryEmit(message.ifEmpty { null })
        }
    }
    return result
}

internal suspend fun ChatDetailsViewModel.conversationUpdateJob2(conversation: Conversation, message: String): Result<*> {
    val resolver = conversationRepository
    val conversationId = conversation.id
    val service = resolver.apiService
    val result = executeRequestWith(
        MessageActionContinuation(
            service,
            conversationId,
            message,
            null,
            14,
        ),
        handleAuth = true,
        mapper = ResponseMapper(24),
    )
    // As with the label, hiddenPreview is written only once the server has accepted the change.
    if (result is Success) {
        updateConversation(conversation.copy(hiddenPreview = message))
    }
    return result
}
