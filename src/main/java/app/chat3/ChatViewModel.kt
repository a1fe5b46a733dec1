package app.chat3

import androidx.lifecycle.viewModelScope
import app.account.AccountState
import app.attach.Attachment
import app.core.ApiResult
import app.ui.base.BaseViewModel
import app.support2.AccountRepositoryHolder
import app.support2.ChatResolver
import app.data.ChatsRepository
import app.data.MessagesRepository
import app.data.fetchChats
import app.data.api
import app.auth.SessionManager
import app.inbox.EventChannels
import app.avatar.AvatarRepository
import app.avatar.ChatMemberCache
import app.avatar.LidMappingStore
import app.avatar.MediaTokenRenewer
import app.avatar.MediaUrlResolver
import app.net.safeApiCall
import app.coroutines.NotificationController
import app.chat.realtime.ChatSyncManager
import app.settings.ConsoleSettings
import app.util.MediaUrls
import app.util.TimeFormats
import com.peltato.console.R
import com.peltato.console.model.request.SendMessageRequest
import com.peltato.console.model.request.SendOptions
import com.peltato.console.model.response.WaAccount
import com.peltato.console.model.ui.ChatMessage
import com.peltato.console.model.ui.Conversation
import com.peltato.console.model.ui.InboxScope
import com.peltato.console.model.ui.MessageKind
import com.peltato.console.model.ui.MessageStatus
import java.io.IOException
import java.util.UUID
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

