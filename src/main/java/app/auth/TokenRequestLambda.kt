package app.auth

/**
 * The session manager's two-string request lambdas (11: message delivery, 12: open chat, ...) are
 * the cases of [ChatActionContinuation], picked by the same kind numbers.
 */
typealias TokenRequestLambda = ChatActionContinuation
