package chat

/** The chat screen's view model, under the name the chat screen imports. */
typealias ChatViewModel = app.chat3.ChatViewModel
