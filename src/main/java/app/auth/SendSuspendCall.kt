package app.auth

/**
 * Arguments go to listAccountEvents in order: since, take, then eventName.
 */
internal suspend fun listEvents(holder: ApiClientHolder, accountId: String, since: Int, take: Int, eventName: String) =
    holder.api.listAccountEvents(accountId, since, take, eventName)

/**
 * One page of [accountId]'s activity events (GET accounts/{id}/events): page [page] of [limit]
 * events, only of [type] when one is given.
 */
class SendSuspendCall(
    private val accounts: AccountApi,
    private val accountId: String,
    private val page: Int,
    private val limit: Int,
    private val type: String?,
) : suspend () -> retrofit2.Response<com.peltato.console.model.response.WaAccountEventPage> {
    override suspend fun invoke() = accounts.api.listAccountEvents(accountId, page, limit, type)
}
