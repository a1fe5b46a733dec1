/*
 * Runs one flag update on a message of the open chat: invoke reads the account id and inbox
 * repository from the view model, then sends a single MessageFlagRequest through apiCall and
 * returns its result.
 */
package app.chat3

import app.mapping.ResultMapper
import app.network.apiCall
import app.repository.MessageFlagRequest
import app.repository.ResponseMapper

internal class ChatSyncCoroutine(
    private val viewModel: ChatViewModel,
    private val messageId: String,
    private val force: Boolean,
    private val mode: Int,
) : suspend () -> Any? {
    /** The form the Java message actions build it by (an unused completion before the mode). */
    constructor(
        viewModel: ChatViewModel,
        messageId: String,
        force: Boolean,
        @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
        mode: Int,
    ) : this(viewModel, messageId, force, mode)

    override suspend fun invoke(): Any? {
        val accountId = viewModel.getConversation().accountId
        val repository = viewModel.inboxRepo.repository
        // Mode 0 sends code 4 with ResponseMapper(0), mode 1 sends code 3 with ResponseMapper(1),
        // and every other mode sends code 5 with ResultMapper(29).
        return when (mode) {
            0 -> apiCall(MessageFlagRequest(repository, accountId, messageId, force, null, 4), true, ResponseMapper(0))
            1 -> apiCall(MessageFlagRequest(repository, accountId, messageId, force, null, 3), true, ResponseMapper(1))
            else -> apiCall(MessageFlagRequest(repository, accountId, messageId, force, null, 5), true, ResultMapper(29))
        }
    }
}
