package app.paging

import app.account2.OutboundLogState
import app.account2.SearchViewModel
import app.auth.AccountApi
import app.ui.base.Success
import com.peltato.console.model.response.WaOutboundRow
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * One load of the outbound log (GET accounts/{id}/messages/outbound?status&page&limit=50) for the
 * account the view model shows ([SearchViewModel.scopeId]): [page] of the messages with [status]
 * (null for all). With [refreshing] the page replaces the rows shown, else it is appended; a
 * failure keeps the rows and marks the state failed. Launched by [SearchViewModel.refresh] as
 * its coroutine body.
 */
class SearchPageLoader(
    private val owner: SearchViewModel,
    private val status: String?,
    private val page: Int,
    private val refreshing: Boolean,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<*>, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, completion: Continuation<*>): Any? =
        suspend { load() }.startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)

    suspend fun load() {
        val accountId = owner.scopeId ?: return
        val api = (owner.savedStateHandle.target as AccountApi).api
        val result = app.dispatch2.safeApiCall({ api.listOutboundMessages(accountId, status, page, PAGE_SIZE, null) }, true)
        // A load for an account or filter the page has since left is dropped.
        if (accountId != owner.scopeId || status != owner.pendingQuery) return
        val current = owner.pagesFlow.value as OutboundLogState
        if (result is Success) {
            val body = result.value
            @Suppress("UNCHECKED_CAST")
            val shown = if (refreshing) emptyList() else current.rows as List<WaOutboundRow>
            owner.pagesFlow.value = OutboundLogState(shown + body.items, body.total, false, true, false)
        } else {
            owner.pagesFlow.value = OutboundLogState.copy(current, current.rows, false, true, 1)
        }
    }

    private companion object {
        const val PAGE_SIZE = 50
    }
}
