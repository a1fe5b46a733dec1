package app.chat3

import app.mapping.ResultMapper
import app.network.apiCall
import app.repository.MessageTextRequest

/**
 * Sends one text request for a message in the current account. Mode 0 uses one request code and
 * mapper, and any other mode uses the second pair.
 */
private class ChatActionCoroutine(
    private val viewModel: ChatViewModel,
    private val messageId: String,
    private val force: String,
    private val mode: Int,
) {
    suspend operator fun invoke(): Any? {
        val accountId = viewModel.getConversation().accountId
        val repository = viewModel.inboxRepo.repository
        return when (mode) {
            0 -> apiCall(MessageTextRequest(repository, accountId, messageId, force, null, 0), true, ResultMapper(27))
            else -> apiCall(MessageTextRequest(repository, accountId, messageId, force, null, 2), true, ResultMapper(26))
        }
    }
}
