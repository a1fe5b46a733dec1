package app.auth

/**
 * Arguments go to listAccountEvents in order: since, take, then eventName.
 */
internal suspend fun listEvents(holder: ApiClientHolder, accountId: String, since: Int, take: Int, eventName: String) =
    holder.api.listAccountEvents(accountId, since, take, eventName)
