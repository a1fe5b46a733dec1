package app.chatdetails

import app.api.ConsoleApi
import app.auth.SessionManager
import app.avatar.LidMappingStore
import app.support2.ChatActions
import app.ui.base.BaseViewModel
import app.ui.base.Result
import com.peltato.console.model.response.CrmProfileResponse
import com.peltato.console.model.response.WaAccount
import com.peltato.console.model.response.WaGroupMember
import com.peltato.console.model.response.WaGroupMembers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import retrofit2.Response

/*
 * The names GroupInfoLoader reaches the details view model and its calls by. GroupInfoLoader is
 * the same merged job as ConversationLoadJob (ChatDetailsJobs.kt: kinds 0 to 2 make the same
 * calls and fill the same state) with two kinds more, so each name joins the member that job uses.
 */

/** The group's settings and the account's rights in it ([app.chat2.GroupSettingsUpdate]). */
typealias GroupSettingsUpdate = app.chat2.GroupSettingsUpdate

/** The console API behind a session. */
internal val SessionCalls.groupApi: ConsoleApi get() = apiService.apiService

/** The console API behind a chat-actions session. */
internal val ChatActions.chatApi: ConsoleApi get() = chatRepository.apiService

/** The connected account [accountId] as the server has it now ([SessionManager.fetchAccountData]). */
internal suspend fun SessionCalls.fetchAccountData(accountId: String): Result<WaAccount> =
    apiService.fetchAccountData(accountId)

/** The group's members with its settings and description ([ConsoleApi.getGroupMembers]). */
internal suspend fun SessionManager.getGroupMembers(accountId: String, chatId: String, cached: Boolean): Response<WaGroupMembers> =
    apiService.getGroupMembers(accountId, chatId, cached)

/**
 * The customer (CRM) profile of the chat [chatId] (GET customers/profile?chatId=), the detail
 * that ConversationLoadJob's kind 0 loads for the details screen.
 */
internal suspend fun ConsoleApi.getGroupMetadata(chatId: String): Response<CrmProfileResponse> =
    getCustomerProfile(chatId)

/** The chat actions the join requests are loaded through ([ChatDetailsViewModel.groupActions]). */
internal val ChatDetailsViewModel.requestRepository: ChatActions get() = groupActions

/** The customer profile shown on the details screen ([ChatDetailsViewModel.customerState]). */
internal val ChatDetailsViewModel.chatState: MutableStateFlow<Any?> get() = customerState

/** Loading of the customer profile ([ChatDetailsViewModel.activityLoadState]). */
internal val ChatDetailsViewModel.loadState: MutableStateFlow<ActivityCallback> get() = activityLoadState

/** The join requests ([ChatDetailsViewModel.joinRequestsState]). */
internal val ChatDetailsViewModel.requestsState: MutableStateFlow<JoinRequestsState> get() = joinRequestsState

/** The account the chat belongs to: a fetched one is applied as [ChatDetailsViewModel.updateAccount] does (its users load). */
internal val ChatDetailsViewModel.infoState: AccountSlot get() = AccountSlot(this)

/** The account of [viewModel]'s chat ([ChatDetailsViewModel.accountState]); writing it applies the account. */
internal class AccountSlot(private val viewModel: ChatDetailsViewModel) {
    var value: WaAccount?
        get() = viewModel.accountState.value
        set(account) = viewModel.updateAccount(account)
}

/** Where the members' LID-to-phone mappings go ([ChatDetailsViewModel.lidResolver]). */
internal val ChatDetailsViewModel.participants: LidMappingStore get() = lidResolver

/** Learns the LID-to-phone mappings the loaded [members] carry ([LidMappingStore.updateLidMappings]). */
internal fun LidMappingStore.setParticipants(members: List<WaGroupMember>) = updateLidMappings(members)

/** The group's invite link, kept in the invite state ([ChatDetailsViewModel.uiState]). */
internal val ChatDetailsViewModel.linkState: InviteLinkSlot get() = InviteLinkSlot(this)

/** The invite link of [viewModel]'s invite state: writing it keeps the state's other fields. */
internal class InviteLinkSlot(private val viewModel: ChatDetailsViewModel) {
    var value: String?
        get() = viewModel.uiState.value.link
        set(link) = viewModel.uiState.update { it.copy(link = link) }
}

/** The customer profile's load states under the names GroupInfoLoader sets. */
internal object LoadState {
    /** Not loaded yet (the details screen resets to it when another chat opens). */
    @JvmField val IDLE: ActivityCallback = ActivityCallback.IDLE

    /** Loaded: nothing is pending. */
    val LOADED: ActivityCallback get() = ActivityCallback.IDLE

    /** The load failed; the screen offers a retry. */
    val FAILED: ActivityCallback get() = ActivityCallback.FAILED
}

/**
 * Passes a failed [result] on as [BaseViewModel.handleResult] does (an exception is reported, an
 * API error shown); a success goes to [failed], the success callback of a report where only the
 * failure matters.
 */
internal fun BaseViewModel.handleResult(result: Result<*>, failed: (Any?) -> Unit): Any? =
    handleResult(result, null, null, failed)

/** The success side of a failure report: a success brings nothing to show (see app.shared.FailureMessage). */
@Suppress("UnusedReceiverParameter")
internal fun Any?.toDetailsFailure() = Unit
