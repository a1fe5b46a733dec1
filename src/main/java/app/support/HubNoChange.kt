package app.support

/** The ticket list's first page failed to load (the list offers a retry). */
object HubNoChange : TicketsState() {
    override fun toString(): String = "Failed"
}
