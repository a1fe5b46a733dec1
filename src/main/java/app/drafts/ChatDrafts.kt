package app.drafts

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/** Unsent message drafts by chat id, shown on the inbox rows while the user is away from a chat. */
class ChatDrafts {
    private val state = MutableStateFlow<Map<String, String>>(emptyMap())

    val drafts: StateFlow<Map<String, String>> = state.asStateFlow()

    /** Keeps [text] as the draft of [chatId]; blank text drops it. */
    fun put(chatId: String, text: String) {
        state.update { if (text.isBlank()) it - chatId else it + (chatId to text) }
    }
}
