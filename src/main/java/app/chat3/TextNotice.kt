package app.chat3

/** A chat notice showing [text] as given, such as an error message from the server. */
data class TextNotice(val text: String) : Notice
