/*
 * Three suspend extensions each send one conversation call and fold its Result into view-model
 * state. inviteAcceptJob0 maps a ConversationActionLambda outcome into a uiState copy by case
 * (Success, a 409 ApiFailure, any other ApiFailure, anything else) and sends
 * InviteLinkRevokedEvent after Success when message is true. The other two act on failure. One
 * sets notificationsMuted to !message on the current conversation and reports it under "action".
 * The other updates the visible conversation with StateCopier(8, message) and passes the result to
 * search handling.
 */
package app.chatdetails

import com.peltato.console.R
import com.peltato.console.model.response.WaGroupInvite
import com.peltato.console.model.ui.Conversation

import app.api.ResponseMapper
import app.auth.ConversationActionLambda
import app.auth.ErrorMapper
import app.auth.UiMappingFunction
import app.chat2.ConnectAction
import app.chat2.Needed
import app.inbox.InboxViewModel
import app.network.executeRequest
import app.network.executeRequestWith
import app.ui.base.ApiFailure
import app.ui.base.BaseViewModel
import app.ui.base.ExceptionFailure
import app.ui.base.Success
import app.avatar.RawText as DynamicText
import app.avatar.ResourceText
import app.workspace.RequestRunner
import app.workspace.StateCopier

import java.io.IOException

internal suspend fun BaseViewModel.inviteAcceptJob0(conversation: Conversation, message: Boolean) {
    // The receiver must be a ChatDetailsViewModel; any other BaseViewModel makes this cast throw
    // ClassCastException.
    val viewModel = this as ChatDetailsViewModel
    val resolver = viewModel.chatRepository
    val accountId = conversation.accountId
    val conversationId = conversation.id
    val service = resolver.apiService
    val result = executeRequest(
        ConversationActionLambda(
            message,
            service,
            accountId,
            conversationId,
            null,
        ),
        handleAuth = true,
    )
    // Returning here, before any error handling, leaves uiState untouched and skips handleResult
    // when the reply is for a chat no longer shown.
    if (!viewModel.isCurrentConversation(conversation)) return
    // An ExceptionFailure with a non-IOException cause is passed to handleResult and is also shown
    // as network_error further down; an IOException only reaches the network_error state.
    if (result is ExceptionFailure && result.cause !is IOException) {
        viewModel.handleResult(result, null, null, UiMappingFunction(17))
    }
    val currentLoadingState = viewModel.uiState.value
    val account = viewModel.getAccount()
    val newState: InviteState
    when {
        // result.value must be a WaGroupInvite or the cast throws. A link of "  " also counts as
        // none, so the earlier link stays.
        result is Success -> {
            // Keep the current link when the response has none
            newState = currentLoadingState.copy(
                link = (result.value as WaGroupInvite).link?.takeIf { it.isNotBlank() } ?: currentLoadingState.link,
                isLoading = false,
                showLoadingFailure = null,
                pendingUntil = null,
                showConnectPrompt = false,
            )
            viewModel.uiState.value = newState
            if (message) {
                viewModel.eventChannel.send(InviteLinkRevokedEvent())
            }
            return
        }
        // The account label is trimmed and an empty one becomes null, so " Sales " gives "Sales"
        // and "   " gives null.
        result is ApiFailure && result.code == 409 -> {
            newState = currentLoadingState.copy(
                isLoading = false,
                showLoadingFailure = null,
                pendingUntil = Needed(ConnectAction.RECONNECT, R.string.connect_not_connected_now, account?.rawLabel?.trim()?.takeIf { it.isNotEmpty() }),
                showConnectPrompt = true,
            )
        }
        // In this case pendingUntil and showConnectPrompt keep their current values, and a server
        // message of " " falls back to invite_link_failed.
        result is ApiFailure -> {
            newState = currentLoadingState.copy(
                isLoading = false,
                showLoadingFailure =
                    result.message.trim().takeIf { it.isNotEmpty() }
                        ?.let { DynamicText(it) } ?: ResourceText(R.string.invite_link_failed),
            )
        }
        else -> {
            newState = currentLoadingState.copy(isLoading = false, showLoadingFailure = ResourceText(R.string.network_error))
        }
    }
    viewModel.uiState.value = newState
    return
}

internal suspend fun BaseViewModel.inviteAcceptJob1(conversation: Conversation, message: Boolean) {
    val viewModel = this as ChatDetailsViewModel
    val resolver = viewModel.chatRepository
    val conversationId = conversation.id
    val service = resolver.apiService
    val result = executeRequestWith(
        RequestRunner(
            service,
            conversationId,
            message,
            null,
            1,
        ),
        handleAuth = true,
        mapper = ErrorMapper(9),
    )
    // The current conversation is read again rather than taken from the argument; if none is
    // current, only reportResult runs. A Success changes nothing here.
    if (result !is Success) {
        viewModel.getCurrentConversation()?.let { conversation ->
            viewModel.updateConversation(conversation.copy(notificationsMuted = !message))
        }
        viewModel.reportResult("action", result)
    }
}

internal suspend fun InboxViewModel.inviteAcceptJob2(conversation: Conversation, message: Boolean) {
    val resolver = messageRepository
    val accountId = conversation.accountId
    val conversationId = conversation.id
    val service = resolver.apiService
    val result = executeRequestWith(
        ConversationActionLambda(
            service,
            accountId,
            conversationId,
            message,
            null,
            0,
        ),
        handleAuth = true,
        mapper = ResponseMapper(16),
    )
    if (result !is Success) {
        val conversationId = conversation.id
        updateVisibleConversation(conversationId, StateCopier(8, message))
        setSearching(true)
        handleSearchResult(result)
    }
    // This runs on Success too, and on failure it runs after handleSearchResult.
    resetSearchState()
}
