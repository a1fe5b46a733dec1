package app.chats

import kotlin.coroutines.Continuation

/**
 * The cache jobs of the "You" screen, run through [YouViewModel.runTask]: [mode] 0 clears the
 * app's caches, 1 measures them. [completion] mirrors the lambda's shape and is not used.
 */
class MeasureTask(
    private val viewModel: YouViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val mode: Int,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val clearer = CacheClearer(viewModel)
        if (mode == 0) clearer.clearCache() else clearer.refreshCacheSize()
    }
}
