package com.peltato.console.model.ui

import com.peltato.console.R

/**
 * A mute duration: its [wire] value, a string resource [label] and its length in milliseconds
 * (null = no end).
 */
enum class MuteDuration(val wire: String, val label: Int, private val millis: Long?) {
    EIGHT_HOURS("8h", R.string.mute_8_hours, 8L * 3_600_000L),
    /**
     * The leading 7L keeps the product in Long: one week is 604,800,000 ms.
     */
    ONE_WEEK("1w", R.string.mute_1_week, 7L * 24 * 3_600_000L),
    /**
     * No length, so [endsAt] returns null.
     */
    ALWAYS("always", R.string.mute_always, null);

    /** Absolute epoch-ms expiry from [nowMs] (null = mute until explicitly unmuted). */
    fun endsAt(nowMs: Long = System.currentTimeMillis()): Long? = millis?.let { nowMs + it }
}
