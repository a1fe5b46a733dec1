package chat

import com.peltato.console.model.ui.ChatMessage

/** What a tap on a chat row does; the chat screen passes its handlers to [MessageAdapter]. */
class MessageCallbacks(
    val loadOlder: () -> Unit,
    val openMedia: (ChatMessage) -> Unit,
    val openDocument: (ChatMessage) -> Unit,
    val openLocation: (ChatMessage) -> Unit,
    val scrollTo: (String) -> Unit,
    val toggleAudio: (ChatMessage) -> Unit,
    val showMenu: (ChatMessage) -> Unit,
    val react: (ChatMessage, String) -> Unit,
    val retrySend: (ChatMessage) -> Unit,
    val confirmDeleteSend: (ChatMessage) -> Unit,
    val canDeleteSend: (ChatMessage) -> Boolean,
    val onMediaTokenRefused: () -> Unit,
)