class ChatViewModel(
    private val messagesRepository: MessagesRepository,
    private val chatStateRepository: ChatsRepository,
    private val messageActionsRepository: MessagesRepository,
    private val messageMediaRepository: MessagesRepository,
    private val chatReadRepository: ChatsRepository,
    private val contactsRepository: ChatResolver,
    private val chatPresenceRepository: ChatsRepository,
    private val chatLabelsRepository: ChatsRepository,
    private val chatsRepository: ChatsRepository,
    private val settings: ConsoleSettings,
    private val chatSettingsRepository: ChatsRepository,
    private val chatsUnreadBadge: EventChannels,
    private val outboundRepository: AccountRepositoryHolder,
    private val contactProfilesRepository: ChatResolver,
    private val drafts: ChatActions,
    private val chatAssignRepository: ChatsRepository,
    private val messageSearchRepository: MessagesRepository,
    private val sessionManager: SessionManager,
    private val realtimeHub: ChatSyncManager,
    private val messageNotifier: NotificationController,
    private val mediaTokenRenewer: MediaTokenRenewer,
    private val mediaPlaybackRecovery: MediaUrlResolver,
    private val avatars: AvatarRepository,
    private val rosterStore: ChatMemberCache,
    lidResolver: LidMappingStore,
) : BaseViewModel() {
    lateinit var conversation: Conversation
    private val lidSnapshots = lidResolver.lidSnapshotsFlow
    internal var chatIds = emptySet<String>()
    private val accountState = MutableStateFlow<WaAccount?>(null)
    val account: StateFlow<WaAccount?> = accountState.asStateFlow()
    private val headerState = MutableStateFlow<String?>(null)
    val header: StateFlow<String?> = headerState.asStateFlow()
    private val resolvedNames = HashMap<String, String?>()
    private val chatMissingState = MutableStateFlow(false)
    val chatMissing: StateFlow<Boolean> = chatMissingState.asStateFlow()
    private val messagesState = MutableStateFlow(emptyList<ChatMessage>())
    val messages: StateFlow<List<ChatMessage>> = messagesState.asStateFlow()
    private val loadingState = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = loadingState.asStateFlow()
    private val nextCursorState = MutableStateFlow<String?>(null)
    val nextCursor: StateFlow<String?> = nextCursorState.asStateFlow()
    private val loadingOlderState = MutableStateFlow(false)
    val loadingOlder: StateFlow<Boolean> = loadingOlderState.asStateFlow()
    private val sendingState = MutableStateFlow(false)
    val sending: StateFlow<Boolean> = sendingState.asStateFlow()
    private val noticeState = MutableStateFlow<Notice?>(null)
    val notice: StateFlow<Notice?> = noticeState.asStateFlow()
    private val activeMediaState = MutableStateFlow<String?>(null)
    val activeMedia: StateFlow<String?> = activeMediaState.asStateFlow()
    private val replyToState = MutableStateFlow<ChatMessage?>(null)
    val replyTo: StateFlow<ChatMessage?> = replyToState.asStateFlow()
    private val starredState = MutableStateFlow<List<ChatMessage>>(emptyList())
    val starred: StateFlow<List<ChatMessage>> = starredState.asStateFlow()
    private val bannerState = MutableStateFlow<String?>(null)
    val banner: StateFlow<String?> = bannerState.asStateFlow()
    private val avatarUrlsState = MutableStateFlow<Map<String, String>>(emptyMap())
    val avatarUrls: StateFlow<Map<String, String>> = avatarUrlsState.asStateFlow()
    private val requestedAvatars = HashSet<String>()
    private val mediaJobs = HashMap<String, Job>()
    private val downloadedMedia = HashSet<String>()
    private val mediaMutex = Mutex()
    private val mediaUrlsState = MutableStateFlow<Map<String, String?>>(emptyMap())
    val mediaUrls: StateFlow<Map<String, String?>> = mediaUrlsState.asStateFlow()
    private val eventsChannel = Channel<Unit>(Channel.BUFFERED)
    val events = eventsChannel.receiveAsFlow()
    /**
     * Last send time per chat-state action, used to throttle repeats; "paused" clears it.
     */
    private val chatStateSentAt = HashMap<String, Long>()
    private var typingJob: Job? = null
    private var hasSent = false
    internal var started = false
    internal var sentByName: String? = null
    private var refreshJob: Job? = null
    private var initialLoadDone = false
    internal var accountAccess: AccountState = NoAccount
    private val scheduledState = MutableStateFlow(emptyList<ChatMessage>())
    val scheduled: StateFlow<List<ChatMessage>> = scheduledState.asStateFlow()
    internal var sentByUserId: String? = null
    private val highlightState = MutableStateFlow<String?>(null)
    val highlight: StateFlow<String?> = highlightState.asStateFlow()
    private val handledIds = HashSet<String>()
    private val discardingOutbound = HashSet<String>()
    private var historyJob: Job? = null

    override fun onCleared() {
        // Mirrors setActive(false) so a cleared screen does not leave its chats in the active set.
        if (started) realtimeHub.activeChatIds = realtimeHub.activeChatIds - chatIds
    }

    fun sendAttachment(attachment: Attachment, caption: String?, asDocument: Boolean = false, asVoice: Boolean = false) {
        val mimeType = attachment.mimeType
        if (isSendBlocked()) return
        // Voice wins over document. An "audio/ogg" file with asDocument = true gets kind AUDIO and
        // request type "voice", with both option flags set to true.
        val voice = asVoice || mimeType.startsWith("audio/")
        // Anything that is not an image, audio or video goes out as a document.
        val document = asDocument ||
            !(attachment.isImage() || mimeType.startsWith("audio/") || mimeType.startsWith("video/"))
        val kind = when {
            voice -> MessageKind.AUDIO
            document -> MessageKind.DOCUMENT
            attachment.isImage() -> MessageKind.IMAGE
            mimeType.startsWith("video/") -> MessageKind.VIDEO
            else -> MessageKind.DOCUMENT
        }
        val type = when (kind) {
            MessageKind.AUDIO -> "ptt"
            MessageKind.IMAGE -> "image"
            MessageKind.VIDEO -> "video"
            else -> "document"
        }
        // A blank caption becomes null in the request and an empty body on the local row.
        val text = caption?.trim()?.ifEmpty { null }
        // The option flags are true or null, never false.
        val request = SendMessageRequest(
            chatId = conversation.waChatId,
            type = if (voice) "voice" else "media",
            body = text,
            options = SendOptions(if (voice) true else null, if (document) true else null),
        )
        val message = newTempMessage(kind, type, text ?: "")
        send(
            message = message.copy(
                fileName = attachment.fileName,
                mimeType = attachment.mimeType,
                fileSize = attachment.bytes.size.toLong(),
                width = attachment.width,
                height = attachment.height,
                localUri = attachment.localUri,
            ),
            request = request,
            attachment = attachment,
        )
    }

    /**
     * Returns null and changes nothing when recovery fails. The active-media key moves to the new
     * URL only if this URL was the active one, so playback tracking follows a renewed link.
     */
    suspend fun recoverPlayback(url: String, forceRefresh: Boolean): String? {
        val recovered = mediaPlaybackRecovery.recover(url, forceRefresh) ?: return null
        val oldKey = MediaUrls.normalize(url)
        val newKey = MediaUrls.normalize(recovered)
        if (newKey != null && activeMediaState.value == oldKey) {
            activeMediaState.value = newKey
        }
        return recovered
    }

    /**
     * Rows are identified by tmpId, falling back to id; newTempMessage sets both to the same
     * value.
     */
    internal fun removeMessage(message: ChatMessage) {
        val tmpId = message.tmpId ?: message.id
        messagesState.value = messagesState.value.filterNot { (it.tmpId ?: it.id) == tmpId }
    }

    /**
     * Rows are matched by tmpId only. An unmatched message is added only when hidden is true. The
     * list is re-sorted with ChatMessage.ORDER in every path.
     */
    internal fun upsertMessage(message: ChatMessage, hidden: Boolean) {
        val list = messagesState.value.toMutableList()
        val index = list.indexOfFirst { it.tmpId != null && it.tmpId == message.tmpId }
        if (index < 0) {
            if (hidden) list.add(message)
            messagesState.value = list.sortedWith(ChatMessage.ORDER)
            return
        }
        // Another row already carrying the same WhatsApp id means the server copy is already
        // listed. That row is kept, and only its null tmpId, outboundId and sentByName are filled
        // from this message. The temporary row is dropped so one message never shows twice.
        val duplicate =
            message.waMessageId?.let { waId -> list.indexOfFirst { it.waMessageId == waId && it.tmpId != message.tmpId } } ?: -1
        when {
            duplicate >= 0 -> {
                val existing = list[duplicate]
                list[duplicate] = existing.copy(
                    tmpId = existing.tmpId ?: message.tmpId,
                    outboundId = existing.outboundId ?: message.outboundId,
                    sentByName = existing.sentByName ?: message.sentByName,
                )
                list.removeAt(index)
            }

            // A temporary row is replaced outright. A row that already holds server data is merged
            // so its fields are kept.
            list[index].isTemp -> list[index] = message
            else -> list[index] = list[index].mergedWith(message)
        }
        messagesState.value = list.sortedWith(ChatMessage.ORDER)
    }

    /**
     * Only text with a non-blank body can be resent. The old row is removed and a new temporary
     * row with a fresh tmpId takes its place. Other kinds show chat_send_gone.
     */
    internal fun resend(message: ChatMessage) {
        if (message.kind == MessageKind.TEXT && !message.body.isNullOrBlank()) {
            removeMessage(message)
            send(
                message = newTempMessage(MessageKind.TEXT, "chat", message.body),
                request = SendMessageRequest(chatId = conversation.waChatId, type = "text", body = message.body),
                attachment = null,
            )
        } else noticeState.value = ResourceNotice(R.string.chat_send_gone)
    }

    /**
     * Requires started. Every action but "paused" also needs canSend(), so a pause still goes out
     * after sending is blocked.
     */
    internal fun sendChatState(action: String) {
        if (!started || action != "paused" && !canSend()) return
        typingJob?.cancel()
        // Every call cancels the previous typing job, and only "typing" starts a new one. This
        // happens even when the throttle below then skips sending.
        typingJob = if (action == "typing") {
            viewModelScope.launch { ChatTaskRunner.run(this@ChatViewModel, 3) }
        } else null
        val now = System.currentTimeMillis()
        // "paused" is sent only when some state went out since the last pause. Clearing the table
        // lets the next "typing" go out at once.
        if (action == "paused") {
            if (chatStateSentAt.isEmpty()) return else chatStateSentAt.clear()
        } else {
            // Each action is sent at most once per 3 s. For example, typing at 0 ms is sent, at
            // 2000 ms it is skipped, and at 3500 ms it is sent again.
            if (now - (chatStateSentAt[action] ?: 0L) < 3_000L) return
            chatStateSentAt[action] = now
        }
        viewModelScope.launch { ViewModelCoroutine.run(this@ChatViewModel, action, 3) }
    }

    internal fun updateMessage(message: ChatMessage, transform: (ChatMessage) -> ChatMessage) {
        val tmpId = message.tmpId ?: message.id
        messagesState.value = messagesState.value.map { item ->
            if ((item.tmpId ?: item.id) == tmpId) transform(item) else item
        }
    }

    /**
     * No-op until started. Activation adds this chat's ids to the shared active set and cancels
     * the notifications tagged with each chat id under ids 1 and 2. Deactivation removes the ids.
     */
    fun setActive(active: Boolean) {
        if (!started) return
        realtimeHub.activeChatIds =
            if (active) realtimeHub.activeChatIds + chatIds else realtimeHub.activeChatIds - chatIds
        if (!active) return
        chatIds.forEach { chatId ->
            messageNotifier.notificationManager.cancel(chatId, 1)
            messageNotifier.notificationManager.cancel(chatId, 2)
        }
    }

    /**
     * Only the first row with this WhatsApp id is transformed, and the list is not re-sorted.
     */
    internal fun updateByWaId(waMessageId: String, transform: (ChatMessage) -> ChatMessage) {
        val current = messagesState.value
        val index = current.indexOfFirst { it.waMessageId == waMessageId }
        if (index < 0) return
        val updated = current.toMutableList()
        updated[index] = transform(updated[index])
        messagesState.value = updated
    }

    fun runMessageAction(remove: String, picked: suspend () -> ApiResult<*>) {
        viewModelScope.launch { SuspendAction.run(picked, this@ChatViewModel, remove) }
    }

    /**
     * Also shows the blocked notice when it returns true.
     */
    internal fun isSendBlocked(): Boolean {
        if (canSend()) return false
        noticeState.value = ResourceNotice(R.string.chat_not_sent_blocked)
        return true
    }

    internal fun deleteMessage(message: ChatMessage, deleteForAll: Boolean) {
        // Without a WhatsApp id there is nothing to delete remotely, so the message goes to
        // discardMessage.
        val waMessageId = message.waMessageId ?: return discardMessage(message)
        // The list is updated before the request. Deleting for all keeps the row and marks it
        // revoked; otherwise every row with that id is removed.
        if (deleteForAll) {
            updateByWaId(waMessageId) { it.copy(revoked = true) }
        } else {
            messagesState.value = messagesState.value.filterNot { it.waMessageId == waMessageId }
        }
        runMessageAction(waMessageId) { MessageDeletion.run(this, waMessageId, deleteForAll) }
    }

    internal fun discardMessage(message: ChatMessage) {
        val outboundId = message.outboundId
        // Rows with no outbound id, or that already have a WhatsApp id, are removed locally only.
        if (outboundId == null || message.waMessageId != null) return removeMessage(message)
        // add returns false for an outbound id already being discarded, so a repeated call
        // launches nothing.
        if (!discardingOutbound.add(outboundId)) return
        viewModelScope.launch { AppSuspendAction.run(this@ChatViewModel, outboundId, message) }
    }

    internal fun send(message: ChatMessage, request: SendMessageRequest, attachment: Attachment?) {
        // replyToState is cleared below, and newTempMessage reads it for quotedWaMessageId. The
        // message must therefore be built before this call, as the callers do.
        val snapshot = replyToState.value
        // Ids starting with "tmp-" are local placeholders and are never sent as a quote target.
        // The outbound id is used only when no real WhatsApp id exists.
        val targetWaId = snapshot?.waMessageId?.takeIf { !it.startsWith("tmp-") }
        val targetOutbound = if (targetWaId == null) snapshot?.outboundId else null
        // A reply whose target has neither a real WhatsApp id nor an outbound id cannot be quoted.
        val degraded = snapshot != null && targetWaId == null && targetOutbound == null
        val finalRequest = request.copy(
            waMessageId = targetWaId,
            outboundId = targetOutbound,
        )
        // true makes upsertMessage insert the new row, since its fresh tmpId is not yet in the
        // list.
        upsertMessage(message, true)
        replyToState.value = null
        noticeState.value = null
        sendingState.value = true
        hasSent = true
        viewModelScope.launch { MessageSendCoroutine.run(this@ChatViewModel, message, degraded, attachment, finalRequest) }
    }

    internal fun currentAccount(): WaAccount? = accountState.value

    /**
     * Any state other than AccountReady blocks sending, including the initial NoAccount.
     */
    internal fun canSend(): Boolean = accountAccess == AccountReady

    internal fun loadMessages(more: Boolean) {
        viewModelScope.launch { ChatSyncCoroutine.run(this@ChatViewModel, more) }
    }

    internal fun markRead(force: Boolean) {
        // Skipped when nothing is unread unless force is set. One coroutine is launched per copy
        // of the conversation.
        if (!force && conversation.unread <= 0) return
        conversation.copies.forEach { copy ->
            viewModelScope.launch { ActionLambda.run(this@ChatViewModel, copy) }
        }
    }

    /**
     * Returns true only when an incoming message merged into an existing row; pure additions leave
     * it false. Each value is checked against rows added earlier in the same call, so repeats in
     * values merge rather than duplicate. Body matching skips blank bodies, the "[media]"
     * placeholder and failed rows with an outbound id, which match only through that id.
     */
    internal fun mergeMessages(values: List<ChatMessage>, reconcile: Boolean): Boolean {
        val current = messagesState.value.toMutableList()
        var changed = false
        values.forEach { value ->
            // When reconciling, a pending text message is matched to the server copy by its body.
            val index = current.indexOfFirst { existing ->
                existing.id == value.id ||
                    existing.waMessageId != null && existing.waMessageId == value.waMessageId ||
                    existing.outboundId != null && existing.outboundId == value.outboundId ||
                    reconcile &&
                    existing.isTemp &&
                    existing.waMessageId == null &&
                    !(existing.status == MessageStatus.FAILED && existing.outboundId != null) &&
                    value.fromMe &&
                    !value.isTemp &&
                    !existing.body.isNullOrBlank() &&
                    existing.body != "[media]" &&
                    existing.body == value.body
            }
            if (index >= 0) {
                current[index] = current[index].mergedWith(value)
                changed = true
            } else {
                current.add(value)
            }
        }
        messagesState.value = current.sortedWith(ChatMessage.ORDER)
        return changed
    }

    internal fun newTempMessage(kind: MessageKind, label: String?, content: String?): ChatMessage {
        val now = System.currentTimeMillis()
        // The "tmp-" prefix marks a local id; send refuses such ids as reply targets.
        val tmpId = "tmp-${UUID.randomUUID()}"
        return ChatMessage(
            tmpId,
            tmpId,
            null,
            null,
            true,
            currentAccount()?.waWid,
            null,
            kind,
            label,
            content,
            status = MessageStatus.PENDING,
            createdAt = now,
            statusAt = now,
            quotedWaMessageId = replyToState.value?.waMessageId,
            sentByName = sentByName,
            sentByUserId = sentByUserId,
        )
    }

    internal fun react(message: ChatMessage, emoji: String) {
        val waMessageId = message.waMessageId ?: return
        // Falls back to "me" when no account is loaded.
        val currentWaId = currentAccount()?.waWid ?: "me"
        // A user keeps one reaction. Any reaction marked fromMe or from the own WhatsApp id is
        // replaced by the new one before the request runs.
        updateByWaId(waMessageId) { item ->
            item.copy(
                reactions = item.reactions.filterNot { it.fromMe || it.waSenderId == currentWaId } +
                    Reaction(emoji, true, currentWaId, null),
            )
        }
        runMessageAction(waMessageId) { MessageReaction.run(this, waMessageId, emoji) }
    }

    /**
     * Outbound ids whose retry is in flight. A tap on a message whose id is already here starts
     * no second retry; the id leaves the set when its retry settles, whatever the outcome.
     */
    internal val retryingIds = HashSet<String>()

    /** Set once a retried send was accepted by the server, so the list is reloaded from it. */
    internal var needsRefresh = false

    /** The conversation this screen was opened for. */
    internal fun currentConversation(): Conversation = conversation

    /** The chat this screen shows; see [currentConversation]. */
    internal fun currentChat(): Conversation = currentConversation()

    /** Drops the local pending copy of [message], for a send the server reports already sent. */
    internal fun dropPending(message: ChatMessage) = removeMessage(message)

    /**
     * Recovery after a message load answered 404: see [handleMissingMessage]. Returns false when
     * the chat lookup itself failed, so the caller applies the original error.
     */
    internal suspend fun recoverMissing(waMessageId: String): Boolean = handleMissingMessage(this, waMessageId)

    /** Message ids whose delete request is in flight; every outcome frees the id. */
    internal val pendingDeletes = HashSet<String>()

    /** Reloads the messages from the newest page; see [loadMessages]. */
    internal fun reload(more: Boolean) = loadMessages(more)

    /**
     * Applies a loaded first page of messages (SuspendBlock case 3): the page is merged with the
     * pending local copies reconciled by body and sets the cursor for older pages; a failed load
     * goes through the shared result handler.
     */
    internal fun applyMessagesResult(result: app.ui.base.Result<*>) {
        loadingState.value = false
        if (result is app.ui.base.Success<*>) {
            val page = result.data as? com.peltato.console.model.response.MessagesPage ?: return
            mergeMessages(page.items.map { ChatMessage.from(it) }, true)
            nextCursorState.value = page.nextCursor
            chatMissingState.value = false
        } else {
            handleResult(result, null, null) { }
        }
    }

    /** The outbound sends of the chat's account (retry: POST accounts/{a}/messages/outbound/{id}/retry). */
    internal val sendRepository: app.auth.AccountApi get() = outboundRepository.accountRepository

    /** The one-off notice shown by the chat screen (a [ResourceNotice] for resource texts). */
    internal val toast: MutableStateFlow<Notice?> get() = noticeState

    companion object {
        suspend fun loadOlder(viewModel: ChatViewModel, cursor: String?): Boolean {
            var loaded = true
            viewModel.loadingOlderState.value = true
            val api = viewModel.messagesRepository.api
            val chatId = viewModel.conversation.id
            // Older pages merge without body reconciliation. Error results and IOException
            // failures return false without a notice; other failures go to handleFailure.
            when (val result = safeApiCall({ api.messages(chatId, cursor) }, true)) {
                is ApiResult.Success -> {
                    val page = result.data
                    viewModel.mergeMessages(page.items.map { ChatMessage.from(it) }, false)
                    viewModel.nextCursorState.value = page.nextCursor
                }

                is ApiResult.Error -> loaded = false
                is ApiResult.Failure -> {
                    if (result.error !is IOException) viewModel.handleFailure(result, null, null) {}
                    loaded = false
                }
            }
            viewModel.loadingOlderState.value = false
            return loaded
        }

        suspend fun syncOutbound(viewModel: ChatViewModel) {
            val accountId = viewModel.conversation.accountId
            val waChatId = viewModel.conversation.waChatId
            val api = viewModel.outboundRepository.api
            // Only the first page of this chat's outbound rows is checked. Any non-success result
            // leaves the list untouched.
            val result = safeApiCall({ api.outbound(accountId, null, 1, waChatId) }, true)
            val page = (result as? ApiResult.Success)?.data
            val items = page?.items ?: return
            val ownWaId = viewModel.currentAccount()?.waWid
            val failedRows = items.filter { it.status in MessageReconciler.failedStatuses }
            val sentIds = items.filter { it.status == "SENT" }.map { it.id }.toSet()
            var updated: List<ChatMessage> = viewModel.messagesState.value
            // Failed local copies of rows the server has since sent are dropped.
            if (sentIds.isNotEmpty()) {
                updated = updated.filterNot {
                    it.status == MessageStatus.FAILED && it.waMessageId == null && it.outboundId in sentIds
                }
            }
            if (failedRows.isNotEmpty()) {
                val list = updated.toMutableList()
                for (row in failedRows) {
                    val expired = row.status == "EXPIRED"
                    val index = list.indexOfFirst { it.outboundId == row.id }
                    if (index >= 0) {
                        val existing = list[index]
                        // Rows that already have a WhatsApp id are left as they are, even if the
                        // server reports the outbound row failed.
                        if (existing.waMessageId == null) {
                            list[index] = existing.copy(
                                status = MessageStatus.FAILED,
                                failReason = row.failReason,
                                expired = expired,
                                sentByUserId = existing.sentByUserId ?: row.sentByUserId,
                            )
                        }
                    } else {
                        // A failed row unknown locally becomes a synthesized FAILED text row. Rows
                        // whose createdAt cannot be parsed are skipped.
                        val createdAt = TimeFormats.parseInstant(row.createdAt)
                        if (createdAt != null) {
                            val at = createdAt.toEpochMilli()
                            // The id is derived from the outbound id, e.g. row "42" gives
                            // "tmp-out-42". The next sync finds the row by outboundId and does not
                            // add it again.
                            val tmpId = "tmp-out-${row.id}"
                            list.add(
                                ChatMessage(
                                    tmpId,
                                    tmpId,
                                    null,
                                    row.id,
                                    true,
                                    ownWaId,
                                    null,
                                    MessageKind.TEXT,
                                    "outbound:" + (row.type ?: ""),
                                    row.body ?: "",
                                    status = MessageStatus.FAILED,
                                    createdAt = at,
                                    statusAt = at,
                                    sentByName = row.sentByUsername,
                                    failReason = row.failReason,
                                    expired = expired,
                                    sentByUserId = row.sentByUserId,
                                ),
                            )
                        }
                    }
                }
                // Re-sorted only when rows may have been added; the filter above keeps the order.
                updated = list.sortedWith(ChatMessage.ORDER)
            }
            viewModel.messagesState.value = updated
        }

        suspend fun handleMissingMessage(viewModel: ChatViewModel, waMessageId: String): Boolean {
            val scope = InboxScope(null, viewModel.conversation.accountId)
            val result = viewModel.chatsRepository.fetchChats(scope, listOf(viewModel.conversation.id))
            // Returns false only when the chat lookup fails. If the chat still exists, the message
            // is dropped with a notice; otherwise the whole chat is flagged missing.
            val page = (result as? ApiResult.Success)?.data ?: return false
            val items = page.items ?: emptyList()
            if (items.any { it.id == viewModel.conversation.id }) {
                viewModel.messagesState.value = viewModel.messagesState.value.filter { it.waMessageId != waMessageId }
                viewModel.noticeState.value = ResourceNotice(R.string.message_gone)
                return true
            }
            viewModel.chatMissingState.value = true
            return true
        }

        fun handleActionResult(viewModel: ChatViewModel, result: ApiResult<*>) {
            when (result) {
                is ApiResult.Success -> Unit
                is ApiResult.Error -> {
                    // A blank server message falls back to the generic error text.
                    val text = result.message.trim().ifEmpty { null }
                    viewModel.noticeState.value =
                        if (text != null) TextNotice(text) else ResourceNotice(R.string.unexpected_error)
                }

                is ApiResult.Failure -> {
                    if (result.error is IOException) {
                        viewModel.noticeState.value = ResourceNotice(R.string.network_error)
                    } else {
                        viewModel.handleFailure(result, null, null) {}
                    }
                }
            }
        }

        /** Shows the server's [text] as a notice; see [showError]. */
        fun showErrorText(viewModel: ChatViewModel, text: String) = showError(viewModel, text)

        fun showError(viewModel: ChatViewModel, value: String) {
            val text = value.trim().ifEmpty { null }
            viewModel.noticeState.value =
                if (text != null) TextNotice(text) else ResourceNotice(R.string.unexpected_error)
        }

        fun scheduleRefresh(viewModel: ChatViewModel, expiresAt: Long) {
            // Cancelling first keeps at most one pending refresh job.
            viewModel.refreshJob?.cancel()
            viewModel.refreshJob = viewModel.viewModelScope.launch { ChatOwnerContinuation.run(viewModel, expiresAt) }
        }
    }
}
