package app.chat3

/** Scroll the chat to message [messageId] and flash it (a revealed starred or quoted message). */
data class RevealMessage(val messageId: String)

/** What the chat's edit and forward jobs report to the screen. */
sealed class ChatEditEvent {
    /** Every request of a forward succeeded. */
    class SendResult : ChatEditEvent()
}
