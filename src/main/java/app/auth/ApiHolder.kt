package app.auth

/** The holder of the console API that the chat-list helpers take, under the name they use. */
typealias ApiHolder = ApiClientHolder
