package app.chat.realtime

/** How one catch-up fetch of an account's change feed ended. */
enum class SyncResult {
    /** Every page was read, or the account was unsubscribed meanwhile. */
    DONE,

    /** A page request failed; the resume point is kept for a later attempt. */
    FAILED,

    /** Too far behind: the position jumped to the current one and the list was marked stale. */
    REBASELINED,
}
