package companion

/**
 * The type of the chat screen's companion object (ChatFragment.Companion: its mention patterns
 * and message checks), under the name the Java message actions declare it by.
 */
abstract class ChatCompanion
