/*
 * Holds copy lambdas that each set one Boolean field on a state object, chosen by kind.
 * RequestRunner uses kind 0 to patch requireTwoFactor on a WorkspaceSummary. Each kind casts its
 * item, so an item of the wrong type throws ClassCastException.
 */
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
    override fun invoke(item: Any?): Any? = when (kind) {
        0 -> (item as WorkspaceSummary).copy(requireTwoFactor = value)
        1 -> (item as NotificationKindPrefs).copy(show = value)
        2 -> (item as NotificationPrefs).copy(preview = value)
        3 -> (item as NotificationKindPrefs).copy(reactions = value)
        4 -> (item as ChatMessage).copy(revoked = value)
        5 -> (item as ChatMessage).copy(starred = value)
        6 -> (item as Conversation).copy(pinned = value)
        7 -> (item as Conversation).copy(archived = value)
        // Kinds 8 and 9 store the inverse of value. With value true, kind 8 gives pinned = false,
        // and every kind above 8 gives archived = false.
        8 -> (item as Conversation).copy(pinned = !value)
        else -> (item as Conversation).copy(archived = !value)
    }
}
