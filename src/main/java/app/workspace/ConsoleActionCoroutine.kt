/*
 * Wraps each console action in one suspend lambda type. The private constructor stores an integer
 * kind and four untyped slots, the secondary constructors fill those slots in different orders,
 * and invoke dispatches on kind to a private method that casts the slots back to the types it
 * needs. Most actions build a repository request, run it through apiCall or mappedApiCall, hand
 * the result to the owning view model's runAction or handle with a callback, and return Unit.
 * Kinds 3 to 7 return the API response itself, kinds 9, 11 and 12 return their own result, and
 * kinds 8 and 9 work on an l2.z_2. A slot filled with the wrong type for the chosen kind makes its
 * cast throw.
 */
package app.workspace

import com.peltato.console.model.request.ContactNameRequest
import com.peltato.console.model.request.CreateAccountRequest
import com.peltato.console.model.request.RoleRequest
import com.peltato.console.model.request.SendMessageRequest
import com.peltato.console.model.request.TicketReplyRequest
import com.peltato.console.model.request.UserIdsRequest
import com.peltato.console.model.response.DeleteAccountCheck
import com.peltato.console.model.response.TotpSetupResult
import com.peltato.console.model.response.WaAccount
import com.peltato.console.model.response.WaAddressBookEntry
import com.peltato.console.model.response.WaGroupMember
import com.peltato.console.model.response.WorkspaceMember
import com.peltato.console.model.ui.Conversation
import app.account.DeleteAccountViewModel
import app.account.DeleteFlags
import app.account.DeleteStep
import app.accounts.AccountSettingsViewModel
import app.accounts.AddAccountViewModel
import app.accounts.TestSendCallback
import app.accounts.apiCall
import app.accounts.mappedApiCall
import app.api.ApiException
import app.api.ChatResponseMapper
import app.callbacks.MembersUpdate
import app.callbacks.SettingsUpdate
import app.calls.RepositoryRequest
import app.chatdetails.ChatDetailsViewModel
import app.chat.ResultCallback
import app.members.MemberRemoval
import app.repository.AccountRequest
import app.repository.AccountsRepository
import app.repository.AuthRequest
import app.repository.AuthResponseMapper
import app.repository.ChatRequest
import app.repository.ContactRepository
import app.repository.GroupRenameRequest
import app.repository.SupportRepository
import app.repository.WorkspaceRepository
import app.repository.WorkspaceRequest
import app.repository.WorkspaceResponseMapper
import app.result.ApiError
import app.ui.base.ApiFailure
import app.result.ApiSuccess
import app.chats.AddressBookViewModel
import app.settings.ContactEditViewModel
import app.settings.SecurityCallback
import app.settings.SecurityViewModel
import app.ui.base.BaseViewModel
import app.ui.SuccessEvent
import app.util.ChatIds
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * Suspend block run by the console's view models and repositories; [kind]
 * picks the action and the other fields carry its inputs.
 */
