package app.ui.base

import kotlinx.coroutines.CoroutineScope

/**
 * Runs the block straight in the caller's coroutine; the receiver scope is unused.
 */
suspend inline fun CoroutineScope.verifyCode(crossinline block: suspend () -> Unit) {
    block()
}
