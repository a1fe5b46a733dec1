package app.ui.handlers

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Delay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

/**
 * Coroutine dispatcher that runs its work by posting it to [handler]. With [invokeImmediately]
 * set, work already on the handler's thread runs in place instead of being posted. Delays are
 * posted with postDelayed and their callback is removed again when the waiting coroutine is
 * cancelled.
 */
@OptIn(InternalCoroutinesApi::class)
public class PostedCallbackTask(
    public val handler: Handler,
    private val invokeImmediately: Boolean,
) : CoroutineDispatcher(), Delay {

    override fun isDispatchNeeded(context: CoroutineContext): Boolean =
        !invokeImmediately || Looper.myLooper() != handler.looper

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        if (!handler.post(block)) cancelOnRejection(context, block)
    }

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        val block = Runnable { with(continuation) { resumeUndispatched(Unit) } }
        // postDelayed rejects delays that overflow the uptime clock, so very long ones are capped.
        if (handler.postDelayed(block, timeMillis.coerceIn(0L, MAX_DELAY_MS))) {
            continuation.invokeOnCancellation { handler.removeCallbacks(block) }
        } else {
            cancelOnRejection(continuation.context, block)
        }
    }

    /** The handler's looper has quit: the job is cancelled and the block runs on the IO pool. */
    private fun cancelOnRejection(context: CoroutineContext, block: Runnable) {
        context.cancel(CancellationException("The task was rejected, the handler underlying the dispatcher '$this' was closed"))
        Dispatchers.IO.dispatch(context, block)
    }

    override fun toString(): String = "PostedCallbackTask($handler${if (invokeImmediately) ", immediate" else ""})"

    private companion object {
        const val MAX_DELAY_MS = Long.MAX_VALUE / 2
    }
}
