package network

import app.api.ConsoleApi
import kotlin.coroutines.Continuation
import retrofit2.Response

/*
 * One console API call each, with its arguments captured, in the shape SafeApiCall takes
 * (suspend () -> Response). The completion argument of the merged-lambda constructors is unused,
 * and kind only names which call the original lambda made.
 */

/** Looks up the phone behind the LID [waId] of [accountId]. */
class ContactsApiCall(
    private val api: ConsoleApi,
    private val accountId: String?,
    private val waId: String?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    val kind: Int,
) : suspend () -> Response<*> {
    override suspend fun invoke(): Response<*> = api.getLidPhone(accountId, waId)
}

/** Deletes the outbound message [messageId] of [accountId]. */
class MessagesApiCall(
    private val api: ConsoleApi,
    private val accountId: String?,
    private val messageId: String?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    val kind: Int,
) : suspend () -> Response<*> {
    override suspend fun invoke(): Response<*> = api.deleteOutboundMessage(accountId, messageId)
}

/** Lists the sign-ins before the cursor [before] (null for the newest), a page of [PAGE_SIZE]. */
class SignInsApiCall(
    private val api: SignInsApi,
    private val before: String?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    val kind: Int,
) : suspend () -> Response<*> {
    override suspend fun invoke(): Response<*> = api.listSignIns(before, PAGE_SIZE)

    companion object {
        const val PAGE_SIZE = 30
    }
}

/** Lists the templates of [workspaceId] (with a null id, the ones the server returns for all). */
class TemplatesApiCall(
    private val api: TemplatesApi,
    private val workspaceId: String?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    val kind: Int,
) : suspend () -> Response<*> {
    override suspend fun invoke(): Response<*> = api.listTemplates(workspaceId)
}

/** Lists the user's workspaces. */
class WorkspacesApiCall(
    val kind: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val api: ConsoleApi,
) : suspend () -> Response<*> {
    override suspend fun invoke(): Response<*> = api.listWorkspaces()
}
