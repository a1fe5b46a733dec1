package app.repository

import app.auth.ApiKeyApi
import app.auth.SearchPageTask
import kotlin.coroutines.Continuation

/**
 * GET contacts/book: one page (50 entries) of the address book matching [search], only named
 * entries when [namedOnly], within [workspaceId]. [completion] mirrors the lambda's shape.
 */
class SearchPageQueryHandler(
    private val repository: ApiKeyApi,
    private val search: String?,
    private val page: Int,
    private val namedOnly: Boolean,
    private val workspaceId: String?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = SearchPageTask(repository, search, page, namedOnly, workspaceId)()
}
