package app.chat3

import com.peltato.console.model.ui.ChatMessage
import kotlinx.coroutines.flow.first

/** Waits until no more pages are pending, then looks for the message (matched by its id or by
 *  its stanza) in the loaded list and reveals it, loading older messages at most 12 times. */
internal class MessageSyncRetry(
    private val owner: ChatViewModel,
    private val waMessageId: String,
    private val stanzaId: String,
) {
    suspend operator fun invoke() {
        owner.hasMoreState.first { !it }
        var guard = 0
        while (guard < 12) {
            // A message with a null waMessageId never matches, because a null stanza cannot equal
            // the non-null stanzaId.
            val found = owner.messagesState.value.firstOrNull { m ->
                m.waMessageId == waMessageId ||
                    m.waMessageId?.let { ChatMessage.stanza(it) } == stanzaId
            }
            if (found != null) {
                owner.eventChannel3.send(RevealMessage(found.id))
                return
            }
            owner.loadingMoreState.first { it }
            // Having no active chat or a failed fetch ends the search without sending any reveal
            // event.
            val target = owner.activeChatState.value ?: break
            if (!owner.fetchOlderMessages(target)) break
            guard++
        }
    }
}
