/*
 * Builds deferred paged list requests: outbound messages for an account and user with a fixed
 * limit of 50, and events for a workspace filtered by category.
 */
package app.auth

internal fun fetchOutboundMessages(
    accountApi: AccountApi,
    accountId: String,
    userId: String,
    page: Int,
    language: String,
) = suspend {
    accountApi.api.listOutboundMessages(
        accountId = accountId,
        userId = userId,
        page = page,
        limit = 50,
        language = language,
    )
}

internal fun fetchWorkspaceEvents(
    chatHolder: ChatHolder,
    workspaceId: String,
    category: Int,
    limit: String?,
    language: String,
) = suspend {
    // Here 50 is passed as page, and the caller's limit as limit.
    chatHolder.api.listWorkspaceEvents(
        workspaceId = workspaceId,
        category = category,
        page = 50,
        limit = limit,
        language = language,
    )
}
