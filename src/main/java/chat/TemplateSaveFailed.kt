package chat

/**
 * Saving a message template failed. [message] is the server's own text, or null when it sent
 * none (the screen then shows its generic error).
 */
data class TemplateSaveFailed(val message: String?)
