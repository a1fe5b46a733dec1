package chats

import app.chat3.ChatViewModel
import app.chat3.ConversationLoader
import com.peltato.console.model.ui.ChatCopy
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Launch block that switches the open chat to [copy], the same chat held by another account:
 * the copy is fetched and published to the chat's conversation store by [ConversationLoader]
 * (the same step under its name in the tree). [completion] is unused; the block runs in the
 * coroutine that launch starts.
 */
internal class SwitchCopyAction(
    private val viewModel: ChatViewModel,
    private val copy: ChatCopy,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        ConversationLoader(viewModel, copy)()
    }
}
