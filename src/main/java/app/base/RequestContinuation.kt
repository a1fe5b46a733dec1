/*
 * Runs one LoginViewModel task for a request id as a suspending block: variant 0 calls
 * requestTask, any other value calls followUpTask.
 */
package app.base

import kotlinx.coroutines.CoroutineScope

internal class RequestContinuation(
    private val viewModel: LoginViewModel,
    private val requestId: Int,
    private val variant: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (variant) {
            0 -> viewModel.requestTask(requestId)
            else -> viewModel.followUpTask(requestId)
        }
    }
}
