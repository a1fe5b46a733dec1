package app.auth

import com.peltato.console.model.request.BroadcastRequest
import com.peltato.console.model.response.WaBroadcastResult
import kotlin.coroutines.Continuation
import retrofit2.Response

/**
 * Sends one [text] from account [accountId] to every number in [recipients] (POST
 * accounts/{accountId}/messages/broadcast).
 */
class ChatsRequestCoroutine(
    private val manager: SessionManager,
    private val accountId: String,
    private val recipients: List<*>,
    private val text: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend () -> Response<WaBroadcastResult> {
    override suspend fun invoke(): Response<WaBroadcastResult> =
        manager.apiService.broadcastMessage(accountId, BroadcastRequest(recipients.map { it.toString() }, text))
}
