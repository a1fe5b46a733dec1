package app.actions

import com.peltato.console.model.ui.Conversation

/**
 * A local change to one row of the inbox list, applied at once while the server call that makes
 * it runs (the assign sheet's pick: InboxMenuAction). [assignedUserId] is the chat's new assignee,
 * null for none. The second constructor argument is R8's default-argument mask of the merged copy
 * (7 here: only the assignee is set); the patch carries no other field.
 */
class ConversationPatch(
    val assignedUserId: String?,
    @Suppress("UNUSED_PARAMETER") mask: Int,
) {
    /** [conversation] with this patch applied. */
    fun applyTo(conversation: Conversation): Conversation = conversation.copy(assignedUserId = assignedUserId)
}
