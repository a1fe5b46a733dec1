package app.base

/** Where an attempt stands: not started, running, done with a value, or failed. */
sealed class LoadState<out T> {
    data object Idle : LoadState<Nothing>()

    data object Loading : LoadState<Nothing>()

    data class Success<out T>(val data: T) : LoadState<T>()

    data class Failure(val error: Throwable) : LoadState<Nothing>()
}