class ConsoleActionCoroutine private constructor(
    @JvmField val kind: Int,
    @JvmField val owner: Any?,
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?,
    @JvmField val tertiary: Any?,
) : suspend () -> Any? {

    /**
     * Kind 12: the conversation goes in owner, the name in secondary and the view model in
     * tertiary, which are the slots renameChat casts.
     */
    constructor(conversation: Conversation, name: String, viewModel: ChatDetailsViewModel) :
        this(12, conversation, null, name, viewModel)

    /**
     * Leaves owner null and puts target in tertiary, so it only suits kinds whose methods read
     * primary, secondary and tertiary.
     */
    constructor(target: Any?, primary: Any?, secondary: Any?, kind: Int) :
        this(kind, null, primary, secondary, target)

    /**
     * Fills all four slots in order. addAccount builds its kind-3 block with this constructor, so
     * owner is the AccountsRepository and createAccount sends CreateAccountRequest(addAccount's
     * primary, the view model's workspaceId, addAccount's secondary).
     */
    constructor(owner: Any?, primary: String?, secondary: String?, extra: Any?, kind: Int) :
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
     * Kind 9: the context goes in primary, the transform in secondary and the store in tertiary,
     * matching the casts in transformAndWrite.
     */
    constructor(store: l2.z_2, context: CoroutineContext, transform: suspend (Any?) -> Any?) :
        this(9, null, context, transform, store)

    /**
     * The text goes in primary and the value in secondary, which is the reverse of the parameter
     * order; the view model goes in tertiary.
     */
    constructor(viewModel: BaseViewModel, value: Any?, text: String?, kind: Int) :
        this(kind, null, text, value, viewModel)

    /**
     * Kind 11: the view model goes in owner, the action string in primary, the member in secondary
     * and the conversation in tertiary.
     */
    constructor(viewModel: ChatDetailsViewModel, conversation: Conversation, action: String?, member: WaGroupMember) :
        this(11, viewModel, action, member, conversation)

    /**
     * Any kind outside 0 to 18 takes the else branch to saveAddressBookName, so an unexpected
     * number runs that action instead of failing.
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
        8 -> readOrRecover()
        9 -> transformAndWrite()
        10 -> deleteAccount()
        11 -> updateGroupParticipants()
        12 -> renameChat()
        13 -> testSend()
        14 -> savePacing()
        15 -> addAccount()
        16 -> submitSecurityStep()
        17 -> confirmTotpSetup()
        18 -> saveContact()
        else -> saveAddressBookName()
    }

    private suspend fun leaveHub(): Any? {
        val viewModel = tertiary as WorkspaceViewModel
        val repository = viewModel.useCases.repository
        // Both slots must be non-null strings, otherwise the casts throw before any request is
        // made.
        val result = mappedApiCall(
            WorkspaceRequest(repository, primary as String, secondary as String, null, 0),
            true,
            WorkspaceResponseMapper(0),
        )
        // The outcome reaches the caller only through runAction and ResultHandler; this block
        // itself returns Unit.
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
        // The action is tagged with the member id, so a member with userId "u42" runs under
        // "member:u42".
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
        // The whole id list goes into one request, not one request per id.
        val result = mappedApiCall(
            RepositoryRequest(repository, workspaceId, ids, null, 6),
            true,
            WorkspaceResponseMapper(4),
        )
        viewModel.runAction(result, "mute", null, MembersUpdate(viewModel, workspaceId, ids, null, 2))
        return Unit
    }

    private suspend fun createAccount(): Any? {
        val api = (owner as AccountsRepository).api
        val request = CreateAccountRequest(primary as String, secondary as String, tertiary as String)
        // Returns the API response directly, so a caller such as addAccount's apiCall gets it as
        // the result of invoke.
        return api.createAccount(request)
    }

    private suspend fun setContactName(): Any? {
        val api = (owner as ContactRepository).api
        val accountId = primary as String
        // A blank name clears the contact name.
        val name = (secondary as String?)?.trim()?.takeIf { it.isNotEmpty() }
        val request = ContactNameRequest(name, tertiary as String)
        return api.updateContactName(accountId, request)
    }

    private suspend fun replyToTicket(): Any? {
        val api = (owner as SupportRepository).api
        val ticketId = primary as String
        // The cast needs an ArrayList specifically, so another List implementation in tertiary
        // throws here.
        val request = TicketReplyRequest(secondary as String, tertiary as ArrayList<*>)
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

    /** Reads the stored value; on corruption writes the recovered value instead and records its version. */
    private suspend fun readOrRecover(): Any? {
        // Both refs are out-parameters shared with the caller; the block returns Unit, so results
        // come back only through them.
        val version = secondary as Ref.IntRef
        @Suppress("UNCHECKED_CAST")
        val newData = tertiary as Ref.ObjectRef<Any?>
        val store = primary as l2.z_2
        try {
            newData.element = store.i()
            // This assignment runs only after newData.element is set, so version and data are
            // updated together unless this line throws.
            version.element = store.g().a()
        } catch (e: androidx.datastore.core.CorruptionException) {
            // Only CorruptionException is caught; other exceptions propagate. If store.i() threw,
            // newData.element still holds whatever the caller put in. If the line after it threw,
            // it holds the value just read.
            version.element = store.j(newData.element, true)
        }
        return Unit
    }

    /** Applies the transform to the current value and writes the result only when it changed. */
    private suspend fun transformAndWrite(): Any? {
        val store = tertiary as l2.z_2
        // The transform and the write below both use this one result.
        val data = l2.z_2.f(store, true)
        val context = primary as CoroutineContext
        @Suppress("UNCHECKED_CAST")
        val transform = secondary as suspend (Any?) -> Any?
        val newValue = withContext(context) { transform(data.b) }
        val current = data.b
        // Compares data.b's current hash code, or 0 when it is null, with data.c; a mismatch
        // throws before anything is written.
        if ((current?.hashCode() ?: 0) != data.c) {
            throw IllegalStateException("Data in DataStore was mutated but DataStore is only compatible with Immutable types.")
        }
        // Uses equals, so a transform that returns an equal value skips the write. newValue is
        // returned either way.
        if (data.b != newValue) {
            store.j(newValue, true)
        }
        return newValue
    }

    private suspend fun deleteAccount(): Any? {
        val code = secondary as String?
        val viewModel = tertiary as DeleteAccountViewModel
        // Both error flows are cleared first, so a message from an earlier attempt never survives
        // a new submission.
        viewModel.passwordError.value = null
        viewModel.codeError.value = null
        val password = primary as String?
        val challengeId = viewModel.challenge?.id
        val repository = viewModel.accountUseCases.repository
        val result = mappedApiCall(
            DeleteAccountCall(repository, password, code, null, challengeId, viewModel.deleteReason, null, 1),
            false,
            AuthResponseMapper(26),
        )
        // Only ApiError continues past this point. Success emits the "delete" event, and
        // ApiFailure is shown as a general error.
        val error = when (result) {
            is ApiSuccess -> {
                viewModel.sendEvent(SuccessEvent("delete"))
                return Unit
            }
            is ApiError -> result
            is ApiFailure -> {
                viewModel.showError(result)
                return Unit
            }
        }
        val status = error.code
        val message = error.message
        // A 409 is handed to handleConflict with the server message, before any 401 handling.
        if (status == 409) {
            viewModel.handleConflict(message)
            return Unit
        }
        if (status == 401 && viewModel.step.value == DeleteStep.VERIFY) {
            // Matches "2FA" anywhere in the message, ignoring case, so "invalid 2fa code" counts.
            val twoFactor = status == 401 && message.contains("2FA", ignoreCase = true)
            if (code == null && twoFactor) {
                // Keeps verificationRequired and sets the two-factor flag only when no code was
                // sent, so the user is then asked for one.
                viewModel.flags.update { DeleteFlags(it.verificationRequired, true) }
            }
            // With no code, the message goes to codeError only for a 2FA message. With a code, it
            // goes to codeError when the password is null or the message is 2FA. For example, code
            // "123456", password "pw" and "Wrong password" goes to passwordError.
            val errorFlow = if (if (code == null) twoFactor else password == null || twoFactor) {
                viewModel.codeError
            } else {
                viewModel.passwordError
            }
            errorFlow.value = message
            return Unit
        }
        // Any other status outside 409 and 401 is shown as a general error.
        if (status != 401) {
            viewModel.showError(result)
            return Unit
        }
        // First 401 outside the verify step: check what the server still needs before asking for it.
        val check = viewModel.accountUseCases.checkDeleteAccount()
        // A failed check is not reported here; it falls through to the session refresh below.
        if (check is ApiSuccess) {
            val deleteCheck: DeleteAccountCheck = check.data
            viewModel.applyCheck(deleteCheck)
            // A null needsEmailCode counts as false because of the == true comparison.
            if (deleteCheck.needsEmailCode == true) {
                viewModel.requestEmailCode()
                return Unit
            }
        }
        val session = viewModel.sessionUseCases.repository.refreshSession()
        // Only a failure wrapping an ApiException stops the flow. Any other refresh outcome moves
        // the user into the verify step.
        if (session is ApiFailure && session.error is ApiException) {
            viewModel.showError(session)
        } else {
            val twoFactor = status == 401 && message.contains("2FA", ignoreCase = true)
            val flags = viewModel.flags
            // Sets verificationRequired and keeps an earlier two-factor requirement even when this
            // message does not mention 2FA.
            flags.value = DeleteFlags(true, twoFactor || flags.value.twoFactorRequired)
            val errorFlow = if (twoFactor) viewModel.codeError else viewModel.passwordError
            errorFlow.value = message
            viewModel.step.value = DeleteStep.VERIFY
        }
        return Unit
    }

    private suspend fun updateGroupParticipants(): Any? {
        val conversation = tertiary as Conversation
        val viewModel = owner as ChatDetailsViewModel
        val useCases = viewModel.chatUseCases
        val member = secondary as WaGroupMember
        // Sends the single member's waId as a one-element list, with the primary string as the
        // action.
        val result = mappedApiCall(
            ChatRequest(
                useCases.chats,
                conversation.accountId,
                conversation.id,
                primary as String,
                listOf(member.waId),
                null,
                1,
            ),
            true,
            ChatResponseMapper(18),
        )
        // Refreshes the view model only on success, and the result is returned to the caller in
        // every case.
        if (result is ApiSuccess) {
            viewModel.refresh()
        }
        return result
    }

    /** Renames a group on the server, or sets the address-book name of a one-to-one chat. */
    private suspend fun renameChat(): Any? {
        val name = secondary as String
        val conversation = owner as Conversation
        val viewModel = tertiary as ChatDetailsViewModel
        val useCases = viewModel.chatUseCases
        val contactNames = viewModel.contactNames
        if (!conversation.isGroup) {
            // The normalized chat id is the key for both the server call and the local
            // contactNames map.
            val key = ChatIds.normalize(conversation.waChatId)
            val account: WaAccount? = viewModel.currentAccount()
            // Uses the current account's workspace, falling back to the view model's workspace;
            // both can be null.
            val workspaceId = account?.workspaceId ?: viewModel.workspace?.id
            val result = useCases.contacts.saveAddressBookName(key, name, workspaceId)
            if (result is ApiSuccess) {
                // An empty name removes the key and keeps the old conversation name. "Ana" stores
                // key to "Ana" and renames the conversation to "Ana".
                val names = if (name.isEmpty()) contactNames.value - key else contactNames.value + (key to name)
                contactNames.value = names
                viewModel.updateConversation(
                    conversation.copy(name = if (name.isEmpty()) conversation.name else name)
                )
            }
            return result
        }
        // Groups skip the address book and are renamed on the server; the conversation is updated
        // only on success.
        val result = mappedApiCall(
            GroupRenameRequest(useCases.chats, conversation.accountId, conversation.id, name, null, 7),
            true,
            ChatResponseMapper(21),
        )
        if (result is ApiSuccess) {
            viewModel.updateConversation(conversation.copy(name = name))
        }
        return result
    }

    private suspend fun testSend(): Any? {
        val viewModel = tertiary as AccountSettingsViewModel
        // Sends the secondary string as a "text" message; the same primary string also goes to
        // TestSendCallback.
        val request = SendMessageRequest(primary as String, "text", secondary as String)
        val result = viewModel.messages.send(viewModel.accountId, request)
        viewModel.runAction(result, "testSend", null, TestSendCallback(viewModel, primary as String, null, 1))
        return Unit
    }

    /** Saves the delay between the messages of one send and between consecutive sends. */
    private suspend fun savePacing(): Any? {
        val viewModel = tertiary as AccountSettingsViewModel
        val ms = primary as Int?
        val bulkMs = secondary as Int?
        val repository = viewModel.accountsUseCases.repository as AccountsRepository
        // JSONObject.NULL keeps each key in the body with a JSON null instead of dropping it. ms =
        // 500 and bulkMs = null gives a body with "ms":500 and "bulkMs":null.
        val body = JSONObject()
            .put("ms", ms ?: JSONObject.NULL)
            .put("bulkMs", bulkMs ?: JSONObject.NULL)
            .toString()
        val requestBody = body.toRequestBody("application/json".toMediaType())
        // Uses apiCall with no response mapper, unlike the mappedApiCall actions.
        val result = apiCall(AccountRequest(repository, viewModel.accountId, requestBody, null, 0), true)
        viewModel.runAction(result, "pacing", null, SettingsUpdate(9, null, viewModel))
        return Unit
    }

    private suspend fun addAccount(): Any? {
        val viewModel = tertiary as AddAccountViewModel
        val repository = viewModel.accountsUseCases.repository as AccountsRepository
        // The nested kind-3 instance is itself the suspend block that apiCall runs, so
        // createAccount executes inside it.
        val result = apiCall(
            ConsoleActionCoroutine(repository, primary as String, viewModel.workspaceId, secondary as String, 3),
            true,
        )
        viewModel.handle(result, ResultCallback(7, null, viewModel))
        return Unit
    }

    private suspend fun submitSecurityStep(): Any? {
        val viewModel = tertiary as SecurityViewModel
        val repository = viewModel.authUseCases.repository
        // The two strings are passed in slot order; SecurityCallback mode 0 handles the result.
        val result = mappedApiCall(
            AuthRequest(repository, primary as String, secondary as String, null, 0),
            false,
            AuthResponseMapper(20),
        )
        viewModel.handle(result, SecurityCallback(viewModel, null, 0))
        return Unit
    }

    private suspend fun confirmTotpSetup(): Any? {
        val viewModel = tertiary as SecurityViewModel
        val setup = secondary as TotpSetupResult
        // Confirms using the secret from the earlier setup result together with the primary
        // string; the callback runs with mode 2.
        val result = viewModel.authUseCases.repository.confirmTotp(setup.secret, primary as String)
        viewModel.handle(result, SecurityCallback(viewModel, null, 2))
        return Unit
    }

    private suspend fun saveContact(): Any? {
        val viewModel = tertiary as ContactEditViewModel
        // Both fields are trimmed, and a detail that is blank after trimming is sent as null. For
        // example, "Bob " and "  " become "Bob" and null.
        val name = (primary as String).trim()
        val detail = (secondary as String).trim()
        val result = apiCall(
            RepositoryRequest(viewModel.chatUseCases.contacts, name, if (detail.isEmpty()) null else detail, null, 4),
            true,
        )
        viewModel.handle(result, ResultCallback(23, null, viewModel))
        return Unit
    }

    private suspend fun saveAddressBookName(): Any? {
        val viewModel = tertiary as AddressBookViewModel
        val entry = secondary as WaAddressBookEntry
        // Only the name is trimmed, and an empty result is still sent as an empty string.
        val result = viewModel.chatUseCases.contacts.saveAddressBookName(
            entry.key,
            (primary as String).trim(),
            viewModel.workspaceId,
        )
        viewModel.handle(result, ResultHandler(7, null, viewModel))
        return Unit
    }
}
