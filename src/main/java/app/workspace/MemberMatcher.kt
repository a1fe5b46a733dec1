package app.workspace

import app.chat2.PhoneNumbers
import com.peltato.console.model.response.WaGroupMember
import com.peltato.console.model.response.WorkspaceSummary

/** Member-list `.copy`, or the `waId` of the member matching a captured number, picked by [kind]. */
internal class MemberMatcher(
    private val members: List<WaGroupMember>,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = when (kind) {
        // Kind 0 gets the workspace's muted numbers that the server kept (WorkspaceTask), not
        // group members: a WorkspaceSummary holds no member list.
        0 -> (item as WorkspaceSummary).copy(unreadMuteNumbers = (members as List<*>).map { it.toString() })
        else -> {
            // The regex needs capture group 1, or groupValues[1] throws.
            val number = (item as MatchResult).groupValues[1]
            // First match wins; phone falls back to waId digits; null when nobody matches.
            members.firstOrNull { m ->
                m.number == number || (m.phone ?: PhoneNumbers.digitsOnly(m.waId)) == number
            }?.waId
        }
    }
}
