/*
 * Runs one action on a message of the open chat: invoke reads the account id and inbox repository
 * from the view model, then sends one MessageTextRequest through apiCall and returns its result.
 */
package app.chat3

import app.mapping.ResultMapper
import app.network.apiCall
import app.repository.MessageTextRequest

internal class ChatActionCoroutine(
    private val viewModel: ChatViewModel,
    private val messageId: String,
    private val force: String,
    private val mode: Int,
) : suspend () -> Any? {
    /** The form the Java message actions build it by (an unused completion before the mode). */
    constructor(
        viewModel: ChatViewModel,
        messageId: String,
        force: String,
        @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
        mode: Int,
    ) : this(viewModel, messageId, force, mode)

    override suspend fun invoke(): Any? {
        val accountId = viewModel.getConversation().accountId
        val repository = viewModel.inboxRepo.repository
        // Mode 0 sends request code 0 mapped by ResultMapper(27); any other mode sends code 2
        // mapped by ResultMapper(26).
        return when (mode) {
            0 -> apiCall(MessageTextRequest(repository, accountId, messageId, force, null, 0), true, ResultMapper(27))
            else -> apiCall(MessageTextRequest(repository, accountId, messageId, force, null, 2), true, ResultMapper(26))
        }
    }
}
