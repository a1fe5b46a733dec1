package app.listeners

import app.workspace.WorkspaceDialogAction
import com.peltato.console.model.ui.Conversation
import com.peltato.console.presentation.chatinfo.ChatDetailsFragment

/**
 * A chat details row's edit action as the screen builds it (kind 5: the rename sheet for the
 * conversation with its shown [name]); [WorkspaceDialogAction] runs it.
 */
class ConversationEditAction(
    fragment: ChatDetailsFragment,
    conversation: Conversation,
    name: String?,
    kind: Int,
) : () -> Unit {
    private val action = WorkspaceDialogAction(fragment, conversation, name, kind)

    override fun invoke() {
        action.invoke()
    }
}
