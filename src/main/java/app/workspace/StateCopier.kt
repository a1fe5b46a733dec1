package app.workspace

import com.peltato.console.model.response.WorkspaceSummary
import com.peltato.console.model.ui.ChatMessage
import com.peltato.console.model.ui.Conversation
import com.peltato.console.model.ui.NotificationKindPrefs
import com.peltato.console.model.ui.NotificationPrefs

/** Shared `.copy(...)` lambdas, picked by [kind]. */
internal class StateCopier(
    private val kind: Int,
    private val value: Boolean,
) : (Any?) -> Any? {
    /**
     * Each kind expects one item type; an item of another type throws ClassCastException.
     */
    override fun invoke(item: Any?): Any? = when (kind) {
        0 -> (item as WorkspaceSummary).copy(isPinned = value)
        1 -> (item as NotificationKindPrefs).copy(enabled = value)
        2 -> (item as NotificationPrefs).copy(muteUntil = value)
        3 -> (item as NotificationKindPrefs).copy(sound = value)
        4 -> (item as ChatMessage).copy(isDeleted = value)
        5 -> (item as ChatMessage).copy(isDeleteOptionsOpen = value)
        6 -> (item as Conversation).copy(isPinned = value)
        7 -> (item as Conversation).copy(isArchived = value)
        // Kind 8, and every unlisted kind, stores the negated value, so the same value reverses
        // kinds 6 and 7.
        8 -> (item as Conversation).copy(isPinned = !value)
        else -> (item as Conversation).copy(isArchived = !value)
    }
}
