package app.account

/** Why the user deletes the account; the screen lists the reasons in this order. */
enum class DeleteReason {
    NO_LONGER,
    COMPLICATED,
    MISSING,
    MOVING,
    ANOTHER,
    PRIVACY,
    OTHER;

    companion object {
        /** The reasons in order, for the Java radio listener that maps a checked id to a reason. */
        @JvmField
        val ENTRIES: List<DeleteReason> = entries
    }
}
