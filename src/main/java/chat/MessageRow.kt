package chat

/** The chat list row that shows one message, as the chat screen names it. */
typealias MessageRow = app.chat3.MessageItem
