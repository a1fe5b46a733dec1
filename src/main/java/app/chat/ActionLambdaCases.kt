@file:JvmName("ActionLambdaCases")

package app.chat

import app.account.SignOutDeviceViewModel
import app.workspace.handOver
import app.account2.resendFailed
import app.auth.SessionManager
import app.auth.TicketDraftRepository
import app.avatar.DoneState
import app.chatdetails.ChatDetailsViewModel
import app.chats.AddressBookViewModel
import app.chats.ConversationBuilder
import app.chats.ChatsViewModel
import app.ui.base.Result
import app.ui.base.Success
import com.peltato.console.R
import com.peltato.console.model.request.CreateCustomerRequest
import com.peltato.console.model.request.OpenChatRequest
import com.peltato.console.model.request.SendMessageRequest
import com.peltato.console.model.request.TagsRequest
import com.peltato.console.model.response.ApiKeyInfo
import com.peltato.console.model.response.WaAccountStatus
import com.peltato.console.model.response.WaAddressBookEntry
import com.peltato.console.model.response.WaChat
import com.peltato.console.model.ui.Conversation
import okhttp3.MultipartBody

/*
 * The bodies of the R8-merged request lambdas [ChatActionLambda] and [SuspendActionLambda] (both
 * Java: their callers hand them on as raw Function1 to executeRequest, runAction and addPendingKey).
 * Each is a suspend function the Java class calls with the continuation it is invoked with.
 */

/** ChatActionLambda 6: POST support/attachments with one ticket image (a raw Response for executeRequest). */
suspend fun uploadTicketImage(repository: TicketDraftRepository, part: MultipartBody.Part): Any? =
    repository.draftAdapter.uploadSupportAttachment(part)

/**
 * ChatActionLambda 12: POST chats/{id}/tags with the edited tag list; once the server accepts it the
 * shown conversation carries the new tags (as the note job does); runAction shows the outcome.
 */
suspend fun saveChatTags(viewModel: ChatDetailsViewModel, conversation: Conversation, tags: List<*>): Result<*> {
    val saved = tags.map { it.toString() }
    val result = app.dispatch2.safeApiCall({ viewModel.chatLoader.api.updateChatTags(conversation.id, TagsRequest(saved)) }, true)
    if (result is app.ui.base.Success<*>) viewModel.updateConversation(conversation.copy(tags = saved))
    return result
}

/**
 * ChatActionLambda 9 (the delete-account screen's emailed code): the delete with [code],
 * under the "delete" key the tap claimed, which the view model's own request takes over.
 */
suspend fun deleteWithEmailCode(viewModel: app.account.DeleteAccountViewModel, code: String): Any? =
    viewModel.handOver("delete") { viewModel.confirmEmailCode(code) }

/**
 * ChatActionLambda 13 ("Secure my account"): signs every other device out under the
 * step-up [ticket] (POST auth/sessions/revoke-others); [SignOutDeviceViewModel.signOutDevice]
 * shows the outcome, and once it succeeded the screen moves on to the new password ("secure").
 */
suspend fun secureAccount(viewModel: Any, ticket: String): Any? =
    (viewModel as SignOutDeviceViewModel).let { if (it.signOutDevice(ticket)) it.emitEffect(DoneState("secure")) }

/**
 * SuspendActionLambda 15 (the outbound log's "resend failed"): POST
 * accounts/{id}/messages/outbound/resend for the log's account ([app.account2.resendFailed]: on
 * success the log and the account's statistics load again, a failure is shown), then runs
 * [onResent] (OutboundLogActions kind 4, which refreshes the account).
 */
suspend fun resendFailedOutbound(viewModel: app.account2.SearchViewModel, onResent: app.account2.OutboundLogActions) {
    viewModel.resendFailed(onResent.fragment.getAccountViewModel()) { onResent.invoke() }
}

/** SuspendActionLambda 2: POST accounts/{accountId}/messages (a raw Response for executeRequest). */
suspend fun sendMessage(manager: SessionManager, accountId: String, request: SendMessageRequest): Any? =
    manager.apiService.sendMessage(accountId, request)

/**
 * SuspendActionLambda 16 on the chat details: POST customers; once created, the details'
 * customer profile loads again; runAction shows the outcome.
 */
suspend fun createCustomer(viewModel: ChatDetailsViewModel, request: CreateCustomerRequest): Result<*> =
    app.dispatch2.safeApiCall({ viewModel.chatLoader.api.createCustomer(request) }, true)
        .also { if (it is Success<*>) viewModel.loadChatInfo() }

/**
 * SuspendActionLambda 16 on the API keys: DELETE api-keys/{id}. Success is told as
 * DoneState("delete:<id>"), the effect the key's detail screen leaves on (ApiKeyDetailCollector
 * kind 0); a failure is shown.
 */
suspend fun deleteApiKey(viewModel: ChatsViewModel, key: ApiKeyInfo) {
    val result = app.dispatch2.safeApiCall({ viewModel.repository.api.deleteApiKey(key.id) }, true)
    if (result is Success) {
        viewModel.emitEffect(DoneState("delete:" + key.id))
        // The key list is loaded again without the key (the detail page leaves once it is gone).
        viewModel.refreshChats()
    } else {
        viewModel.showResult(result)
    }
}

/**
 * SuspendActionLambda 17 (address book): opens the contact's chat (POST
 * accounts/{a}/chats/open) on the first ready account of the list the screen shows (else its first
 * account) and hands the chat to the screen to navigate to ([ConversationBuilder.open]).
 */
suspend fun openContactChat(viewModel: AddressBookViewModel, entry: WaAddressBookEntry) {
    val accounts = (viewModel.accounts ?: viewModel.loadAccounts()).orEmpty()
    val account = accounts.firstOrNull { it.accountStatus == WaAccountStatus.READY } ?: accounts.firstOrNull()
    if (account == null) {
        viewModel.showMessage(R.string.ws_access_no_accounts)
        return
    }
    val result = app.dispatch2.safeApiCall(
        { viewModel.chatResolver.api.openChat(account.id, OpenChatRequest(entry.waId)) },
        true,
    )
    if (result is Success) {
        ConversationBuilder(viewModel, accounts).open(result.value as WaChat)
    } else {
        viewModel.showResult(result)
    }
}
