package app.callbacks

import com.peltato.console.model.ui.ChatMessage

/**
 * Puts a row back as [original] was, by the case index of the merged lambda the retry code names;
 * case 16 restores a send's status, failure reason and expiry when its retry could not start.
 */
class MessageCallback(private val caseIndex: Int, private val original: ChatMessage) : (ChatMessage) -> ChatMessage {
    init {
        require(caseIndex == 16) { "unknown message callback $caseIndex" }
    }

    override fun invoke(current: ChatMessage): ChatMessage =
        current.copy(status = original.status, failReason = original.failReason, expired = original.expired)
}
