package listeners

import com.peltato.console.model.ui.ChatMessage

/**
 * The local change the message menu applies before the server call (ChatViewModel.
 * updateMessageByWaId): kind 4 sets the message's star to [value], kind 5 its pin.
 */
class ContactChangeListener(
    private val kind: Int,
    private val value: Boolean,
) : (ChatMessage) -> ChatMessage {
    override fun invoke(message: ChatMessage): ChatMessage = when (kind) {
        4 -> message.copy(starred = value)
        5 -> message.copy(pinned = value)
        else -> throw IllegalArgumentException("ContactChangeListener has no kind $kind")
    }
}
