/*
 * Answers one group join request by calling the join-request endpoint with approve or reject for
 * that single id. If the conversation is still the current one, it clears the pending id and
 * removes the request from the list when nothing failed. It then reports the outcome on the
 * conversation store and, after a successful call, refreshes group info and, on approval, the
 * admins.
 */
package app.chatdetails

import app.ui.base.Success
import com.peltato.console.R
import com.peltato.console.model.response.WaGroupJoinRequest
import com.peltato.console.model.ui.Conversation
import kotlinx.coroutines.flow.update

class JoinRequestAction(
    private val request: WaGroupJoinRequest,
    private val approve: Boolean,
    private val viewModel: ChatDetailsViewModel,
    private val conversation: Conversation
){

    private val data = viewModel.conversationStore
    suspend fun run(){
        val cid = listOf(request.id)
        val result = if (approve) {
            networkSuspendCallMapped({
                viewModel.groupRepository.chatRepository.joinRequest(
                    conversation.accountId, conversation.id, "approve", cid
                )
            }, true) { it.results.orEmpty() }
        } else {
            networkSuspendCallMapped({
                viewModel.groupRepository.chatRepository.joinRequest(
                    conversation.accountId, conversation.id, "reject", cid
                )
            }, true) { it.results.orEmpty() }
        }
        val joinRequestsState = viewModel.joinRequestsState
        // A result that arrives after the user switched conversations is dropped without touching
        // state or sending an event.
        if (!viewModel.isCurrentConversation(conversation)) return
        joinRequestsState.update { it.copy(pendingRequestId = null) }

        var error: JoinRequestError? = null
        when(result) {
            is Success -> {
                // The call can succeed while an entry reports ok == false; that entry's trimmed
                // message becomes the error, or a generic refusal text when the message is blank
                // or null.
                val failed = result.data.firstOrNull { it.ok == false }
                error = failed?.let {
                    it.message?.trim()?.takeIf { message -> message.isNotEmpty() }?.let(::FeedbackText)
                        ?: FeedbackResource(R.string.group_request_refused)
                }
            }
            else ->  error = viewModel.toUiError(result, R.string.unexpected_error)
        }

        // Only an answer with no error removes the request from the list.
        if (error == null) {
            joinRequestsState.update { st ->
                st.copy(requests = st.requests?.filterNot { it.id == request.id })
            }
        }
        data.send(JoinRequestAnswered(request, approve, error))
        if (result is Success) {
            viewModel.setGroupInfo()
            if (approve) viewModel.loadAdmins()
        }

    }
}
