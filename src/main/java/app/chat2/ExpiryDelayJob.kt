package app.chat2

import kotlinx.coroutines.delay

/** Suspends for the given number of milliseconds. */
class ExpiryDelayJob : suspend (Long) -> Unit {
    /**
     * Cancelling the calling coroutine ends the wait early with a CancellationException.
     */
    override suspend fun invoke(delayMs: Long) {
        delay(delayMs)
    }
}
