package app.workspace

import com.peltato.console.model.request.ApiKeyCreateRequest
import com.peltato.console.model.request.ContactNameRequest
import com.peltato.console.model.request.CreateAccountRequest
import com.peltato.console.model.request.ParticipantsRequest
import com.peltato.console.model.request.RoleRequest
import com.peltato.console.model.request.SendMessageRequest
import com.peltato.console.model.request.SubjectRequest
import com.peltato.console.model.request.TicketReplyRequest
import com.peltato.console.model.request.UserIdsRequest
import com.peltato.console.model.response.TotpSetupResult
import com.peltato.console.model.response.WaAccount
import com.peltato.console.model.response.WaAddressBookEntry
import com.peltato.console.model.response.WaGroupMember
import com.peltato.console.model.response.WorkspaceMember
import com.peltato.console.model.ui.Conversation
import com.peltato.console.presentation.account.changePassword
import com.peltato.console.presentation.account.enableTotp
import app.account.DeleteAccountViewModel
import app.account2.AccountActions
import app.account2.ChatAccountViewModel
import app.account2.ConnectionsViewModel2
import app.accounts.apiCall
import app.accounts.mappedApiCall
import app.api.ConsoleApi
import app.auth.AccountApi
import app.auth.ApiClientHolder
import app.auth.ApiKeyApi
import app.avatar.DoneState
import app.avatar.SendViewModel
import app.callbacks.MembersUpdate
import app.callbacks.SuspendLambdaDispatch
import app.calls.RepositoryRequest
import app.chat2.PhoneNumbers
import app.chatdetails.ChatDetailsViewModel
import app.chats.AddressBookViewModel
import app.chats.ChatsViewModel
import app.chats.FlowViewModel
import app.members.MemberRemoval
import app.repository.WorkspaceRepository
import app.repository.WorkspaceRequest
import app.repository.WorkspaceResponseMapper
import app.result.ApiSuccess
import app.workspace.ResultHandler
import app.workspace.WorkspaceSettingsViewModel
import app.workspace.WorkspaceViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * The app's part of app/workspace/ConsoleActionCoroutine.kt. The original's kinds 8 (read the
 * stored value or recover from corruption) and 9 (transform and write) are copies of DataStore
 * internals (the obfuscated l2.*); DataStore runs its own copy, so those kinds are left out here
 * and fall into the else branch. The original stays in the tree, out of the build; every caller
 * imports this class instead.
 *
 * Suspend block run by the console's view models and repositories; [kind] picks the action and the
 * other fields carry its inputs.
 */
