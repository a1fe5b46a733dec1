package app.chat2

import com.peltato.console.model.ui.ChatMessage

/**
 * A change applied to one chat row, by the case index of the merged lambda the decompiled
 * callers name; case 15 is a revocation (message.revoked): the row stays, marked revoked.
 */
class MessageTransform(private val caseIndex: Int) : (ChatMessage) -> ChatMessage {
    init {
        require(caseIndex == 15) { "unknown message transform $caseIndex" }
    }

    override fun invoke(message: ChatMessage): ChatMessage = message.copy(revoked = true)
}
