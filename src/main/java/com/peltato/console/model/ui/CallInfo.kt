package com.peltato.console.model.ui

/**
 * A call log row.
 */
data class CallInfo(
    val video: Boolean,
    val group: Boolean,
    val outgoing: Boolean,
    val outcome: Outcome,
    val durationSec: Int?,
) {
    /** True for an incoming call that was missed or declined. */
    val isAlert: Boolean get() = !outgoing && (outcome == Outcome.MISSED || outcome == Outcome.DECLINED)
    /**
     * Only MISSED and DECLINED on incoming calls make isAlert true; UNKNOWN never does.
     */
    enum class Outcome { MISSED, DECLINED, ANSWERED, UNKNOWN }
}
