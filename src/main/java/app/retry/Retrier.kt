package app.retry

import kotlinx.coroutines.delay

/** When a loader's answer counts as "try again". */
enum class RetryCondition(private val test: (Any?) -> Boolean) {
    /** An invite lookup answers null when the invite could not be loaded. */
    INVITE({ it == null });

    fun shouldRetry(value: Any?): Boolean = test(value)
}

/**
 * How often and how long to wait between attempts: up to [retries] further attempts, the n-th
 * after n seconds (1 s, 2 s, ...).
 */
class RetryDelay(val retries: Int) {
    fun delayBefore(attempt: Int): Long = attempt * 1000L
}

/** Runs a loader again while its answer matches a [RetryCondition]. */
object Retrier {
    /**
     * Runs [block], and again after each [RetryDelay] wait while [condition] asks for a retry;
     * returns the last answer (the one that passed, or the last failed one).
     */
    suspend fun retry(block: suspend () -> Any?, condition: RetryCondition, delays: RetryDelay): Any? {
        var value = block()
        var attempt = 1
        while (condition.shouldRetry(value) && attempt <= delays.retries) {
            delay(delays.delayBefore(attempt))
            value = block()
            attempt++
        }
        return value
    }
}
