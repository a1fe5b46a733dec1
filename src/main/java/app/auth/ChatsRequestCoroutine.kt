package app.auth

import app.api.ConsoleApi
import com.peltato.console.model.request.BroadcastRequest
import com.peltato.console.model.response.WaBroadcastResult
import kotlin.coroutines.Continuation
import retrofit2.Response

/**
 * Sends one [text] from account [accountId] to every number in [recipients] (POST
 * accounts/{accountId}/messages/broadcast), through the API of the repository it is built from.
 */
class ChatsRequestCoroutine(
    private val api: ConsoleApi,
    private val accountId: String,
    private val recipients: List<*>,
    private val text: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend () -> Response<WaBroadcastResult> {

    constructor(manager: SessionManager, accountId: String, recipients: List<*>, text: String, completion: Continuation<*>?) :
        this(manager.apiService, accountId, recipients, text, completion)

    /** The broadcast composer's form: its account repository ([chats.BroadcastComposeViewModel.chatResolver]). */
    constructor(repository: AccountApi, accountId: String, recipients: List<*>, text: String, completion: Continuation<*>?) :
        this(repository.api, accountId, recipients, text, completion)

    override suspend fun invoke(): Response<WaBroadcastResult> =
        api.broadcastMessage(accountId, BroadcastRequest(recipients.map { it.toString() }, text))
}
