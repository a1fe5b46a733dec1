package app.auth

import com.peltato.console.model.response.ChatsPage
import kotlin.coroutines.Continuation
import retrofit2.Response

/**
 * Lists the chats whose ids are [ids] (GET chats?ids=a,b), within [workspaceId] and [accountIds]
 * when given, one page large enough for all of them. [kind] names which merged lambda this was;
 * the chat-list helpers build the chats-by-id one (1).
 */
class GroupCommandLambda(
    private val manager: SessionManager,
    private val workspaceId: String?,
    private val accountIds: String?,
    private val ids: List<*>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    val kind: Int,
) : suspend () -> Response<ChatsPage> {
    override suspend fun invoke(): Response<ChatsPage> =
        manager.apiService.listChats(
            workspaceId, accountIds, null, null, ids.size.coerceAtLeast(1), ids.joinToString(","), null,
        )
}
