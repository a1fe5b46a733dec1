package app.account2

import app.auth.AccountApi
import app.ui.base.Success
import com.peltato.console.model.request.StatusRequest
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/*
 * The outbound log's bulk actions, run on the log's view model ([SearchViewModel], the
 * page's OutboundLogViewModel) for the account it shows ([SearchViewModel.scopeId]).
 */

/**
 * Clears the account's outbound messages with [status] ("QUEUED" or "FAILED";
 * POST accounts/{id}/messages/outbound/clear) while "clear:[status]" is pending. On success the
 * log and the account's statistics load again; a failure is shown as the view model's effect.
 */
fun SearchViewModel.clearOutbound(status: String, account: ChatAccountViewModel) {
    addPendingKey("clear:$status", OutboundStatusBlock { runStatusCall(account, status, clear = true) })
}

/** [block] as the Java-side suspend block (a Function1 taking the continuation) SendViewModel runs. */
private class OutboundStatusBlock(private val block: suspend () -> Unit) : Function1<Continuation<*>, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(completion: Continuation<*>): Any? =
        block.startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)
}

/**
 * Sends the account's failed outbound messages again (POST accounts/{id}/messages/outbound/resend)
 * and then runs [onDone]; on success the log and the statistics load again.
 */
suspend fun SearchViewModel.resendFailed(account: ChatAccountViewModel, onDone: () -> Unit) {
    runStatusCall(account, "FAILED", clear = false)
    onDone()
}

private suspend fun SearchViewModel.runStatusCall(account: ChatAccountViewModel, status: String, clear: Boolean) {
    val accountId = scopeId ?: return
    val api = (savedStateHandle.target as AccountApi).api
    val result = app.dispatch2.safeApiCall({
        if (clear) api.clearOutboundMessages(accountId, StatusRequest(status))
        else api.resendOutboundMessages(accountId, StatusRequest(status))
    }, true)
    if (result is Success) {
        refresh(true)
        account.refreshStats()
    } else {
        showResult(result)
    }
}
