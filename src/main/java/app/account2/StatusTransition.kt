package app.account2

import com.peltato.console.model.response.WaAccountStatus
import java.time.Instant

/**
 * A reconnect or restart of an account being followed on screen: the status it left ([from]) and
 * the one it is heading for ([to]), when it began, whether the status has moved since, and when
 * it was first seen connected and ready (each set once, null until then).
 */
data class StatusTransition(
    val from: WaAccountStatus?,
    val to: WaAccountStatus?,
    val startedAt: Instant,
    val changed: Boolean,
    val connectedAt: Instant?,
    val readyAt: Instant?,
)
