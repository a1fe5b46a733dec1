package app.account2

import app.auth.AccountApi
import kotlin.coroutines.Continuation

/**
 * Sends the test event to the account's command endpoint ([kind] 2: POST
 * accounts/{id}/command/test) or webhook (any other kind: POST accounts/{id}/webhook/test) and
 * shows the outcome on the section's banner ("command" or "webhook") through
 * [ChatAccountViewModel.runEndpointTest]. The screens run it under the "commandTest" and
 * "webhookTest" pending keys, which also tag the banner's try-again action.
 */
open class ConnectionProbe(
    private val viewModel: ChatAccountViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val api = (viewModel.repo.target as AccountApi).api
        val accountId = viewModel.currentAccountId
        if (kind == 2) {
            viewModel.runEndpointTest("command", "commandTest") {
                runApiCall({ api.testAccountCommand(accountId, emptyMap()) }, true)
            }
        } else {
            viewModel.runEndpointTest("webhook", "webhookTest") {
                runApiCall({ api.testAccountWebhook(accountId, emptyMap()) }, true)
            }
        }
    }
}
