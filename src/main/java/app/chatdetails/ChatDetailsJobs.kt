package app.chatdetails

import app.chat.realtime.AccountStatus
import app.chat.realtime.ChatSyncManager
import app.ui.base.Success
import com.peltato.console.R
import com.peltato.console.model.response.WaGroupJoinRequest
import com.peltato.console.model.ui.Conversation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlin.coroutines.Continuation

/*
 * The jobs ChatDetailsViewModel launches (viewModelScope.launch(block = ...)). Each drops its
 * result when the screen has moved on to another conversation meanwhile.
 */

/** Answers a request to join the group ([JoinRequestAction]). */
class JoinRequestJob(
    private val request: WaGroupJoinRequest,
    private val approve: Boolean,
    private val viewModel: ChatDetailsViewModel,
    private val conversation: Conversation,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            JoinRequestAction(request, approve, viewModel, conversation).run()
        } finally {
            // Another request may be answered once this one is done, whatever its outcome.
            viewModel.joinRequestsState.update {
                if (it.processingRequestId == request.id) it.copy(processingRequestId = null) else it
            }
        }
    }
}

/**
 * Kind 0: the group's invite link ([inviteAcceptJob0]): read it, or revoke it and get the new one
 * when [refresh] is set. Kind 1: pins the chat when the flag is true, else unpins it ([pinChat]).
 */
class ConversationFlagJob(
    private val viewModel: ChatDetailsViewModel,
    private val conversation: Conversation,
    private val refresh: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 1) {
            pin()
            return
        }
        check(kind == 0) { "ConversationFlagJob has no kind $kind" }
        viewModel.inviteAcceptJob0(conversation, refresh)
    }

    private suspend fun pin() = pinChat(viewModel, conversation, refresh)
}

/**
 * Deletes the chat (kind 0, [conversationSyncJob0]) or leaves the group (kind 1,
 * [conversationSyncJob1]); run through ChatDetailsViewModel.runAction, which reports a failure.
 */
class ConversationActionJob(
    private val viewModel: ChatDetailsViewModel,
    private val conversation: Conversation,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend () -> app.ui.base.Result<*> {
    override suspend fun invoke(): app.ui.base.Result<*> = when (kind) {
        0 -> viewModel.conversationSyncJob0(conversation)
        1 -> viewModel.conversationSyncJob1(conversation)
        else -> throw IllegalStateException("ConversationActionJob has no kind $kind")
    }
}

/**
 * Kind 1 of [ConversationFlagJob]: pins or unpins the chat ([pinned] is the new state, already
 * shown; POST chats/{c}/pin). A refusal puts the old state back and is reported.
 */
private suspend fun pinChat(
    viewModel: ChatDetailsViewModel,
    conversation: Conversation,
    pinned: Boolean,
) {
    val api = viewModel.chatLoader.api
    val result = app.dispatch2.safeApiCall({ api.pinChat(conversation.id, com.peltato.console.model.request.PinnedRequest(pinned)) }, true)
    if (result is Success) return
    val shown = viewModel.currentConversation()
    if (shown != null && shown.id == conversation.id) {
        viewModel.updateConversation(shown.copy(pinned = !pinned))
    }
    viewModel.handleActionResult("pin", result)
}

/**
 * Loads one part of the details screen: kind 0 the customer (CRM) profile of the chat (GET
 * customers/profile), 1 the group's join requests, 2 the group's members.
 */
class ConversationLoadJob(
    private val viewModel: ChatDetailsViewModel,
    private val conversation: Conversation,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val api = viewModel.chatLoader.api
        when (kind) {
            0 -> {
                val result = app.dispatch2.safeApiCall({ api.getCustomerProfile(conversation.id) }, true)
                if (!viewModel.isCurrent(conversation)) return
                if (result is Success) {
                    viewModel.customerState.value = result.value
                    viewModel.activityLoadState.value = ActivityCallback.IDLE
                } else {
                    viewModel.activityLoadState.value = ActivityCallback.FAILED
                }
            }
            1 -> {
                val result = app.dispatch2.safeApiCall({ api.getGroupRequests(conversation.accountId, conversation.id) }, true)
                if (!viewModel.isCurrent(conversation)) return
                viewModel.joinRequestsState.update { current ->
                    if (result is Success) {
                        current.copy(loading = false, requests = result.value?.requests.orEmpty(), error = null)
                    } else {
                        current.copy(loading = false, error = viewModel.errorText(result, R.string.unexpected_error))
                    }
                }
            }
            2 -> {
                val result = app.dispatch2.safeApiCall({ api.getGroupMembers(conversation.accountId, conversation.id, false) }, true)
                if (!viewModel.isCurrent(conversation)) return
                if (result is Success) {
                    val group = result.value
                    viewModel.membersState.value = GroupMembersState(group.members ?: emptyList(), group.cached == true, false)
                    viewModel.setGroupSettings(app.chat2.GroupSettingsUpdate(group.settings, group.rights))
                } else {
                    viewModel.membersState.update {
                        it.copy(
                            loading = false,
                            errorText = viewModel.errorText(result, R.string.unexpected_error),
                            failReason = (result as? app.ui.base.ApiFailure<*>)?.message ?: "",
                        )
                    }
                }
            }
            else -> throw IllegalStateException("ConversationLoadJob has no kind $kind")
        }
    }
}

/**
 * Kind 0: keeps the chat's account current while the details screen lives: a status change of
 * that account from the realtime hub updates the account shown (and so its connection state).
 */
class RealtimeSubscription(
    private val hub: ChatSyncManager,
    private val viewModel: ChatDetailsViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        check(kind == 0) { "RealtimeSubscription has no kind $kind" }
        hub.eventFlow.collect { event ->
            if (event is AccountStatus) {
                val account = viewModel.currentAccount()
                if (account != null && account.id == event.accountId) {
                    viewModel.setAccount(account.copy(status = event.status))
                }
            }
        }
    }
}
