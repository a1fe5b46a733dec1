package app.eventfilter

import java.io.Serializable

/**
 * Runs on the panel's executor and hands one result code, with its optional data, to the panel's
 * diagnostics callback. [kind] 0 is the only kind: a result report.
 */
internal class PostEventAction(
    @JvmField val panel: EventFilterPanel,
    @JvmField val code: Int,
    @JvmField val data: Serializable?,
    @JvmField val kind: Int,
) : Runnable {
    override fun run() {
        panel.deliverResult(code, data)
    }
}
