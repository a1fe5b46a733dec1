/*
 * Runs one of several coroutine bodies chosen by caseIndex, and can be passed straight to launch
 * because the class is itself a suspend function of CoroutineScope. Each case reads its inputs
 * from the four positional slots arg0..arg3, casts them to the types it expects, and calls a
 * repository or API. It then writes the outcome into view-model state flows, channels or
 * callbacks. The secondary constructors only map different capture shapes onto those slots, so
 * what a slot holds depends entirely on the case. No state is shared between cases apart from the
 * objects captured in the slots.
 */
package androidx.lifecycle

import app.chat3.ChatViewModel
import chat.TemplateSaveFailed
import chat.TemplateSaved
import chat.TemplatesViewModel
import chat.ToastMessage

import com.peltato.console.R
import com.peltato.console.model.response.WaAccount
import com.peltato.console.model.response.WaTemplate
import com.peltato.console.model.response.WaTypingEvent
import com.peltato.console.model.response.WorkspaceSummary
import com.peltato.console.model.ui.ChatMessage
import com.peltato.console.model.ui.Conversation
import com.peltato.console.model.ui.InboxScope

import app.account2.AppHelpers as CreateGroupError
import common.SendRetryOutcome
import common.apiCall
import common.apiCallWith

import contacts.ContactViewModel

import conversation.ActionSucceeded
import app.chatdetails.ChatDetailsViewModel as ConversationViewModel

import inbox.CreateFailed
import inbox.CreateGroupEvent
import inbox.CreateGroupForm
import app.inbox.ToastRow as CreateGroupMessage
import inbox.CreateGroupServerMessage
import app.inbox.CreateGroupUi as CreateGroupState
import inbox.GatewayDown
import app.inbox.GroupCreatedEvent as GroupCreated
import app.inbox.InboxViewModel
import app.data.fetchChats
import app.inbox.ServerMessage as ServerError

import java.io.File
import java.io.IOException
import kotlin.coroutines.Continuation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import app.ui.base.ApiFailure as ApiError
import app.ui.base.ExceptionFailure as ApiFailure
import app.ui.base.Result as ApiResult
import app.ui.base.Success as ApiSuccess

import app.chat2.GroupCreatedSummary as AddParticipantsSummary
import participants.ParticipantFailure
import participants.ParticipantInfo
import participants.ParticipantRow

import rows.failureRow

import status.addStatus

import app.support.DraftAttachmentStore as SupportViewModel

import app.chat.realtime.ChatSyncManager as TypingTracker

/**
 * Suspend blocks of the chat, template, conversation, inbox, contact and support screens.
 * [caseIndex] picks the block; arg0..arg3 hold the values it captured.
 */