class ConsoleActionCoroutine private constructor(
    @JvmField val kind: Int,
    @JvmField val owner: Any?,
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?,
    @JvmField val tertiary: Any?,
) : suspend () -> Any? {

    /**
     * Always kind 12, with the name carried in secondary.
     */
    constructor(conversation: Conversation, name: String, viewModel: ChatDetailsViewModel) :
        this(12, conversation, null, name, viewModel)

    /** Kind 12 in the Java callers' form (the chat-details rename): the second argument is unused. */
    constructor(
        conversation: Conversation,
        @Suppress("UNUSED_PARAMETER") unused: Any?,
        name: String,
        viewModel: ChatDetailsViewModel,
    ) : this(12, conversation, null, name, viewModel)

    /**
     * target becomes tertiary, and owner is always null for this form.
     */
    constructor(target: Any?, primary: Any?, secondary: Any?, kind: Int) :
        this(kind, null, primary, secondary, target)

    /**
     * The view models' form (kinds 0, 1, 10 and 13–19; Java passes the view model first and a null
     * completion): the view model becomes tertiary, which those kinds read. Kinds 17 (setup, code)
     * and 19 (entry, name) are called with their value first, so their two inputs swap, as in the
     * four-argument form below.
     */
    constructor(
        viewModel: Any?,
        first: Any?,
        second: Any?,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
        kind: Int,
    ) : this(
        kind,
        null,
        if (kind == 17 || kind == 19) second else first,
        if (kind == 17 || kind == 19) first else second,
        viewModel,
    )

    /** The repositories' form (kinds 6 and 7): the repository is owner and extra is tertiary. */
    constructor(owner: WorkspaceRepository, primary: String?, secondary: String?, extra: Any?, kind: Int) :
        this(kind, owner, primary, secondary, extra)

    /** The account and contact calls' form (kinds 3, 4 and 5): the API holder is owner. */
    constructor(owner: AccountApi, primary: String?, secondary: String?, extra: Any?, kind: Int) :
        this(kind, owner, primary, secondary, extra)

    constructor(owner: ApiKeyApi, primary: String?, secondary: String?, extra: Any?, kind: Int) :
        this(kind, owner, primary, secondary, extra)

    /** A workspace list update (kind 2: the muted numbers [ids] of [workspaceId]). */
    constructor(
        viewModel: WorkspaceSettingsViewModel,
        workspaceId: String,
        ids: List<String>,
        @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
        kind: Int,
    ) : this(kind, null, workspaceId, ids, viewModel)

    /**
     * Note the swap: text becomes primary and value becomes secondary.
     */
    constructor(viewModel: app.ui.base.BaseViewModel, value: Any?, text: String?, kind: Int) :
        this(kind, null, text, value, viewModel)

    /**
     * Always kind 11, with the action string carried in primary.
     */
    constructor(viewModel: ChatDetailsViewModel, conversation: Conversation, action: String?, member: WaGroupMember) :
        this(11, viewModel, action, member, conversation)

    /** Kind 11 in the Java callers' form, with a trailing null completion. */
    constructor(
        viewModel: ChatDetailsViewModel,
        conversation: Conversation,
        action: String?,
        member: WaGroupMember,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    ) : this(11, viewModel, action, member, conversation)

    /**
     * Kinds 8 and 9 (DataStore's own) and any kind outside 0–19 throw IllegalArgumentException.
     * Fields of the wrong type fail at the first cast with ClassCastException.
     */
    override suspend fun invoke(): Any? = when (kind) {
        0 -> leaveHub()
        1 -> removeMember()
        2 -> muteMembers()
        3 -> createAccount()
        4 -> setContactName()
        5 -> replyToTicket()
        6 -> updateAssignees()
        7 -> updateMemberRole()
        10 -> deleteAccount()
        11 -> updateGroupParticipants()
        12 -> renameChat()
        13 -> testSend()
        14 -> savePacing()
        15 -> addAccount()
        16 -> submitSecurityStep()
        17 -> confirmTotpSetup()
        18 -> saveContact()
        19 -> saveAddressBookName()
        else -> throw IllegalArgumentException("ConsoleActionCoroutine: no app action of kind $kind")
    }

    private suspend fun leaveHub(): Any? {
        val viewModel = tertiary as WorkspaceViewModel
        val repository = viewModel.useCases.repository
        val result = mappedApiCall(
            WorkspaceRequest(repository, primary as String, secondary as String, null, 0),
            true,
            WorkspaceResponseMapper(0),
        )
        viewModel.runAction(result, "leave", "hub", ResultHandler(0, null, viewModel))
        return Unit
    }

    private suspend fun removeMember(): Any? {
        val workspaceId = primary as String
        val viewModel = tertiary as WorkspaceViewModel
        val member = secondary as WorkspaceMember
        val repository = viewModel.useCases.repository
        val result = mappedApiCall(
            WorkspaceRequest(repository, workspaceId, member.userId, null, 0),
            true,
            WorkspaceResponseMapper(0),
        )
        viewModel.runAction(
            result,
            "remove",
            "member:${member.userId}",
            MemberRemoval(viewModel, workspaceId, member, null),
        )
        return Unit
    }

    private suspend fun muteMembers(): Any? {
        val ids = secondary as List<*>
        val workspaceId = primary as String
        val viewModel = tertiary as WorkspaceViewModel
        val repository = viewModel.useCases.repository
        val result = mappedApiCall(
            RepositoryRequest(repository, workspaceId, ids, null, 6),
            true,
            WorkspaceResponseMapper(4),
        )
        // The same ids list goes to the request and to the update callback.
        viewModel.runAction(result, "mute", null, MembersUpdate(viewModel, workspaceId, ids, null, 2))
        return Unit
    }

    /** The ConsoleApi of the API holder in owner (kinds 3, 4 and 5). */
    private val ownerApi: ConsoleApi
        get() = when (val holder = owner) {
            is AccountApi -> holder.api
            is ApiKeyApi -> holder.api
            is ApiClientHolder -> holder.api
            is ConsoleApi -> holder
            else -> throw IllegalArgumentException("ConsoleActionCoroutine kind $kind: no API in $holder")
        }

    private suspend fun createAccount(): Any? {
        val api = ownerApi
        // The gateway (tertiary) is null when the default region is chosen.
        val request = CreateAccountRequest(primary as String, secondary as String?, tertiary as String?)
        return api.createAccount(request)
    }

    private suspend fun setContactName(): Any? {
        val api = ownerApi
        val accountId = primary as String
        // A blank name clears the contact name.
        val name = (secondary as String?)?.trim()?.takeIf { it.isNotEmpty() }
        // For example, "  Bob " is sent as "Bob" and "   " is sent as null.
        val request = ContactNameRequest(name, tertiary as String?)
        return api.updateContactName(accountId, request)
    }

    private suspend fun replyToTicket(): Any? {
        val api = ownerApi
        val ticketId = primary as String
        @Suppress("UNCHECKED_CAST")
        val request = TicketReplyRequest(secondary as String, tertiary as List<String>)
        return api.replyToTicket(ticketId, request)
    }

    private suspend fun updateAssignees(): Any? {
        val api = (owner as WorkspaceRepository).api
        val accountId = primary as String
        val chatId = secondary as String
        @Suppress("UNCHECKED_CAST")
        val request = UserIdsRequest(tertiary as List<String>)
        return api.updateAssignees(accountId, chatId, request)
    }

    private suspend fun updateMemberRole(): Any? {
        val api = (owner as WorkspaceRepository).api
        val accountId = primary as String
        val chatId = secondary as String
        val request = RoleRequest(tertiary as String)
        return api.updateMemberRole(accountId, chatId, request)
    }


    /**
     * The delete: on the verify step with the typed password (primary) and authenticator code
     * (secondary); from the final step (both null) the view model decides whether to ask for a
     * check, send an emailed code or delete at once. The view model's own request and its answer
     * handling (401/409, the emailed-code step) run under the same "delete" key.
     */
    private suspend fun deleteAccount(): Any? {
        val password = primary as String?
        val code = secondary as String?
        val viewModel = tertiary as DeleteAccountViewModel
        viewModel.handOver("delete") {
            if (viewModel.step.value == app.account.DeleteStep.VERIFY) {
                viewModel.confirmVerification(password, code)
            } else {
                viewModel.deleteAccount()
            }
        }
        return Unit
    }

    private suspend fun updateGroupParticipants(): Any? {
        val conversation = tertiary as Conversation
        val viewModel = owner as ChatDetailsViewModel
        val api = viewModel.userSession.userRepository.api
        val member = secondary as WaGroupMember
        val request = ParticipantsRequest(primary as String, listOf(member.waId))
        val result = apiCall({ api.updateGroupParticipants(conversation.accountId, conversation.id, request) }, true)
        // The details are refreshed only on success, and the result goes back to the caller either
        // way.
        if (result is ApiSuccess<*>) {
            viewModel.loadMembers()
        }
        return result
    }

    /** Renames a group on the server, or sets the address-book name of a one-to-one chat. */
    private suspend fun renameChat(): Any? {
        val name = secondary as String
        val conversation = owner as Conversation
        val viewModel = tertiary as ChatDetailsViewModel
        val api = viewModel.userSession.userRepository.api
        val contactNames = viewModel.contactNamesState
        if (!conversation.isGroup) {
            val key = PhoneNumbers.clean(conversation.waChatId)
            val account: WaAccount? = viewModel.currentAccount()
            // The current account's workspace wins, then the view model's. When both are null,
            // null is sent.
            val workspaceId = account?.workspaceId ?: viewModel.workspace?.id
            // An empty name is sent as null, which removes the address-book name.
            val request = ContactNameRequest(name.ifEmpty { null }, workspaceId)
            val result = apiCall({ api.updateContactName(key, request) }, true)
            if (result is ApiSuccess<*>) {
                // An empty name removes the key and any other name adds or replaces it. The name
                // is not trimmed here, so " " is stored as is.
                val names = if (name.isEmpty()) contactNames.value - key else contactNames.value + (key to name)
                contactNames.value = names
                viewModel.updateConversation(
                    conversation.copy(name = if (name.isEmpty()) conversation.name else name)
                )
            }
            return result
        }
        val result = apiCall(
            { api.updateGroupSubject(conversation.accountId, conversation.id, SubjectRequest(name)) },
            true,
        )
        // The local title changes only after the server accepts the rename.
        if (result is ApiSuccess<*>) {
            viewModel.updateConversation(conversation.copy(name = name))
        }
        return result
    }

    /** Sends a test text (secondary) to the number in primary from the open account. */
    private suspend fun testSend(): Any? {
        val viewModel = tertiary as ChatAccountViewModel
        val to = primary as String
        val request = SendMessageRequest(to, "text", secondary as String)
        val api = viewModel.accountRepo.accountRepository.api
        val accountId = viewModel.currentAccountId
        val result = apiCall({ api.sendMessage(accountId, request) }, true)
        // Success shows the "test sent" notice and bumps polling; a failure goes out as an event.
        viewModel.handleResult(result, "testSend", null) { AccountActions(viewModel, to, 1).run() }
        return Unit
    }

    /** Saves the delay between the messages of one send and between consecutive sends. */
    private suspend fun savePacing(): Any? {
        val viewModel = tertiary as ChatAccountViewModel
        val ms = primary as Int?
        val bulkMs = secondary as Int?
        val api = viewModel.accountRepo.accountRepository.api
        val accountId = viewModel.currentAccountId
        val body = JSONObject()
            .put("ms", ms ?: JSONObject.NULL)
            .put("bulkMs", bulkMs ?: JSONObject.NULL)
            .toString()
        val requestBody = body.toRequestBody("application/json".toMediaType())
        val result = apiCall({ api.setSendInterval(accountId, requestBody) }, true)
        // Success stores the saved intervals on the account and shows "Saved" (the merged success
        // lambda, kind 9 of SuspendLambdaDispatch).
        @Suppress("UNCHECKED_CAST")
        val onSaved = SuspendLambdaDispatch(9, null, viewModel) as suspend (Any?) -> Any?
        viewModel.handleResult(result, "pacing", null) { onSaved(it) }
        return Unit
    }

    /** Creates an account named primary in the selected workspace, on the gateway in secondary. */
    private suspend fun addAccount(): Any? {
        val viewModel = tertiary as ConnectionsViewModel2
        val repository = viewModel.handle.target as AccountApi
        val result = apiCall(
            ConsoleActionCoroutine(repository, primary as String, viewModel.selectedId, secondary as String?, 3),
            true,
        )
        if (result is ApiSuccess<*>) {
            // The screen opens pairing with the new account's id.
            @Suppress("UNCHECKED_CAST")
            (viewModel.eventChannel7 as kotlinx.coroutines.channels.SendChannel<Any?>).send((result.value as WaAccount).id)
        } else {
            viewModel.showResult(result)
        }
        return Unit
    }

    /** Changes the password: the current one in primary, the new one in secondary. */
    private suspend fun submitSecurityStep(): Any? {
        val viewModel = tertiary as FlowViewModel
        val current = primary as String
        val newPassword = secondary as String
        viewModel.handOver("password") { viewModel.changePassword(current, newPassword) }
        return Unit
    }

    /** Turns the authenticator on with the typed code (primary) for the setup in secondary. */
    private suspend fun confirmTotpSetup(): Any? {
        val viewModel = tertiary as FlowViewModel
        val setup = secondary as TotpSetupResult
        val code = primary as String
        // The view model confirms the setup it holds, which is the one the screen passed.
        if (viewModel.state.value == null) viewModel.state.value = setup
        viewModel.handOver("totp") { viewModel.enableTotp(code) }
        return Unit
    }

    /** Creates an API key labelled primary, limited to the addresses in secondary (blank: any). */
    private suspend fun saveContact(): Any? {
        val viewModel = tertiary as ChatsViewModel
        val label = (primary as String).trim()
        val allowedIps = (secondary as String).trim()
        val api = viewModel.repository.directoryRepository.api
        val result = apiCall(
            { api.createApiKey(ApiKeyCreateRequest(label, if (allowedIps.isEmpty()) null else allowedIps)) },
            true,
        )
        if (result is ApiSuccess<*>) {
            // The new key and its one-time token show above the list until Done.
            viewModel.mutableCreatedKey.value = result.value as com.peltato.console.model.response.ApiKeyCreated?
            viewModel.emitEffect(DoneState("create"))
            // The key list is loaded again so the new key shows.
            viewModel.refreshChats()
        } else {
            viewModel.showResult(result)
        }
        return Unit
    }

    /** Sets the address-book name (primary) of the entry in secondary; the list reloads after. */
    private suspend fun saveAddressBookName(): Any? {
        val viewModel = tertiary as AddressBookViewModel
        val entry = secondary as WaAddressBookEntry
        val name = (primary as String).trim()
        viewModel.handOver("rename") { viewModel.rename(entry, name) }
        return Unit
    }
}

/**
 * Runs [start], a view-model member that claims the pending [key] itself and launches its
 * request, from inside an action that already holds [key]: the key is handed over to the member's
 * own launch, and this suspends until that launch releases it (at once when the member started
 * nothing), so the key stays held for as long as the request runs.
 */
internal suspend fun SendViewModel.handOver(key: String, start: () -> Unit) {
    pendingKeys.update { it - key }
    start()
    pendingKeysFlow.first { key !in it }
}
