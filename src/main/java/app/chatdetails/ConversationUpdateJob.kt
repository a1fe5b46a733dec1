/*
 * Three suspend extensions on ChatDetailsViewModel each send one edit call for a conversation and
 * mirror it locally only on Success. The first and third go through conversationRepository and
 * copy message into label or hiddenPreview via updateConversation. The second goes through
 * chatRepository with MessageActionLambda and emits the value to excludedAccountIds while the
 * conversation is still current. ConversationUpdateJob wraps them as a suspend () -> Result<*>,
 * where kind picks the call and a null message for kind 0 or any kind other than 1 goes to clear
 * instead. Every path returns the Result unchanged.
 */
package app.chatdetails

import com.peltato.console.model.ui.Conversation

import app.api.ResponseMapper
import app.auth.ErrorMapper
import app.auth.MessageActionContinuation
import app.auth.MessageActionLambda
import app.network.executeRequestWith
import app.ui.base.Result
import app.ui.base.Success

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
    if (result is Success) {
        // The copy starts from the Conversation handed in, so its other fields keep the values
        // they had when the job was built.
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
        if (isCurrentConversation(conversation)) {
            // ifEmpty turns "" into null and leaves any other text as it is; tryEmit does not
            // suspend, and its Boolean result is not checked.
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
    if (result is Success) {
        updateConversation(conversation.copy(hiddenPreview = message))
    }
    return result
}

/**
 * The conversation edits above as the job object the details screens run
 * (viewModel.runAction/runOnce): [kind] 0 assigns the chat to [message] (a user id; null
 * unassigns), 1 sets the group's description, 2 sets the chat's note (null clears it).
 */
class ConversationUpdateJob(
    private val viewModel: ChatDetailsViewModel,
    private val conversation: Conversation,
    private val message: String?,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    private val kind: Int,
) : suspend () -> Result<*> {
    /**
     * Each clear call reuses the call kind and mapper of the matching extension. Kind 0 with null
     * sends call kind 0 through ErrorMapper(7), and kind 2 with null sends 14 through
     * ResponseMapper(24). Kind 5 takes the same path as kind 2.
     */
    override suspend fun invoke(): Result<*> = when (kind) {
        0 -> if (message != null) viewModel.conversationUpdateJob0(conversation, message) else clear(0, ErrorMapper(7))
        // Kind 1 never clears: a null message becomes "", which conversationUpdateJob1 then emits
        // as null.
        1 -> viewModel.conversationUpdateJob1(conversation, message.orEmpty())
        else -> if (message != null) viewModel.conversationUpdateJob2(conversation, message) else clear(14, ResponseMapper(24))
    }

    /**
     * Sends the assign ([callKind] 0) or note (14) call with no value, which unassigns the chat or
     * clears its note, and drops the value from the shown conversation once the server accepts it.
     */
    private suspend fun clear(callKind: Int, mapper: (Nothing) -> Any?): Result<*> {
        val result = executeRequestWith(
            MessageActionContinuation(viewModel.conversationRepository.apiService, conversation.id, null, null, callKind),
            handleAuth = true,
            mapper = mapper,
        )
        if (result is Success) {
            // Any callKind other than 0 clears note, not only 14.
            viewModel.updateConversation(
                if (callKind == 0) conversation.copy(assignedUserId = null) else conversation.copy(note = null),
            )
        }
        return result
    }
}
