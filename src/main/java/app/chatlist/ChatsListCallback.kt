package app.chatlist

/**
 * The broadcast send's result handler (kind 12 of the merged suspend lambdas: the result goes to
 * the broadcast view model, which then closes the composer), under the name the send block builds
 * it by.
 */
typealias ChatsListCallback = app.callbacks.SuspendLambdaDispatch
