/*
 * Loads one part of a chat's details, picked by kind, and writes the result into the owner's state
 * holders. Kind 4 hands off to loadContactGroups. Kinds 0 to 2 load group metadata, join requests
 * and members, and report failures into state. Kind 3 and any other value load account data and
 * the invite link, and change state only on success. Every branch except 4 checks
 * isCurrentConversation after its request, so a result for a conversation the user has left is
 * dropped.
 */
package app.chatdetails

import app.account2.Utils
import app.ui.base.Result
import app.ui.base.ApiFailure
import app.ui.base.ExceptionFailure
import app.ui.base.Success
import com.peltato.console.R
import com.peltato.console.model.ui.Conversation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import java.io.IOException

/**
 * No branch reads the CoroutineScope argument.
 */
internal class GroupInfoLoader(
    private val owner: ChatDetailsViewModel,
    private val conversation: Conversation,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    /** The loader as the details screen launches it (the completion is unused; [kind] picks the part). */
    constructor(owner: ChatDetailsViewModel, conversation: Conversation, completion: kotlin.coroutines.Continuation<*>?, kind: Int) :
        this(owner, conversation, kind)

    override suspend fun invoke(scope: CoroutineScope) {
    when (kind) {
    // One-to-one chats: the groups the contact shares with the account.
    4 -> owner.loadContactGroups(conversation)
    0 -> {
        val api = owner.chatRepository.groupApi
        val r = Utils.executeRequest({ api.getGroupMetadata(conversation.waChatId) }, true)
        // The check runs after the request returns because the user may switch conversations while
        // it is in flight, and a stale result must not overwrite the new screen.
        if (!owner.isCurrentConversation(conversation)) return
        when (r) {
            is Success -> {
                owner.chatState.value = r.value
                owner.loadState.value = LoadState.LOADED
            }
            else -> {
                // An IOException skips handleResult and only marks the load FAILED, and so does an
                // ApiFailure.
                if (r is ExceptionFailure && r.cause !is IOException) owner.handleResult(r, failed = { it.toDetailsFailure() })
                owner.loadState.value = LoadState.FAILED
            }
        }
    }
    1 -> {
        val api = owner.requestRepository.chatApi
        val r = Utils.executeRequestWith({ api.getGroupRequests(conversation.accountId, conversation.id) }, true) { it.requests }
        if (!owner.isCurrentConversation(conversation)) return
        // The update keeps the other fields of the current state. Both outcomes clear loading, and
        // success also clears error.
        owner.requestsState.update { current ->
            when (r) {
                is Success -> current.copy(loading = false, requests = r.value, error = null)
                else -> current.copy(loading = false, error = owner.toUiError(r, R.string.group_requests_failed))
            }
        }
    }
    2 -> {
        val api = owner.chatActions.chatRepository
        val r = Utils.executeRequest({ api.getGroupMembers(conversation.accountId, conversation.id, false) }, true)
        if (!owner.isCurrentConversation(conversation)) return
        owner.membersState.value = when (r) {
            is Success -> {
                val v = r.value
                owner.participants.setParticipants(v.members ?: emptyList())
                owner.setGroupInfo(GroupSettingsUpdate(v.settings, v.rights))
                // When the response has no description, the one already shown is kept.
                owner.descriptionState.value = if (v.description.has) v.description.value else owner.descriptionState.value
                // Missing members become an empty list, and a null cached flag counts as false.
                GroupMembersState(v.members ?: emptyList(), v.cached == true, false)
            }
            is ApiFailure -> owner.membersState.value.copy(loading = false, failReason = r.detail)
            is ExceptionFailure -> {
                if (r.cause !is IOException) owner.handleResult(r, failed = { it.toDetailsFailure() })
                // Unlike an ApiFailure, an exception has no server detail to show.
                owner.membersState.value.copy(loading = false, failReason = "")
            }
        }
    }
    3 -> {
        val r = owner.chatRepository.fetchAccountData(conversation.accountId)
        // A failed request is ignored, so infoState keeps its previous value.
        if (r is Success && owner.isCurrentConversation(conversation)) {
            owner.infoState.value = r.value
        }
    }
    else -> {
        val api = owner.groupRepository.chatApi
        val r = Utils.executeRequestWith({ api.getGroupInviteLink(conversation.accountId, conversation.waChatId) }, true) { it.link }
        if (r is Success && owner.isCurrentConversation(conversation)) owner.linkState.value = r.value
    }
    }
}
}
