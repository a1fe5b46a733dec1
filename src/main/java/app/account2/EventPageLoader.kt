/*
 * Loads account events page by page, starting at the poll state's next page, and appends the
 * matching events to the poll state. SETTINGS and ERRORS are also sent to the server as a type,
 * but events are filtered locally too, so a page can yield nothing. An empty page with more to
 * come triggers further fetches. Results for an account that is no longer current are discarded.
 */
package app.account2

import app.auth.AccountApi
import app.auth.SendSuspendCall
import kotlinx.coroutines.flow.update

/** Loads one (or, while empty, several) pages of account events, filtered to
 *  [filter]. */
internal class EventPageLoader(
    private val owner: ChatAccountViewModel,
    private val accountId: String,
    private val filter: app.account2.ActivityFilter?
) {
    suspend fun load() {
        val startAccount = accountId
        var page = owner.pollState.value.nextPage
        val type: String? = when (filter) {
            app.account2.ActivityFilter.SETTINGS -> "config"
            app.account2.ActivityFilter.ERRORS -> "error"
            else -> null
        }
        // Example: five empty filtered pages in a row take budget to 4, 3, 2, 1 and 0, so the
        // fifth page stops the loop with loading false.
        var budget = 5
        while (true) {
            when (val res = runApiCall(
                SendSuspendCall(owner.repo.api as AccountApi, startAccount, page, 50, type), true,
            )) {
                is app.ui.base.Success -> {
                    if (startAccount != owner.accountId) return
                    // CONNECTION has no server type, so all events are fetched and those not typed
                    // error, config or created are kept.
                    val data = res.value.items.filter { event ->
                        filter == null || when (event.type) {
                            "error" -> app.account2.ActivityFilter.ERRORS
                            "config", "created" -> app.account2.ActivityFilter.SETTINGS
                            else -> app.account2.ActivityFilter.CONNECTION
                        } == filter
                    }
                    // A null hasNext counts as no further pages.
                    val hasNext = res.value.hasNext == true
                    // A filtered page can come back empty while more exist; keep
                    // pulling while the budget lasts.
                    val autoContinue = data.isEmpty() && hasNext && --budget > 0
                    owner.pollState.update {
                        it.copy(
                            events = it.events + data,
                            hasNext = hasNext,
                            nextPage = page + 1,
                            loading = autoContinue,
                        )
                    }
                    if (!autoContinue) return
                    page = owner.pollState.value.nextPage
                }
                else -> {
                    if (startAccount != owner.accountId) return
                    // Already loaded events are kept, and loading is cleared so the list stops
                    // waiting.
                    owner.pollState.update { it.copy(loading = false, failed = true) }; return
                }
            }
        }
    }
}
