package app.action

/**
 * A no-argument action handed to a helper to run later: a lambda or callable reference from
 * Kotlin (invoked as `action()`), `run()` from Java.
 */
fun interface ActionReference : Runnable {
    override fun run()

    operator fun invoke() = run()
}
