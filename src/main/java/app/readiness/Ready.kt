package app.readiness

/** A view model has finished its construction: its state flows may be read and reset. */
object Ready

/** A view model is still being constructed. */
object NotReady

/** Whether the owning view model is [Ready]: [current] answers [NotReady] until [markReady] runs. */
class Readiness {
    @Volatile
    private var state: Any = NotReady

    /** [Ready] once the owner is constructed, else [NotReady]. */
    fun current(): Any = state

    /** Called by the owner as the last step of its construction. */
    fun markReady() {
        state = Ready
    }
}
