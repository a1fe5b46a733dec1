package chat

/**
 * Receives the templates of the chat's workspace once they load (the chat screen passes a
 * one-argument callback).
 */
typealias TemplatesCallback = (Any?) -> Any?
