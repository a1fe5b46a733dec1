package app.chat3

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The unsent message drafts, by chat id, shared between the chat screens for as long as the
 * process lives. A chat with a blank draft has no entry.
 */
class SharedStateHolder {
    @JvmField
    val drafts: MutableStateFlow<Map<String, String>> = MutableStateFlow(emptyMap())

    /** The same flow as [drafts], under the name the login view model uses to clear it. */
    val state: MutableStateFlow<Map<String, String>>
        get() = drafts
}
