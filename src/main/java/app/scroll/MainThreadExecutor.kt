package app.scroll

import android.os.Handler
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException

/**
 * Runs each task on [handler]'s thread (the main thread for a main-looper handler), for devices
 * without Context.getMainExecutor. [kind] is kept as the caller passes it.
 */
class MainThreadExecutor(
    @JvmField val handler: Handler,
    @JvmField val kind: Int,
) : Executor {
    override fun execute(command: Runnable) {
        // post fails only once the looper is quitting.
        if (!handler.post(command)) {
            throw RejectedExecutionException("$handler is shutting down")
        }
    }
}
