package app.chats

import app.callbacks.CacheTask
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

/**
 * Runs [task] (a compiled suspend lambda: 0 clears the caches, 1 measures them) in [context], as
 * kotlinx's withContext runs a block; callers here pass the Java [CacheTask] itself. Gives the
 * measured size in bytes, or null for a clear.
 */
@Suppress("UNCHECKED_CAST")
suspend fun withContext(context: CoroutineContext, task: CacheTask): Long? =
    kotlinx.coroutines.withContext(context, task as suspend CoroutineScope.() -> Any?) as? Long
