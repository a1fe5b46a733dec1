package app.account

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Decrements a resend-cooldown [MutableStateFlow] once a second from [seconds] down to 0, republishing each
 * tick.
 */
internal suspend fun runCountdown(flow: MutableStateFlow<Int>, seconds: Int) {
    var remaining = seconds
    while (remaining > 0) {
        flow.value = remaining
        delay(1000)
        remaining -= 1
    }
    // Also reached at once, with no delay, when seconds is 0 or negative.
    flow.value = 0
}
