package app.auth

import com.peltato.console.model.response.ChangesPage
import retrofit2.Response

/**
 * One page of an account's change feed (`GET accounts/{accountId}/changes?since&limit`), as the
 * request block Utils.executeRequest runs. A null [since] asks for the current position only;
 * ChatSyncManager pairs it with a [limit] of 1 to learn nextSeq without loading history.
 * Each invocation sends the request again.
 */
class MessageLoadLambda(
    private val sessionManager: SessionManager,
    private val accountId: String,
    private val since: Long?,
    private val limit: Int,
) : suspend () -> Response<ChangesPage> {
    override suspend fun invoke(): Response<ChangesPage> =
        sessionManager.apiService.listAccountChanges(accountId, since, limit)
}
