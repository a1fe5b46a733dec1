package app.chat3

/** A one-off message the chat screen shows: a string resource ([ResourceNotice]) or server text ([TextNotice]). */
sealed interface Notice
