/*
 * Changes a workspace member's role as a suspend action. It sends the change through the workspace
 * repository inside Utils.safeApiCall, then hands the reply to the owning WorkspaceViewModel's
 * handleResult. With the reply goes a lambda that calls updateMember with the same workspace,
 * user, role and owner flag.
 */
package app.workspace

import app.account2.Utils
import app.auth.UiMappingFunction
import com.peltato.console.model.response.WorkspaceMember

internal class MemberRoleSync(
    private val member: WorkspaceMember,
    private val owner: WorkspaceViewModel,
    private val workspaceId: String,
    private val memberRole: String,
    private val isOwner: Boolean,
) : suspend () -> Unit {

    /** The form the member page's role sheet builds it in, with a completion slot (unused) third. */
    constructor(
        member: WorkspaceMember,
        owner: WorkspaceViewModel,
        @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
        workspaceId: String,
        memberRole: String,
        isOwner: Boolean,
    ) : this(member, owner, workspaceId, memberRole, isOwner)

    override suspend operator fun invoke() {
        val workspaceRepository = owner.accountRepository.workspaceRepository
        val reply = Utils.safeApiCall(
            MemberRequestRunner(workspaceRepository, workspaceId, member.userId, memberRole, 7),
            true,
            UiMappingFunction(3),
        )
        // The op and itemId tag this result, and the itemId carries the member's userId, so user
        // 42 gives "member:42".
        owner.handleResult(
            reply,
            op = "role",
            itemId = "member:${member.userId}",
        ) { it.updateMember(workspaceId, member.userId, memberRole, isOwner) }
    }
}
