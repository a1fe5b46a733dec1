package app.auth

import com.peltato.console.model.request.DescriptionRequest
import com.peltato.console.model.request.ForwardRequest
import kotlin.coroutines.Continuation

/**
 * Message and group text calls of account [accountId] over two strings, picked by [kind] (the
 * callers build 1 and 6): 6 sets the description of group [first] to [second] (POST
 * accounts/{a}/chats/{c}/group/description); 1, like any other kind, forwards message [first] to
 * the chat [second] (POST accounts/{a}/messages/forward).
 */
class MessageActionLambda(
    private val manager: SessionManager,
    private val accountId: String,
    private val first: String,
    private val second: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    val kind: Int,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = when (kind) {
        6 -> manager.apiService.updateGroupDescription(accountId, first, DescriptionRequest(second))
        else -> manager.apiService.forwardMessage(accountId, ForwardRequest(first, second))
    }
}
