/*
 * loadWithLock holds the shared mutex while a blocking api.fetch runs interruptibly, so concurrent
 * callers fetch one at a time.
 */
package auth.sync

import remote.Api
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class LockedFetcher(
    val store: Store,
    val api: Api,
    val mutex: Mutex,
    val config: Config,
) {

    suspend fun loadWithLock(): EventTypeTable = mutex.withLock {
        runInterruptible {
            api.fetch(store, config)
        }
    }
}
