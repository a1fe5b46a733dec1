package app.chats

import kotlin.coroutines.Continuation

/**
 * The cache jobs of the "You" screen, run through [YouViewModel.runTask]: [mode] 0 clears the
 * app's caches, 1 measures them. [completion] mirrors the lambda's shape and is not used.
 */
open class MeasureTask(
    private val viewModel: YouViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val mode: Int,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val clearer = CacheClearer(viewModel)
        if (mode == 0) clearer.clearCache() else clearer.refreshCacheSize()
    }
}

/** [MeasureTask] under the name YouClickAction builds it by (the clear-cache confirmation). */
class AppStorageRepository(
    viewModel: YouViewModel,
    completion: Continuation<*>?,
    mode: Int,
) : MeasureTask(viewModel, completion, mode)
