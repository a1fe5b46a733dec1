package app.drafts

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/** Unsent message drafts by chat id, shown on the inbox rows while the user is away from a chat. */
class ChatDrafts(private val state: MutableStateFlow<Map<String, String>>) {
    constructor() : this(MutableStateFlow(emptyMap()))

    /**
     * The drafts the app holds once for the process ([app.chat3.SharedStateHolder], the one the
     * dependency graph hands the view models), so the inbox shows what the chat screens keep.
     */
    constructor(shared: app.chat3.SharedStateHolder) : this(shared.drafts)

    val drafts: StateFlow<Map<String, String>> = state.asStateFlow()

    /** Keeps [text] as the draft of [chatId]; blank text drops it. */
    fun put(chatId: String, text: String) {
        state.update { if (text.isBlank()) it - chatId else it + (chatId to text) }
    }
}
