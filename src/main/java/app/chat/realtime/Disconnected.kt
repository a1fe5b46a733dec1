package app.chat.realtime

/** Reported by RealtimeClient when its socket disconnects, whatever the reason. */
object Disconnected : RealtimeEvent {
    override fun toString() = "Disconnected"
}
