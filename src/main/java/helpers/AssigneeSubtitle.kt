package helpers

import android.content.Context
import com.peltato.console.R
import com.peltato.console.model.response.WaAccountUser
import com.peltato.console.model.response.WorkspaceMember

/**
 * Second line of an assignee row in the assign picker: the user's workspace role (taken from
 * [members] when the user is listed there, else from the account user's own role) and, when
 * positive, how many chats are open for them, joined by " · ". Null when neither is known.
 */
fun assigneeSubtitle(context: Context, user: WaAccountUser, members: List<WorkspaceMember>): String? {
    val role = members.firstOrNull { it.userId == user.id }?.role ?: user.role
    val roleLabel = when {
        role.isNullOrEmpty() -> null
        role == "admin" -> context.getString(R.string.workspace_role_admin)
        role == "member" -> context.getString(R.string.workspace_role_member)
        else -> role.replaceFirstChar { it.uppercaseChar() }
    }
    val openChats = user.openChats?.takeIf { it > 0 }?.let {
        context.getString(R.string.assignee_open_chats, it)
    }
    return listOfNotNull(roleLabel, openChats).joinToString(" · ").ifEmpty { null }
}
