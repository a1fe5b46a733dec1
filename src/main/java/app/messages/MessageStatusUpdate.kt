package app.messages

import com.peltato.console.model.ui.ChatMessage
import com.peltato.console.model.ui.MessageStatus

/**
 * A status change of one chat row, by the case index of the merged lambda the callers name;
 * case 13 marks a send being retried: pending again, its failure reason and expiry cleared.
 */
class MessageStatusUpdate(private val caseIndex: Int) : (ChatMessage) -> ChatMessage {
    init {
        require(caseIndex == 13) { "unknown status update $caseIndex" }
    }

    override fun invoke(message: ChatMessage): ChatMessage =
        message.copy(status = MessageStatus.PENDING, failReason = null, expired = false)
}
