/*
 * Fetches the inbox for a scope and hands the result to handleResult. The delayed variant waits
 * first and passes code 5 instead of 1 to HubNoChange.
 */
package app.inbox

import com.peltato.console.model.ui.InboxScope
import kotlinx.coroutines.delay

internal class RefreshInboxLambda(
    private val viewModel: InboxViewModel,
    private val scope: InboxScope,
) {
    suspend operator fun invoke() {
        val result = viewModel.chatRepository.fetchInbox(scope)
        viewModel.handleResult(result, ErrorHandler(11), HubNoChange(viewModel, 1))
    }
}

internal class DelayedRefreshInboxLambda(
    private val viewModel: InboxViewModel,
    private val scope: InboxScope,
) {
    suspend operator fun invoke() {
        // Fixed 1.5 second wait before fetching.
        delay(1500L)
        val result = viewModel.chatRepository.fetchInbox(scope)
        viewModel.handleResult(result, ErrorHandler(11), HubNoChange(viewModel, 5))
    }
}
