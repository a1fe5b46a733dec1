package app.inbox

import app.core.ApiResult
import app.net.safeApiCall
import com.peltato.console.model.response.ReadAllChatsRequest
import com.peltato.console.model.response.WaAccount
import com.peltato.console.model.ui.InboxFilter
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/*
 * "Mark everything read", as the inbox's mark-read confirmation launches it
 * (WorkspaceDialogAction case 8) in the view model's scope: with a workspace, one call for the
 * workspace (POST chats/read-all); without one, one call per connected account
 * (POST accounts/{a}/read-all). Either way the outcome becomes the view model's "marked as read"
 * notice (how many chats, and which accounts could not be marked) and the list and its counts
 * load again.
 */

/**
 * POST chats/read-all for [workspaceId]: the chats under [filter] in [accountIds] (null: every
 * account of the workspace). [accounts] are the accounts the confirmation named; their chats in
 * the list show as read at once. A refused call is shown and nothing is marked.
 */
class InboxRefreshJob(
    private val viewModel: InboxViewModel,
    private val workspaceId: String,
    private val accountIds: List<String>?,
    private val filter: InboxFilter,
    private val accounts: List<WaAccount>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        (suspend { run() }).startCoroutineUninterceptedOrReturn(completion)

    suspend fun run() {
        val request = ReadAllChatsRequest(workspaceId, accountIds, filter.wire)
        val result = safeApiCall({ viewModel.consoleApi.markAllChatsRead(request) }, true)
        if (result is ApiResult.Success) {
            val answer = result.data
            val skipped = answer?.skippedAccountIds.orEmpty()
            viewModel.showMarkedRead(accounts.map { it.id }.filter { it !in skipped }, answer?.marked ?: 0, skipped)
        } else {
            viewModel.handleActionResult(result)
        }
    }
}

/**
 * POST accounts/{a}/read-all for each of [accounts] (the connected ones of the selection), one
 * after the other; an account whose call fails is named in the notice as not marked.
 */
class UnreadCountJob(
    private val accounts: List<WaAccount>,
    private val viewModel: InboxViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        (suspend { run() }).startCoroutineUninterceptedOrReturn(completion)

    suspend fun run() {
        var marked = 0
        val done = ArrayList<String>()
        val skipped = ArrayList<String>()
        for (account in accounts) {
            val result = safeApiCall({ viewModel.consoleApi.markAllRead(account.id, emptyMap()) }, true)
            if (result is ApiResult.Success) {
                marked += result.data?.marked ?: 0
                done.add(account.id)
            } else {
                skipped.add(account.id)
            }
        }
        viewModel.showMarkedRead(done, marked, skipped)
    }
}
