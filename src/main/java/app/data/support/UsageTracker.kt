package app.data.support

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Counts running tracked operations and keeps a version that [release] advances.
 */
class UsageTracker {
    /**
     * Read and written only while holding lock.
     */
    var version: Long = 0L
    val lock = Any()
    val activeCount = MutableStateFlow(0)

    /**
     * Advances the version, so ids taken before this call no longer count as current.
     */
    fun release() {
        synchronized(lock) {
            version++
        }
    }

    /**
     * Lowers the count of running tracked operations, never below zero.
     */
    fun decrementCount() {
        synchronized(lock) {
            val current = activeCount.value
            activeCount.value = if (current > 0) current - 1 else 0
        }
    }

    /**
     * Returns `true` if no tracked operation is running and [id] is null
     * or equals the current version.
     */
    fun isCurrent(id: Long?): Boolean {
        synchronized(lock) {
            // Any running tracked operation makes every id non-current, including null.
            if (activeCount.value != 0) return false
            return if (id != null) id == version else true
        }
    }

    /**
     * Runs [block] counted as a running tracked operation and returns its result.
     */
    suspend fun <T> withTracking(block: suspend () -> T): T {
        synchronized(lock) {
            // The count rises before block starts. The finally lowers it even when block throws or
            // is cancelled.
            activeCount.value = activeCount.value + 1
        }
        try {
            return block()
        } finally {
            decrementCount()
        }
    }

    /**
     * Runs a store update as a tracked operation, so a concurrent clearIfCurrent declines to clear
     * while it runs; the same as [withTracking].
     */
    suspend fun <T> update(block: suspend () -> T): T = withTracking(block)

    /**
     * Runs [block], which replaces or ends the session, as a tracked operation; when [replaced]
     * holds for its result the version advances before the count drops, so the ids of the session
     * it replaced (its requests' 401s, its refused socket) never count as current again.
     */
    suspend fun <T> replacing(replaced: (T) -> Boolean = { true }, block: suspend () -> T): T =
        withTracking { block().also { if (replaced(it)) release() } }

    /** The sign-out edit's name for [isCurrent]: whether [id] still allows clearing the session. */
    fun handles(id: Long?): Boolean = isCurrent(id)
}
