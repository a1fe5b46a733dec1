package app.avatar

/** Holds a timestamped value for expiring cache entries. */
data class TimedValue(
    val timestamp: Long,
    val value: String?,
)
