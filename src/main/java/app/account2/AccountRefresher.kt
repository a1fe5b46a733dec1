/*
 * Runs one refresh step for an account, picked by step, and writes its results into the owner's
 * state flows. Step 0 fetches page 1 of events with size 1 into pairingState, and step 3 stores
 * its call's value in errorState. Steps 1 and 2 only return their call's result. Any other step
 * loads the full account data and then restarts the refresh cycle. Each write is skipped once the
 * owner has switched to a different account.
 */
package app.account2

import app.auth.AccountApi
import app.auth.ConsoleSuspendCall
import app.auth.SendSuspendCall
import app.ui.base.Success

internal class AccountRefresher(
    private val owner: ChatAccountViewModel,
    private val accountId: String,
    private val step: Int,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The detail screen's form (AccountDetailFragment launches the refresher itself as the
     * coroutine's block); the continuation slot of that form is unused, the block gets its own.
     */
    constructor(
        owner: ChatAccountViewModel,
        accountId: String,
        @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
        step: Int,
    ) : this(owner, accountId, step)

    /** Runs the step when launched as a coroutine block. */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        run()
    }

    suspend fun run(): Any {
        return when (step) {
            0 -> {
                val evRes = runApiCall(SendSuspendCall(owner.repo.api as AccountApi, accountId, 1, 1, null), true)
                // Only the first item is kept, or null when the page is empty.
                if (evRes is Success && accountId == owner.accountId) owner.pairingState.value = evRes.value.items.firstOrNull()
                Unit
            }
            1 -> runApiCall(ConsoleSuspendCall(owner.repo.api as AccountApi, accountId, 0), true)
            2 -> runApiCall(ConsoleSuspendCall(owner.repo.api as AccountApi, accountId, 10), true)
            3 -> {
                val errRes = runApiCall(ConsoleSuspendCall(owner.repo.api as AccountApi, accountId, 6), true)
                if (errRes is Success && accountId == owner.accountId) owner.errorState.value = errRes.value
                Unit
            }
            else -> {
                val res = owner.repo.fetchAccountData(accountId) as app.ui.base.Result<*>
                // The owner's accountId can change while the fetch suspends, so results for an
                // account no longer shown are dropped.
                if (accountId == owner.accountId) {
                    when (res) {
                        is Success -> {
                            owner.onAccountReceived(res.value)
                            owner.loadingState3.value = AccountLoadState.LOADED
                        }
                        else -> if (owner.accountState.value == null) { // only when no account is loaded yet
                            owner.loadingState3.value = AccountLoadState.FAILED
                            owner.toErrorState(res)
                        }
                    }
                    // Runs after both success and failure, so the refresh cycle restarts even when
                    // the fetch failed.
                    owner.savingState.value = true
                    owner.startRefresh()
                }
                Unit
            }
        }
    }
}