internal open class SuspendBlock(
    private val caseIndex: Int,
    private val arg0: Any?, private val arg1: Any?,
    private val arg2: Any?, private val arg3: Any?,
) : suspend (CoroutineScope) -> Unit {

    /** The merged-lambda form: the captured values, an unused completion, then the case. */
    constructor(arg0: Any?, arg1: Any?, arg2: Any?, arg3: Any?, completion: Continuation<*>?, caseIndex: Int) :
        this(caseIndex, arg0, arg1, arg2, arg3)

    /** Three captured values fill arg1..arg3, as cases 10 and 11 read them. */
    constructor(arg1: Any?, arg2: Any?, arg3: Any?, completion: Continuation<*>?, caseIndex: Int) :
        this(caseIndex, null, arg1, arg2, arg3)

    /** Case 8: runs [action] for the conversation captured at launch and reports it under [key]. */
    constructor(action: suspend () -> ApiResult<*>, conversation: Conversation?, viewModel: ConversationViewModel, key: String, completion: Continuation<*>?) :
        this(8, conversation, action, viewModel, key)

    /** Case 2: clears [participant]'s typing state under [key] once the timeout passes. */
    constructor(tracker: TypingTracker, key: Triple<String, String, String>, event: WaTypingEvent, participant: String) :
        this(2, tracker, key, event, participant)

    /** Launching the block runs the case picked by [caseIndex] in the launching scope. */
    override suspend fun invoke(p1: CoroutineScope) {
        // Casting the scope to Any selects the dispatching overload below instead of calling this
        // method again, and the case's return value is discarded.
        invoke(p1 as Any)
    }

    /**
     * Any caseIndex outside 0..10, including a negative one, runs case 11. The slot casts are
     * unchecked, so a block built with its values in the wrong slots fails with ClassCastException
     * only when it runs, not when it is constructed.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun invoke(scope: Any): Any = when (caseIndex) {
        0 -> run0()
        1 -> run1()
        2 -> run2()
        3 -> run3(scope)
        4 -> run4(scope)
        5 -> run5(scope)
        6 -> run6(scope)
        7 -> run7(scope)
        8 -> run8(scope)
        9 -> run9(scope)
        10 -> run10(scope)
        else -> run11(scope)
    }

    // ── case 0: runs the block in its own scope while holding the mutex ──
    @Suppress("UNCHECKED_CAST")
    private suspend fun run0(): Any {
        val mutex = arg3 as Mutex
        val block = arg2 as suspend CoroutineScope.() -> Unit
        mutex.withLock {
            // coroutineScope keeps the lock held until every child coroutine launched by the block
            // has finished, not just the block's own body, so blocks sharing this mutex never
            // overlap.
            coroutineScope { block() }
        }
        return Unit
    }

    // ── case 1: uploads a draft attachment and updates its entry ──
    private suspend fun run1(): Any {
        val viewModel = arg0 as SupportViewModel
        val content = arg1 as ByteArray
        // Only the last path segment is sent as the upload name, so "/tmp/draft/photo.jpg" becomes
        // "photo.jpg".
        val fileName = File(arg2 as String).name
        val key = arg3 as String
        val result = viewModel.supportRepository.api.uploadAttachment(content, fileName)
        viewModel.attachments.update { current ->
            current.mapNotNull {
                // Only the entry whose key matches the captured key is changed, and every other
                // draft entry is returned as it is.
                if (it.key != key) return@mapNotNull it
                if (result is ApiSuccess) {
                    val upload = result.data
                    // On success the entry takes the server's id and url and is no longer marked
                    // as uploading.
                    return@mapNotNull it.copy(attachment = it.attachment.copy(upload.id, upload.url), isUploading = false)
                }
                // When dropFailedUploads() is false, a failed entry stays in the list with only
                // its uploading flag cleared.
                if (!viewModel.dropFailedUploads()) return@mapNotNull it.copy(isUploading = false)
                // A failed upload is removed from the draft and counted instead
                viewModel.droppedUploads.update { count -> count + 1 }
                // Returning null makes mapNotNull remove the entry from the draft list.
                null
            }
        }
        return Unit
    }

    // ── case 2: clears a typing indicator after six seconds ──
    @Suppress("UNCHECKED_CAST")
    private suspend fun run2(): Any {
        val tracker = arg0 as TypingTracker
        val typingKey = arg1 as Triple<String, String, String>
        val event = arg2 as WaTypingEvent
        // If the coroutine is cancelled during this delay, neither the job removal nor the typing
        // reset below runs.
        delay(6000L)
        tracker.typingJobs.remove(typingKey)
        // The participant id from arg3 is passed with null as its new typing value, for the
        // account and chat named by the event.
        tracker.updateTyping(event.accountId, event.chatId, arg3 as String, null)
        return Unit
    }

    // ── case 3: loads messages, recovering once from a 404 ──
    @Suppress("UNCHECKED_CAST")
    private suspend fun run3(scope: Any): Any {
        val load = arg1 as suspend () -> ApiResult<*>
        val chat = arg2 as ChatViewModel
        val result = load()
        // Only a 404 ApiError goes to recovery, and every other result, success included, is
        // applied directly.
        if (result !is ApiError || result.code != 404) {
            chat.applyMessagesResult(result)
        } else {
            val recovered = chat.recoverMissing(arg3 as String)
            // If recovery reports false, the original 404 result is applied. If it reports true,
            // nothing is applied here.
            if (!recovered) {
                chat.applyMessagesResult(result)
            }
        }
        return Unit
    }

    // ── case 4: retries a stranded send ──
    @Suppress("UNCHECKED_CAST")
    private suspend fun run4(scope: Any): Any {
        val chat = arg0 as ChatViewModel
        val id = arg1 as String
        val message = arg2 as ChatMessage
        val revert = arg3 as (ChatMessage) -> ChatMessage
        // The account id is read from the conversation that is current when the retry runs, not
        // when it was launched.
        val accountId = chat.currentConversation().accountId
        val api = chat.sendRepository.api
        val result = apiCall({ api.retrySend(accountId, id) }, true)
        // The id leaves retryingIds before the outcome is examined, so it is removed for every
        // result type.
        chat.retryingIds.remove(id)
        when (result) {
            is ApiSuccess -> {
                chat.needsRefresh = true
            }
            is ApiError -> {
                // A 409 is classified by the prefix of its body. For example, a 409 whose body
                // begins "This send is FAILED" matches neither prefix and becomes REFUSED, as does
                // any code other than 404 and 409.
                val outcome = when {
                    result.code == 404 -> SendRetryOutcome.GONE
                    result.code == 409 && result.body.startsWith("This send is QUEUED") -> SendRetryOutcome.ALREADY_QUEUED
                    result.code == 409 && result.body.startsWith("This send is SENT") -> SendRetryOutcome.ALREADY_SENT
                    else -> SendRetryOutcome.REFUSED
                }
                when (outcome) {
                    SendRetryOutcome.GONE -> Unit
                    SendRetryOutcome.ALREADY_QUEUED -> {
                        // The message is reverted with the captured function and the list is
                        // reloaded from the server.
                        chat.updateMessage(message, revert)
                        chat.loadMessages(false)
                    }
                    SendRetryOutcome.ALREADY_SENT -> chat.dropPending(message)
                    // The server's error body is kept on the message as its failure reason.
                    SendRetryOutcome.REFUSED -> chat.updateMessage(message) { message.copy(failureReason = result.body) }
                }
            }
            is ApiFailure -> {
                chat.updateMessage(message, revert)
                // IOException failures show the network toast, and other exceptions go to the
                // shared handleResult with no callbacks.
                if (result.cause is IOException) {
                    chat.toast.value = ToastMessage(R.string.network_error)
                } else {
                    chat.handleResult(result, null, null) { }
                }
            }
        }
        return Unit
    }

    // ── case 5: creates or updates a message template ──
    private suspend fun run5(scope: Any): Any {
        val title = arg3 as String
        val content = arg2 as String
        val templateModel = arg0 as WaTemplate?
        val render = arg1 as TemplatesViewModel
        val events = render.events
        val repository = render.templateRepository
        // With an existing template, the update uses that template's id. Without one, a new
        // template is created under the view model's accountId. The content is trimmed on both
        // paths, but the title is not.
        val result = if (templateModel != null) {
            val id = templateModel.id
            val trimmed = content.trim()
            val api = repository.api
            apiCall({ api.updateTemplate(id, trimmed, title) }, true)
        } else {
            val trimmed = content.trim()
            val accountId = render.accountId
            val api = repository.api
            apiCall({ api.createTemplate(trimmed, title, accountId) }, true)
        }
        // The saving flag is cleared before the result is checked, so both success and failure
        // reset it.
        render.saving.value = false
        if (result is ApiSuccess) {
            val saved = result.data
            // A created template is appended to the list, while an updated one replaces the entry
            // with the same id. If no id matches, the list is left unchanged.
            render.state.update { current ->
                current.copy(
                    templates = if (templateModel == null) current.templates + saved
                    else current.templates.map { item -> if (item.id == saved.id) saved else item }
                )
            }
            events.send(TemplateSaved)
        } else {
            events.send(TemplateSaveFailed(render.errorMessage(result)))
        }
        return Unit
    }

    // ── case 6: loads the workspace balance for the open conversation ──
    private suspend fun run6(scope: Any): Any {
        val holder = arg0 as ConversationViewModel
        val account = arg1 as WaAccount?
        val workspace = arg2 as WorkspaceSummary?
        val conversation = arg3 as Conversation
        // The account's workspaceId takes precedence over the summary's id. When both are absent,
        // null is passed to fetchBalance.
        val workspaceId = account?.workspaceId ?: workspace?.id
        val balance = holder.balanceRepository.fetchBalance(workspaceId)
        (balance as? ApiSuccess)?.let { b ->
            if (holder.isCurrentConversation(conversation)) {
                holder.workspaceBalance.value = b.data
            }
        }
        return Unit
    }

    // ── case 7: loads conversation details and hands them to the callback ──
    @Suppress("UNCHECKED_CAST")
    private suspend fun run7(scope: Any): Any {
        val viewModel = arg0 as ConversationViewModel
        val conversationId = arg1 as String
        val route = viewModel.detailsRepository.fetchDetails(conversationId)
        val record = (route as? ApiSuccess)?.data
        val current = viewModel.selectedConversation.value
        val update = arg2 as Conversation?
        if (current?.id == update?.id) {
            record?.let { viewModel.cachedList = it }
            (arg3 as (List<*>) -> Unit).invoke(record ?: emptyList<Any>())
        }
        return Unit
    }

    // ── case 8: runs a conversation action and reports its result ──
    @Suppress("UNCHECKED_CAST")
    private suspend fun run8(scope: Any): Any {
        val state = arg3 as String
        val record = arg2 as ConversationViewModel
        // The action always runs, even when the captured conversation is null or no longer
        // current.
        val set = (arg1 as suspend () -> ApiResult<*>).invoke()
        // A null or stale conversation returns early, and in that case the key is not removed from
        // pendingIds.
        val conversation = arg0 as Conversation? ?: return Unit
        if (!record.isCurrentConversation(conversation)) return Unit
        record.pendingIds.update { old -> old - state }
        if (set is ApiSuccess<*>) {
            record.eventChannel.send(ActionSucceeded(state))
        } else {
            // Any non-success result, error or exception alike, is passed to onActionFailed with
            // the key.
            record.onActionFailed(state, set)
        }
        return Unit
    }

    // ── case 9: creates a group and summarises the participant results ──
    @Suppress("UNCHECKED_CAST")
    private suspend fun run9(scope: Any): Any {
        val tag = arg0 as InboxViewModel
        val account = arg1 as String
        val subject = arg2 as String
        val participants = arg3 as List<String>
        val api = tag.groupRepository.api
        val result = apiCallWith({ api.createGroup(account, subject, participants) }, true) { error -> error.code == 530 }
        val results = (result as? ApiSuccess)?.data
        val summary = if (results != null) {
            // At most one row is kept per phone, and the last result for a phone wins. For
            // example, the results A failed, then A added, end with no row for A.
            val rowList = emptyList<ParticipantRow>().toMutableList()
            for (participant in results) {
                rowList.removeAll { it.phone == participant.phone }
                val status = addStatus(participant)
                if (status is ParticipantFailure) {
                    rowList.add(failureRow(participant, status))
                }
            }
            AddParticipantsSummary(
                rowList,
                results.count { (addStatus(it) as? ParticipantInfo)?.messageRes == R.string.add_info_invite_sent }
            )
        } else {
            null
        }
        // A 530 maps to GatewayDown, a non-blank error body to ServerError, and a blank body or a
        // thrown exception to CreateFailed.
        val error: CreateGroupError? = when (result) {
            is ApiSuccess -> null
            is ApiError -> when {
                result.code == 530 -> GatewayDown
                !result.body.isBlank() -> ServerError(result.body)
                else -> CreateFailed
            }
            is ApiFailure -> CreateFailed
        }
        val val2 = tag.createGroupState
        val isOpen = val2.value.isOpen
        if (error != null) {
            // While the create-group state is open, the error is stored in that state and no event
            // is sent.
            if (isOpen) {
                val2.update { CreateGroupState.copy(it, false, false, error, 1) }
                return Unit
            }
            // When the state is closed, its error is cleared and the failure is reported through
            // createGroupEvents instead.
            val2.update { CreateGroupState.copy(it, false, false, null, 1) }
            val event: CreateGroupEvent = when (error) {
                GatewayDown -> CreateGroupMessage(R.string.create_group_gateway_down)
                CreateFailed -> CreateGroupMessage(R.string.create_group_failed)
                is ServerError -> CreateGroupServerMessage(error.message)
                // AppHelpers is not sealed, so any other error falls back to the generic message.
                else -> CreateGroupMessage(R.string.create_group_failed)
            }
            tag.createGroupEvents.send(event)
        } else {
            // On success the form and the state are both reset, and a missing summary becomes an
            // empty one with zero invites. The chats are reloaded after the event is sent.
            tag.groupForm = CreateGroupForm()
            val2.value = CreateGroupState()
            tag.createGroupEvents.send(GroupCreated(summary ?: AddParticipantsSummary(emptyList<ParticipantRow>(), 0)))
            tag.reloadChats()
        }
        return Unit
    }

    // ── case 10: loads one inbox page ──
    private suspend fun run10(scope: Any): Any {
        val tag = arg1 as InboxViewModel
        val type = arg2 as InboxScope
        val activity = tag.filter.value
        val activityName = arg3 as String
        val unreadOnly = tag.unreadOnly.value
        // The filter and the unread-only flag are read when the block runs, and each request asks
        // for a page of 50 chats.
        val activityResult = tag.inboxRepository.fetchChats(type, activity, activityName, 50, unreadOnly)
        // Only a successful result reaches showChats, and other outcomes are left to
        // collectResult.
        tag.collectResult(activityResult, onSuccess = { chats -> tag.showChats(chats) })
        return Unit
    }

    // ── case 11: saves a contact change ──
    private suspend fun run11(scope: Any): Any {
        val used = arg3 as String
        val contactId = arg2 as String
        val viewModel = arg1 as ContactViewModel
        // The contact is updated with the value from arg3 and null as the third argument.
        val result = viewModel.contactRepository.api.updateContact(contactId, used, null)
        viewModel.handleResult(
            result,
            { viewModel.onSaving() },
            { viewModel.onSaved(contactId, used) },
            { viewModel.onSaveFailed() },
        )
        return Unit
    }
}
