package app.support

/** The ticket list's first page is loading (the list shows skeleton rows). */
object LoadingTickets : TicketsState() {
    override fun toString(): String = "Loading"
}
