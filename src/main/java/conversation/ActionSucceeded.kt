package conversation

/** A conversation action, named by [key], finished successfully. */
data class ActionSucceeded(val key: String)
