package app.search

import app.api.ConsoleApi
import app.auth.SessionManager
import app.core.ApiResult
import app.net.safeMappedApiCall
import com.peltato.console.model.response.ChatItems
import com.peltato.console.model.response.MessageItems
import com.peltato.console.model.response.WaChat
import com.peltato.console.model.ui.InboxScope
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response

/** How many hits one search asks for. */
const val SEARCH_LIMIT = 50

/** The search calls of the inbox (GET chats/search, chats/member-search, chats/message-search). */
class SearchApi(private val api: ConsoleApi) {
    /** Chats with a member matching [term]; the hits are never null. */
    suspend fun searchChatsByMember(workspaceId: String?, accountIds: String?, term: String): Response<ChatHits> =
        api.searchChatMembers(workspaceId, accountIds, term, SEARCH_LIMIT).toHits()

    /** Messages whose text matches [term]. */
    suspend fun searchMessages(workspaceId: String?, accountIds: String?, term: String): Response<MessageItems> =
        api.searchMessages(workspaceId, accountIds, term, SEARCH_LIMIT)

    /** Chats whose name or number matches [term]. */
    suspend fun searchChats(workspaceId: String?, accountIds: String?, term: String): Response<ChatHits> =
        api.searchChats(workspaceId, accountIds, term, SEARCH_LIMIT).toHits()

    private fun Response<ChatItems>.toHits(): Response<ChatHits> =
        if (isSuccessful) Response.success(ChatHits(body()?.items.orEmpty()), raw())
        else Response.error(errorBody() ?: "".toResponseBody(null), raw())
}

/** Chats found by a search. */
data class ChatHits(val items: List<WaChat>)

/** Searches the chats of the inbox's scope. */
class SearchRepository(chatRepository: SessionManager) {
    val api = SearchApi(chatRepository.apiService)

    /** Chats of [scope] whose name or number matches [term] (the directory search). */
    suspend fun searchDirectory(scope: InboxScope, term: String): ApiResult<List<WaChat>> =
        safeMappedApiCall({ api.searchChats(scope.workspaceId, scope.accountIds, term) }, true) { it.items }
}
