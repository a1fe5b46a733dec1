package app.ui.base

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Runs the block straight in the caller's coroutine; the receiver scope is unused.
 */
suspend inline fun CoroutineScope.verifyCode(crossinline block: suspend () -> Unit) {
    block()
}

/**
 * A coroutine body that runs one of a screen's observers (kind 0): the launch each observer gets
 * once the activity starts collecting (BaseThemedActivity launches its observers the same way).
 * [completion] mirrors the compiled lambda's shape and is not used.
 */
class VerifyCodeLambda(
    private val observer: suspend () -> Unit,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> observer()
            else -> throw IllegalArgumentException("VerifyCodeLambda has no kind $kind")
        }
    }
}
