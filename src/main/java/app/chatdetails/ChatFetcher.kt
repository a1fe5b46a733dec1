package app.chatdetails

import app.ui.base.Result
import com.peltato.console.model.response.WaChat
import com.peltato.console.model.ui.Conversation

/** Fetches the WaChat for a direct chat by phone number. Emits via [conversationStore] only if
 *  the conversation is still the current one; always returns the Result. */
internal class ChatFetcher(
    private val owner: ChatDetailsViewModel,
    private val conversation: Conversation,
    private val phoneNumber: String,
) {
    /** The argument order GroupMemberAction builds it with; the completion slot is unused. */
    constructor(
        conversation: Conversation,
        @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
        phoneNumber: String,
        owner: ChatDetailsViewModel,
    ) : this(owner, conversation, phoneNumber)

    suspend operator fun invoke(): Result<WaChat> {
    val r = owner.labelRepository.chatRepository.fetchChatByPhone(conversation.accountId, "$phoneNumber@c.us")
    if (r is app.ui.base.Success && owner.isCurrentConversation(conversation)) {
        owner.conversationStore.emit(OpenChat(Conversation.from(r.value as WaChat)))
    }
    // Returned even when stale, so the caller still sees the outcome.
    return r
}
}
