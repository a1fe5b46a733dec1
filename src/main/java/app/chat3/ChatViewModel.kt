package app.chat3

import androidx.lifecycle.viewModelScope
import app.device.SendRestriction as AccountState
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
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import app.data.markRead
import com.peltato.console.model.request.SendLocation
import com.peltato.console.model.response.WaAccountUser
import com.peltato.console.model.response.WaGroupMember
import com.peltato.console.model.response.WaGroupMembers
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.withContext

class ChatViewModel(
    val messagesRepository: MessagesRepository,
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
    private val drafts: app.drafts.ChatDrafts,
    private val chatAssignRepository: ChatsRepository,
    private val messageSearchRepository: MessagesRepository,
    private val sessionManager: SessionManager,
    private val realtimeHub: ChatSyncManager,
    private val messageNotifier: NotificationController,
    private val mediaTokenRenewer: MediaTokenRenewer,
    private val mediaPlaybackRecovery: MediaUrlResolver,
    val avatars: AvatarRepository,
    private val rosterStore: ChatMemberCache,
    lidResolver: LidMappingStore,
) : BaseViewModel() {

    /**
     * The dependency graph's form (ServiceProvider index 8), which hands the sign-in session
     * holder ([app.support2.UserSessionHolder]) where this model takes the [SessionManager]: the
     * session manager is the one the repositories already wrap
     * ([app.support2.InboxLoader.chatRepository], the graph's single SessionManager), and the
     * holder is not needed here.
     */
    constructor(
        messagesRepository: MessagesRepository,
        chatStateRepository: ChatsRepository,
        messageActionsRepository: MessagesRepository,
        messageMediaRepository: MessagesRepository,
        chatReadRepository: ChatsRepository,
        contactsRepository: ChatResolver,
        chatPresenceRepository: ChatsRepository,
        chatLabelsRepository: ChatsRepository,
        chatsRepository: ChatsRepository,
        settings: ConsoleSettings,
        chatSettingsRepository: ChatsRepository,
        chatsUnreadBadge: EventChannels,
        outboundRepository: AccountRepositoryHolder,
        contactProfilesRepository: ChatResolver,
        drafts: app.drafts.ChatDrafts,
        chatAssignRepository: ChatsRepository,
        messageSearchRepository: MessagesRepository,
        @Suppress("UNUSED_PARAMETER") sessionHolder: app.support2.UserSessionHolder,
        realtimeHub: ChatSyncManager,
        messageNotifier: NotificationController,
        mediaTokenRenewer: MediaTokenRenewer,
        mediaPlaybackRecovery: MediaUrlResolver,
        avatars: AvatarRepository,
        rosterStore: ChatMemberCache,
        lidResolver: LidMappingStore,
    ) : this(
        messagesRepository, chatStateRepository, messageActionsRepository, messageMediaRepository,
        chatReadRepository, contactsRepository, chatPresenceRepository, chatLabelsRepository,
        chatsRepository, settings, chatSettingsRepository, chatsUnreadBadge, outboundRepository,
        contactProfilesRepository, drafts, chatAssignRepository, messageSearchRepository,
        messagesRepository.chatRepository, realtimeHub, messageNotifier, mediaTokenRenewer,
        mediaPlaybackRecovery, avatars, rosterStore, lidResolver,
    )

    lateinit var conversation: Conversation
    private val lidSnapshots = lidResolver.lidSnapshotsFlow
    internal var chatIds = emptySet<String>()
    internal val accountState = MutableStateFlow<WaAccount?>(null)
    val account: WaAccount? get() = accountState.value
    private val headerState = MutableStateFlow<String?>(null)
    val header: StateFlow<String?> = headerState.asStateFlow()
    private val resolvedNames = HashMap<String, String?>()
    private val chatMissingState = MutableStateFlow(false)
    val chatMissing: StateFlow<Boolean> = chatMissingState.asStateFlow()
    internal val messagesState = MutableStateFlow(emptyList<ChatMessage>())
    val messages: StateFlow<List<ChatMessage>> = messagesState.asStateFlow()
    private val loadingState = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = loadingState.asStateFlow()
    private val nextCursorState = MutableStateFlow<String?>(null)
    val nextCursor: StateFlow<String?> = nextCursorState.asStateFlow()
    private val loadingOlderState = MutableStateFlow(false)
    val loadingOlder: StateFlow<Boolean> = loadingOlderState.asStateFlow()
    @JvmField
    internal val sendingState = MutableStateFlow(false)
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
    private val eventsChannel = Channel<Int>(Channel.BUFFERED)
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
    internal var accountAccess: AccountState = NoAccount.INSTANCE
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
        isActive = active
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

    /** The account the chat is served from, or null before it is known; see [currentAccount]. */
    fun getSelectedAccount(): WaAccount? = currentAccount()

    /** [deleteMessage] under the plain JVM name the Java message actions call it by. */
    @JvmName("deleteMessage")
    fun deleteMessageForJava(message: ChatMessage, deleteForAll: Boolean) = deleteMessage(message, deleteForAll)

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
        if (more) loadOlder() else viewModelScope.launch { loadMessages() }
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
                reactors = item.reactors - "me" - currentWaId +
                    (currentWaId to emoji),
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

    // ---- The chat screen's view of this view model (ChatFragment reads and calls these). ----

    /** The message rows of the list, oldest first, each with the message it quotes when listed. */
    val rows: StateFlow<List<KeyedItem>> by lazy {
        // BuildMessageItems: day headers, the "N unread" divider above the first message that
        // arrived unread, same-sender grouping, each message with the message it quotes, and the
        // start-of-history row once the oldest page is loaded.
        kotlinx.coroutines.flow.combine(
            messagesState, endReachedState, MutableStateFlow<String?>(null), MutableStateFlow(false), unreadAnchorState,
        ) { list, endReached, anchorId, hasUnread, scrollToId ->
            @Suppress("UNCHECKED_CAST")
            (BuildMessageItems(null).invoke(list, !endReached, anchorId, hasUnread, scrollToId, null) as Pair<List<KeyedItem>, Boolean>).first
        }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    }

    /** The local id of the first message that was unread when the chat opened; the divider goes above it. */
    internal val unreadAnchorState = MutableStateFlow<String?>(null)

    /** Whether the first page has been loaded once (the unread divider is placed then). */
    private var firstPageLoaded = false

    /** True once the chat no longer exists on the server; the screen then closes. */
    val deleted: StateFlow<Boolean> get() = chatMissing

    /** The text resource of the current notice, when it is one (server texts come as [notice]). */
    val error: StateFlow<Int?> = noticeState
        .map { (it as? ResourceNotice)?.textRes }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** "typing" or "recording" while the other side does so, else null (realtime chat.typing). */
    internal val presenceState = MutableStateFlow<String?>(null)
    val presence: StateFlow<String?> = presenceState.asStateFlow()

    /** The media access token that the rows put into media URLs (media/{id}?t=). */
    internal val mediaTokenState = MutableStateFlow<String?>(null)
    val mediaToken: StateFlow<String?> = mediaTokenState.asStateFlow()

    /** The group's members by WhatsApp id (GET accounts/{a}/chats/{c}/members). */
    internal val membersState = MutableStateFlow<List<WaGroupMember>>(emptyList())
    val members: StateFlow<List<WaGroupMember>> = membersState.asStateFlow()

    /** Member names by WhatsApp id and number, for showing "@123…" mentions by name. */
    val mentionNames: StateFlow<Map<String, String>> = membersState
        .map { list ->
            buildMap {
                for (member in list) {
                    val name = member.name?.takeIf { it.isNotBlank() } ?: continue
                    put(member.waId.substringBefore('@'), name)
                    member.number?.let { put(it, name) }
                }
            }
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyMap())

    /** The group's settings and the user's rights in it; null for a direct chat or until loaded. */
    internal val groupInfoState = MutableStateFlow<WaGroupMembers?>(null)
    val groupInfo: StateFlow<WaGroupMembers?> = groupInfoState.asStateFlow()

    /** The users of the chat's account (GET accounts/{a}/users), for the assignment subtitle. */
    internal val accountUsersState = MutableStateFlow<List<WaAccountUser>>(emptyList())
    val accountUsers: StateFlow<List<WaAccountUser>> = accountUsersState.asStateFlow()

    /** The message being replied to. */
    val reply: StateFlow<ChatMessage?> get() = replyTo

    /** Own messages the server reports nobody received, by WhatsApp id. */
    internal val _deliveryNotices = MutableStateFlow<Map<String, app.chat2.DeliveryNotice>>(emptyMap())
    val undelivered: StateFlow<Map<String, app.chat2.DeliveryNotice>> = _deliveryNotices.asStateFlow()

    /** The message whose action menu is open. */
    internal val selectedMessageState = MutableStateFlow<ChatMessage?>(null)
    val selectedMessage: StateFlow<ChatMessage?> = selectedMessageState.asStateFlow()

    /** Whether the attach menu is open. */
    internal val attachMenuState = MutableStateFlow(false)
    val attachMenuOpen: StateFlow<Boolean> = attachMenuState.asStateFlow()

    /** A captured or picked file staged for sending. */
    internal val pendingAttachmentState = MutableStateFlow<Attachment?>(null)
    val pendingAttachment: StateFlow<Attachment?> = pendingAttachmentState.asStateFlow()

    /** Set when the screen should reload from the server on its next resume. */
    internal val refreshPendingState = MutableStateFlow(false)
    val refreshPending: StateFlow<Boolean> = refreshPendingState.asStateFlow()

    /** Whether the oldest message has been loaded, so no older page is asked for. */
    internal val endReachedState = MutableStateFlow(false)
    val endReached: StateFlow<Boolean> = endReachedState.asStateFlow()

    /** Unsent texts by chat id (shared with the inbox rows); the screen restores the composer from it. */
    val draftStore: app.drafts.ChatDrafts get() = drafts

    /** The notifications of this chat are cleared through it. */
    val notifier: NotificationController get() = messageNotifier

    /** The avatar loader the header uses. */
    val avatarLoader: AvatarRepository get() = avatars

    /** The signed-in user's id (sender of own messages), once known. */
    val currentUserId: String? get() = sentByUserId

    /** Whether this screen sent anything since it opened; read and reset when it closes. */
    var didSend: Boolean
        get() = hasSent
        set(value) {
            hasSent = value
        }

    /** What the composer allows, worked out by the screen (group lock, connection, account). */
    var blockState: AccountState
        get() = accountAccess
        set(value) {
            accountAccess = value
            connectionState = value
        }

    private fun buildRows(list: List<ChatMessage>): List<KeyedItem> {
        val byWaId = list.filter { it.waMessageId != null }.associateBy { it.waMessageId!! }
        return list.map { message ->
            val quoted = message.quotedMsgWid?.let { byWaId[it] }
            MessageItem(message, quoted, false, false)
        }
    }

    /** A media URL with the current token, or null while no token is known. */
    fun mediaUrl(mediaId: String): String? = mediaTokenState.value?.let { MediaUrls.mediaUrl(mediaId, 12, it) }

    /** Whether the composer may send now. */
    fun isConnected(): Boolean = canSend()

    /** The screen is shown (true) or left (false); see [setActive]. */
    fun setOnline(online: Boolean) = setActive(online)

    /** Sends a chat state ("typing", "recording" or "paused"); see [sendChatState]. */
    fun setState(state: String) = sendChatState(state)

    fun setRefreshPending(pending: Boolean) {
        refreshPendingState.value = pending
    }

    fun setEndReached(reached: Boolean) {
        endReachedState.value = reached
    }

    fun selectMessage(message: ChatMessage) {
        selectedMessageState.value = message
    }

    fun clearReply() {
        replyToState.value = null
    }

    fun toggleAttachMenu() {
        attachMenuState.value = !attachMenuState.value
    }

    fun clearAttachment() {
        pendingAttachmentState.value = null
    }

    /** Deletes a failed or queued own send; see [discardMessage]. */
    fun deleteSend(message: ChatMessage) = discardMessage(message)

    /** Sends [text] as a text message, quoting the message replied to. Blank text is ignored. */
    fun sendText(text: String) {
        val body = text.trim()
        if (body.isEmpty() || isSendBlocked()) return
        draftStore.put(conversation.id, "")
        send(
            message = newTempMessage(MessageKind.TEXT, "chat", body),
            request = SendMessageRequest(chatId = conversation.waChatId, type = "text", body = body),
            attachment = null,
        )
    }

    /** Sends a shared position (POST accounts/{a}/messages with a location). */
    fun sendLocation(location: SendLocation) {
        if (isSendBlocked()) return
        val label = location.name ?: location.address ?: "${location.latitude}, ${location.longitude}"
        send(
            message = newTempMessage(MessageKind.LOCATION, "location", label),
            request = com.peltato.console.model.request.SendMessageRequest(
                to = conversation.waChatId,
                type = "location",
                location = location,
            ),
            attachment = null,
        )
    }

    /**
     * Retries a failed send while the chat can send: a row without an outbound id is sent again;
     * an outbound row is marked pending and retried on the server (POST …/outbound/{id}/retry,
     * SuspendBlock case 4), and put back as it was when the retry cannot go through.
     */
    fun retrySend(message: ChatMessage) {
        if (!canSend()) return
        val outboundId = message.outboundId ?: return resend(message)
        if (!retryingIds.add(outboundId)) return
        val revert = app.callbacks.MessageCallback(16, message)
        updateMessage(message, app.messages.MessageStatusUpdate(13))
        @Suppress("UNCHECKED_CAST")
        viewModelScope.launch(
            block = androidx.lifecycle.m0_2(this, outboundId, message, revert, null, 4) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit,
        )
    }

    /** The server refused the media token: a fresh one is fetched. */
    fun onMediaTokenRefused() {
        viewModelScope.launch { mediaTokenState.value = mediaTokenRenewer.renewToken(conversation.accountId) }
    }

    /** The banner's action: reconnects and reloads the chat. */
    fun onBlockAction() {
        viewModelScope.launch { refresh() }
    }

    /** The chat-details screen changed the chat (name, assignment, …): reload it. */
    fun onChatInfoChanged(result: Bundle) {
        if (result.getBoolean("deleted", false)) {
            chatMissingState.value = true
            return
        }
        viewModelScope.launch { refresh() }
    }

    /** A starred message was picked on the details screen: scroll to it and flash it. */
    fun onStarredReveal(result: Bundle) {
        val waMessageId = result.getString("wid") ?: result.getString("message_id") ?: return
        viewModelScope.launch { reveal(waMessageId, ChatMessage.stanza(waMessageId)) }
    }

    /** Loads the next older page; see [Companion.loadOlder]. */
    fun loadOlder() {
        val cursor = nextCursorState.value ?: return setEndReached(true)
        if (loadingOlderState.value) return
        viewModelScope.launch { Companion.loadOlder(this@ChatViewModel, cursor) }
    }

    /** The first page of messages (GET chats/{c}/messages), then the chat's pending sends. */
    suspend fun loadMessages() {
        val unreadAtOpen = conversation.unread
        loadingState.value = true
        val api = messagesRepository.chatRepository.apiService
        val result = safeApiCall({ api.messages(conversation.id, null) }, true)
        loadingState.value = false
        when (result) {
            is ApiResult.Success -> {
                mergeMessages(result.data.items.map { ChatMessage.from(it) }, true)
                nextCursorState.value = result.data.nextCursor
                endReachedState.value = result.data.nextCursor == null
                chatMissingState.value = false
                if (!firstPageLoaded) {
                    firstPageLoaded = true
                    val inbound = messagesState.value.filter { it.isCountableInbound }
                    if (unreadAtOpen > 0) inbound.getOrNull(maxOf(0, inbound.size - unreadAtOpen))?.let { unreadAnchorState.value = it.tmpId ?: it.id }
                }
            }
            is ApiResult.Error -> if (result.code == 404) chatMissingState.value = true else handleActionResult(this, result)
            else -> handleActionResult(this, result)
        }
        syncOutbound(this)
    }

    /**
     * Reloads the newest page and the media token. The token is one to start with, not a renewal,
     * so that the media viewer can still renew it when the server refuses it.
     */
    suspend fun refresh() {
        mediaTokenState.value = mediaTokenRenewer.validToken() ?: mediaTokenState.value
        loadMessages()
    }

    /** The group's members, settings and the user's rights (GET accounts/{a}/chats/{c}/members). */
    suspend fun loadMembers() {
        val api = messagesRepository.chatRepository.apiService
        val result = safeApiCall({ api.listChatMembers(conversation.accountId, conversation.waChatId, null) }, true)
        val data = (result as? ApiResult.Success)?.data ?: return
        groupInfoState.value = data
        membersState.value = data.members.orEmpty()
    }

    /** The group's rights; the members call answers them too. */
    suspend fun loadGroupRights() {
        val api = messagesRepository.chatRepository.apiService
        val result = safeApiCall({ api.listChatMembers(conversation.accountId, conversation.waChatId, "1") }, true)
        val data = (result as? ApiResult.Success)?.data ?: return
        if (groupInfoState.value == null) groupInfoState.value = data
    }

    /** The users of the chat's account (GET accounts/{a}/users). */
    suspend fun loadUsers() {
        val api = messagesRepository.chatRepository.apiService
        val result = safeApiCall({ api.listAccountUsers(conversation.accountId) }, true)
        accountUsersState.value = (result as? ApiResult.Success)?.data ?: return
    }

    /** Marks every copy of [conversation] read (POST accounts/{a}/chats/{c}/read). */
    suspend fun markRead(conversation: Conversation) {
        try {
            messagesRepository.markRead(conversation)
        } catch (e: retrofit2.HttpException) {
            // A refused read mark leaves the badge; the next open tries again.
        } catch (e: IOException) {
        }
    }

    /**
     * Shows the message [waMessageId] (or one with the same [stanza]): older pages are loaded
     * until it is listed or the history ends, then it is highlighted.
     */
    suspend fun reveal(waMessageId: String, stanza: String) = MessageSyncRetry(this, waMessageId, stanza)()

    /** Picked photos and videos are sent one by one. */
    fun onMediaPicked(uris: List<Uri>) {
        viewModelScope.launch {
            for (uri in uris) readAttachment(uri)?.let { sendAttachment(it, null) }
        }
    }

    /** A picked document is sent as a document; null when the picker was cancelled. */
    fun onDocumentPicked(uri: Uri?) {
        uri ?: return
        viewModelScope.launch { readAttachment(uri)?.let { sendAttachment(it, null, asDocument = true) } }
    }

    /** A photo or video the camera wrote to [file] is staged for sending. */
    fun stageCapture(file: File) {
        viewModelScope.launch {
            val mime = if (file.extension == "mp4") "video/mp4" else "image/jpeg"
            val bytes = withContext(Dispatchers.IO) { runCatching { file.readBytes() }.getOrNull() } ?: return@launch
            pendingAttachmentState.value = Attachment(bytes, mime, file.name, Uri.fromFile(file).toString(), null, null)
        }
    }

    /** Opens a received document in another app. */
    fun openDocument(message: ChatMessage) {
        val mediaId = message.mediaId ?: return
        val url = mediaUrl(mediaId) ?: return
        openExternal(Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(url), message.mimeType ?: "*/*"))
    }

    /** Opens a shared location in a maps app. */
    fun openLocation(message: ChatMessage) {
        val location = message.location ?: return
        openExternal(Intent(Intent.ACTION_VIEW, Uri.parse("geo:${location.latitude},${location.longitude}")))
    }

    private fun openExternal(intent: Intent) {
        try {
            messageNotifier.context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION))
        } catch (e: ActivityNotFoundException) {
            noticeState.value = ResourceNotice(R.string.no_app_to_open)
        }
    }

    private suspend fun readAttachment(uri: Uri): Attachment? = withContext(Dispatchers.IO) {
        val resolver = messageNotifier.context.contentResolver
        val name = resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) cursor.getString(0) else null
        } ?: "file"
        val mime = resolver.getType(uri) ?: "application/octet-stream"
        val bytes = try {
            resolver.openInputStream(uri)?.use { it.readBytes() }
        } catch (e: IOException) {
            null
        } ?: return@withContext null
        Attachment(bytes, mime, name, uri.toString(), null, null)
    }

    /** Handles a failed call's result through the shared result handling; see [handleResult]. */
    internal fun handleFailure(result: ApiResult<*>, onException: (() -> Unit)?, onApiError: ((Int, String) -> Unit)?, onSuccess: (Any?) -> Unit) {
        handleResult(result as app.ui.base.Result<*>, onException, onApiError, onSuccess)
    }

    // ---- Members the launched jobs (ChatViewModelJobs.kt, MessageSendCoroutine.kt) use. ----

    /** The id's delete request settled; see [discardMessage]. */
    internal fun discardDone(outboundId: String) {
        discardingOutbound.remove(outboundId)
    }

    /** Outbound ids whose discard the server confirmed; a page of sends read before that does not bring them back. */
    internal val discardedOutbound = HashSet<String>()

    /** One copy of the chat was marked read: its unread count goes to zero here as well. */
    internal fun markedRead(copy: com.peltato.console.model.ui.ChatCopy) {
        if (copy.chatId == conversation.id) conversation = conversation.copy(unread = 0)
    }

    /** The notice shown by the chat screen, as the send code names it. */
    @JvmField
    internal val errorState: MutableStateFlow<Notice?> = noticeState

    /** The realtime connection; a send made while it is down renews the media link later. */
    internal val networkMonitor: NetworkMonitor get() = NetworkMonitor(realtimeHub.connectedFlow)

    /** Renews the media token after [delayMs], so media sent while offline loads once back. */
    internal fun startMediaRenewal(delayMs: Long) {
        viewModelScope.launch {
            kotlinx.coroutines.delay(delayMs)
            mediaTokenState.value = mediaTokenRenewer.renewToken(conversation.accountId) ?: mediaTokenState.value
        }
    }

    /** Shows a failed call's error; see [handleFailure]. */
    internal fun publishErrorMessage(result: ApiResult<*>, onException: (() -> Unit)?, onApiError: ((Int, String) -> Unit)?, @Suppress("UNUSED_PARAMETER") action: app.repository.ErrorAction) {
        handleFailure(result, onException, onApiError) {}
    }

    /**
     * Sends [request] from the session's account (POST accounts/{a}/messages); an attachment goes
     * inline as base64 media.
     */
    internal suspend fun submitMessage(session: app.session.SendSession, request: SendMessageRequest): app.ui.base.Result<com.peltato.console.model.response.WaSendResult> {
        val attachment = session.attachment
        val body = if (attachment == null) request else request.copy(
            media = com.peltato.console.model.request.OutgoingMedia(
                android.util.Base64.encodeToString(attachment.bytes, android.util.Base64.NO_WRAP),
                attachment.mimeType,
                attachment.fileName,
            ),
        )
        val api = sendRepository.api
        return safeApiCall({ api.sendMessage(session.accountId, body) }, true) as app.ui.base.Result<com.peltato.console.model.response.WaSendResult>
    }

    /** The reply target, for the Java swipe handler (ReplySwipeCallback). */
    @JvmField
    val pendingSendState: MutableStateFlow<ChatMessage?> = replyToState

    // ---- Members the realtime handler (ChatUpdateHandler) and the delivery checks use. ----

    /** The open chat, as the realtime handler names it. */
    @JvmName("openConversation")
    fun getConversation(): Conversation = conversation

    /** The ids of this chat and its copies; see [chatIds]. */
    internal val selectedIds: Set<String> get() = chatIds

    /** The typing state shown in the header; see [presence]. */
    internal val chatDetailsState: MutableStateFlow<String?> get() = presenceState

    /** The typing state of each account typing in this chat ("typing" or "recording"). */
    internal val tempIdMap = HashMap<String, String>()

    /** The chats the user has open right now (marked read as messages arrive). */
    internal val chatPresence: ChatPresence get() = ChatPresence(realtimeHub.activeChatIds)

    /** The running mark-read request, so a burst of messages sends one. */
    internal var markReadJob: Job? = null

    /** Marks every copy of the open chat read, now that a message arrived while it is shown. */
    internal suspend fun markAsRead() = markRead(conversation)

    /** True once the open chat was deleted (chat.deleted); see [deleted]. */
    internal val chatDeleted: MutableStateFlow<Boolean> get() = chatMissingState

    /** The chat's live unread count and assignee (chat.updated). */
    internal val groupState = MutableStateFlow<app.common.GroupChatState?>(null)

    /** Applies [transform] to the row with WhatsApp id [waMessageId]; see [updateByWaId]. */
    internal fun updateMessage(waMessageId: String, transform: (ChatMessage) -> ChatMessage) =
        updateByWaId(waMessageId, transform)

    /** The running delivery checks by WhatsApp id. */
    internal val deliveryJobs = HashMap<String, Job>()

    /** The same map, as the realtime handler names it. */
    internal val reactionsById: HashMap<String, Job> get() = deliveryJobs

    /** Messages whose delivery check has settled. */
    internal val _deletedIds = HashSet<String>()

    /** Messages whose check failed once and was retried. */
    internal val _systemReceiptIds = HashSet<String>()

    /** One delivery request at a time. */
    internal val mutex3 = Mutex()

    /** The session the delivery requests go through (it merges repeated requests). */
    internal val outboxRepo: ChatActions get() = chatStateRepository

    /** An own message sent to WhatsApp, not yet delivered and not yet checked. */
    internal fun needsDeliveryCheck(message: ChatMessage): Boolean =
        message.awaitsDelivery && message.waMessageId != null && message.waMessageId !in _deletedIds

    /**
     * The URL of media [mediaId] for playback; on a [retry] (the last URL failed) the token is
     * renewed first.
     */
    suspend fun fetchMuted(mediaId: String, retry: Boolean): String? {
        if (retry || mediaTokenState.value == null) {
            mediaTokenState.value = mediaTokenRenewer.renewToken(conversation.accountId) ?: mediaTokenState.value
        }
        return mediaUrl(mediaId)
    }

    // ---- Members the reveal search (MessageSyncRetry) and the forward job use. ----

    /** The chat's one-off events to the screen: [RevealMessage], [ChatEditEvent]. */
    internal val eventChannel3 = Channel<Any>(Channel.BUFFERED)

    /** True while the first page loads; the reveal search waits for it. */
    @JvmField
    internal val hasMoreState: StateFlow<Boolean> = loadingState

    /** True while no older page is loading, so the next one may be asked for. */
    internal val loadingMoreState: StateFlow<Boolean> = loadingOlderState
        .map { !it }
        .stateIn(viewModelScope, SharingStarted.Eagerly, true)

    /** The cursor of the next older page; null once the history is fully loaded. */
    internal val activeChatState: StateFlow<String?> get() = nextCursorState

    /** Loads the page before [cursor]; false when it failed. */
    internal suspend fun fetchOlderMessages(cursor: String): Boolean = Companion.loadOlder(this, cursor)

    /** Sends from any of the user's accounts; the forward job uses it. */
    internal val threadRepo: ThreadRepo get() = ThreadRepo(sendRepository.api)

    /** Shows a forward request's failure; success shows nothing until the whole forward is done. */
    internal fun publishSendResult(result: app.ui.base.Result<*>) {
        if (result !is app.ui.base.Success<*>) handleActionResult(this, result)
    }

    /** The chats repository, as the copy loader names it. */
    internal val chatRepository: ChatActions get() = chatsRepository

    /** Where a picked copy of the chat is published; see [switchConversation]. */
    internal val conversationStore: ConversationStore get() = ConversationStore(this)

    /** Shows a failed call's error; see [handleFailure]. */
    internal fun handleFailure(result: ApiResult<*>) = handleFailure(result, null, null) {}

    /** Shows [next] (another copy of the chat) instead: its ids, then its messages from the top. */
    internal fun switchConversation(next: Conversation) {
        val before = chatIds
        conversation = next
        headerState.value = next.displayTitle
        chatIds = next.copies.map { it.chatId }.toSet() + next.id
        if (started) realtimeHub.activeChatIds = realtimeHub.activeChatIds - before + chatIds
        messagesState.value = emptyList()
        nextCursorState.value = null
        viewModelScope.launch { loadMessages() }
    }

    /** The chats repository, as the forward-target loader names it. */
    internal val groupRepo: ChatActions get() = chatsRepository

    // ---- The contact-share and reaction function (ContactShareFunction) names. ----

    /** Reacts to [message] with [emoji]; see [react]. */
    fun toggleReaction(message: ChatMessage, emoji: String) = react(message, emoji)

    /** True (and shows why) when the chat cannot send now; see [isSendBlocked]. */
    fun rejectIfBlocked(): Boolean = isSendBlocked()

    /** A local pending row of [kind]; see [newTempMessage]. */
    fun createTempMessage(kind: MessageKind, mime: String?, text: String?): ChatMessage =
        newTempMessage(kind, mime, text)

    /** Sends [localMessage] through [request]; see [send]. */
    fun sendMessage(localMessage: ChatMessage, request: SendMessageRequest, attachment: Attachment?) =
        send(localMessage, request, attachment)

    // ---- Members the chat's merged lambdas (ChatActionHandler2) use. ----

    /** The in-chat search text; a search runs only while its query is still this. */
    val searchQuery = MutableStateFlow("")

    /** The messages the last in-chat search found. */
    val searchResults = MutableStateFlow<List<ChatMessage>>(emptyList())

    /** The console API of the message calls. */
    internal val messagesApi: app.api.ConsoleApi get() = messagesRepository.chatRepository.apiService

    /** The loaded messages the media viewer pages through. */
    val mediaItems: StateFlow<List<ChatMessage>> get() = messages

    /** The chat's account, once known. */
    @JvmName("openAccount")
    fun getAccount(): WaAccount? = accountState.value

    /** Sends a failed text again; see [resend]. */
    fun resendMessage(message: ChatMessage) = resend(message)

    /** True when nothing may be sent in this chat now (the composer is blocked). */
    fun isReadOnly(): Boolean = !canSend()

    // ---- Members the Java message actions (MessageActionTask, MessageEditHandler) call. ----

    /** The session the message requests go through. */
    internal val inboxRepo: InboxRepoHandle get() = InboxRepoHandle(messagesRepository.chatRepository)

    /** Runs the request [block] for message [waMessageId] and shows its failure; see [runMessageAction]. */
    fun runForMessage(waMessageId: String, block: suspend () -> Any?) {
        runMessageAction(waMessageId) { block() as ApiResult<*> }
    }

    /** Applies [transform] to the row with WhatsApp id [waMessageId]; see [updateByWaId]. */
    fun updateMessageByWaId(waMessageId: String, transform: (ChatMessage) -> ChatMessage) =
        updateByWaId(waMessageId, transform)

    /**
     * The same for an untyped change (a shared field-update lambda such as the edit's new body,
     * typed (Any?) -> Any?); it must give back a ChatMessage.
     */
    fun updateMessageByWaId(waMessageId: String, transform: Any) {
        @Suppress("UNCHECKED_CAST")
        val change = transform as (Any?) -> Any?
        updateByWaId(waMessageId) { change(it) as ChatMessage }
    }

    /** Sends chat state [waType] ("typing", "recording", "paused"); see [sendChatState]. */
    fun sendTypingState(waType: String) = sendChatState(waType)

    // ---- Names the screen's start tasks (ChatScreenTaskContinuation) use. ----

    /** The chat's account (its workspace scopes the lookups). */
    internal val _session: MutableStateFlow<WaAccount?> get() = accountState

    /** The starred messages. */
    internal val _starred: MutableStateFlow<List<ChatMessage>> get() = starredState

    /** The session the members request goes through. */
    internal val membersRepo: ChatActions get() = chatStateRepository

    /** The group's members; see [members]. */
    internal val _groupMembers: MutableStateFlow<List<WaGroupMember>> get() = membersState

    /** The group's settings and the user's rights in it. */
    internal val _groupSettings = MutableStateFlow<app.chat2.GroupSettingsUpdate?>(null)

    /** The message list; see [messages]. */
    internal val _messagesState: MutableStateFlow<List<ChatMessage>> get() = messagesState

    init {
        // Realtime events reach the open chat once the screen has started this model; the
        // message list drives the delivery checks of own sent messages (ChatUpdateHandler).
        viewModelScope.launch {
            realtimeHub.eventFlow.collect { event -> if (started) ChatUpdateHandler(this@ChatViewModel, 0).emit(event) }
        }
        viewModelScope.launch { messagesState.collect(ChatUpdateHandler(this@ChatViewModel, 1)) }
        viewModelScope.launch {
            for (event in eventChannel3) {
                when (event) {
                    is RevealMessage -> highlightState.value = event.messageId
                    is ChatEditEvent.SendResult -> eventsChannel.send(R.string.forwarded)
                }
            }
        }
    }

    // ---- Members the chat's Java listeners (ChatFragmentCallbacks, ChatActionListener) read. ----

    /** What the composer allows now, as the banner's tap reads it; see [blockState]. */
    @JvmField
    var connectionState: app.device.ConnectionState = NoAccount.INSTANCE

    /** Whether the chat is on screen now; see [setActive]. */
    @JvmField
    var isActive = false

    /** The group's members, as the send reads them for its mentions; see [members]. */
    @JvmField
    val mediaItemsFlow: StateFlow<List<WaGroupMember>> = membersState

    /** The message list, as the pinned bar reads it. */
    @JvmField
    val messagesFlow = FlowHolder(messages)

    /** The banner's retry while offline: reloads the chat; see [onBlockAction]. */
    fun reconnect() = onBlockAction()

    /** After a reconnect, the history counts as not fully loaded again; see [setEndReached]. */
    fun setArchived(archived: Boolean) = setEndReached(archived)

    /** Whether the attach sheet may open: only while the chat can send. */
    fun canAttach(): Boolean = canSend()

    companion object {
        /** At most this many delivery checks run at once. */
        const val MAX_DELIVERY_CHECKS = 20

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
                        // A send discarded here since this page was asked for stays gone.
                        if (row.id in viewModel.discardingOutbound || row.id in viewModel.discardedOutbound) continue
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
