/*
 * Keeps a set of subscribed accounts in step with a realtime socket and turns each incoming socket
 * event into an AccountEvent on a shared flow. handleEvent parses each JSON payload with Gson and
 * drops events for accounts outside accountIds. It feeds each event's seq and prevSeq into
 * trackSeq, which keeps the highest known position per account and launches a catch-up when a gap
 * shows. Catch-up pages through the changes request from slightly before the known position, emits
 * the messages and removals it finds, and rebaselines after too many pages. Connection follows the
 * active and ready flags through updateConnection, and reset clears all per-account state.
 */
package app.chat.realtime

import androidx.lifecycle.SuspendBlock
import app.account2.Utils
import app.auth.MessageLoadLambda
import app.auth.SessionManager
import app.chat.realtime.events.ChatUpdated
import app.chat.realtime.events.GroupUpdated
import app.chat.realtime.events.MessageAck
import app.chat.realtime.events.MessageEdited
import app.chat.realtime.events.OutboundFailed
import app.chat.realtime.events.OutboundSent
import app.chat.realtime.events.Pinned
import app.chat.realtime.events.Reaction
import app.chat2.DescriptionPatch
import app.chat2.GroupSettingsPatch
import app.coroutines.ChatCoroutine
import app.data.support.AppRepository
import app.data.support.UsageTracker
import app.support.ClickActionHandler
import okhttp3.CertificatePinner
import app.ui.base.Result
import app.ui.base.Success
import app.workspace.CleanupTask
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.peltato.console.model.response.ChangesPage
import com.peltato.console.model.response.WaAckEvent
import com.peltato.console.model.response.WaChatDeletedEvent
import com.peltato.console.model.response.WaChatUpdatedEvent
import com.peltato.console.model.response.WaChatsSyncedEvent
import com.peltato.console.model.response.WaEditEvent
import com.peltato.console.model.response.WaGroupEvent
import com.peltato.console.model.response.WaGroupRights
import com.peltato.console.model.response.WaGroupSettings
import com.peltato.console.model.response.WaMessageEvent
import com.peltato.console.model.response.WaOutboundDeletedEvent
import com.peltato.console.model.response.WaOutboundFailedEvent
import com.peltato.console.model.response.WaOutboundSentEvent
import com.peltato.console.model.response.WaPinnedEvent
import com.peltato.console.model.response.WaQrEvent
import com.peltato.console.model.response.WaReactionEvent
import com.peltato.console.model.response.WaStatusEvent
import com.peltato.console.model.response.WaTypingEvent
import com.peltato.console.model.response.WaWidEvent
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.net.URI

/**
 * Holds every piece of sync state in plain mutable collections that are read and written from
 * handleEvent and from coroutines launched on scope.
 */
class ChatSyncManager(
    uri: URI,
    internal val repository: AppRepository,
    internal val chatStore: UsageTracker,
    private val api: SessionManager,
    private val json: Gson,
    options: CertificatePinner?
) {
    /**
     * Together with ready this decides in updateConnection whether to connect, and while it is
     * false stop does nothing.
     */
    internal var active = false
    // Read and set as a field by ForegroundObserver (Java).
    @JvmField
    internal var ready = false

    /**
     * SupervisorJob keeps one failed child from cancelling the others. The empty handler swallows
     * uncaught exceptions, so a failed catch-up or typing job ends without any report.
     */
    internal val scope = CoroutineScope(
        SupervisorJob() + Dispatchers.Main.immediate + CoroutineExceptionHandler { _, _ -> }
    )
    internal val socket = RealtimeClient(uri, options)

    /**
     * Because emit uses tryEmit, the 512-slot buffer lets events go out without suspending. With
     * no replay, events sent while nobody collects are not kept.
     */
    private val eventChannel = MutableSharedFlow<AccountEvent>(extraBufferCapacity = 512)
    val eventFlow: SharedFlow<AccountEvent> = eventChannel.asSharedFlow()
    /**
     * The single extra slot lets one position be sent without suspending.
     */
    internal val resumeChannel = MutableSharedFlow<Long>(extraBufferCapacity = 1)
    val resumeFlow: SharedFlow<Long> = resumeChannel.asSharedFlow()
    internal val connectedState = MutableStateFlow(false)
    val connectedFlow: StateFlow<Boolean> = connectedState.asStateFlow()

    /**
     * Filter for every handler and every catch-up: events and pages for accounts outside this set
     * are ignored.
     */
    internal var accountIds = emptySet<String>()
    /**
     * Highest nextSeq seen per account. trackSeq and fetchChanges only raise it, and a rebaseline
     * overwrites it with the server's current position.
     */
    private val latestSeqs = mutableMapOf<String, Long>()
    /**
     * Position to resume from after a gap or a failed fetch. When several are recorded, minOf
     * keeps the lowest, so nothing between them is skipped.
     */
    private val pendingSeqs = mutableMapOf<String, Long>()
    /**
     * Guards catchUpAccount so that at most one catch-up loop runs per account at a time.
     */
    private val inFlight = mutableSetOf<String>()
    /**
     * Accounts that already got a catch-up for an event without prevSeq. The set is cleared only
     * by reset, so this happens once per account until then.
     */
    internal val gapAccounts = mutableSetOf<String>()
    /**
     * Typing participants per (account, chat), so a chat shows typing while any one participant is
     * still active.
     */
    private val typingByChat = mutableMapOf<Pair<String, String>, TypingState>()
    /**
     * One pending job per (account, chat, participant). A newer typing event for the same key
     * cancels it.
     */
    internal val typingJobs = mutableMapOf<Triple<String, String, String>, Job>()
    private var allowedAccounts = emptySet<String>()
    /**
     * Ids of the chats open on screen, shared by every chat screen (ChatViewModel.setActive adds
     * and removes its own), so other parts can tell whether a chat is being looked at.
     */
    @Volatile
    internal var activeChatIds: Set<String> = emptySet()

    /**
     * The listener is set before the first connection, and the job launched next receives this
     * manager.
     */
    init {
        socket.listener = ClickActionHandler(8, this)
        scope.launch(block = CleanupTask(this))
    }

    /**
     * Asks for the changes page with no starting position and a count of one, and keeps only the
     * nextSeq it returns.
     */
    private suspend fun loadLatestSeq(accountId: String) {
        val result = Utils.executeRequest(
            MessageLoadLambda(api, accountId, null, 1),
            interruptible = true
        )
        // The position is stored only if the account is still subscribed and no position arrived
        // meanwhile from trackSeq or a catch-up. A failed request leaves no position, so the next
        // subscription or sync asks again.
        if (result is Success<*> && accountId in accountIds && accountId !in latestSeqs) {
            val page = result.value as ChangesPage
            latestSeqs[accountId] = page.nextSeq
        }
    }

    /**
     * Resumes from a pending position if one was recorded, else from the latest known one, else
     * from zero, and loops while new gaps appear.
     */
    private suspend fun catchUpAccount(accountId: String) {
        if (accountId !in accountIds) return
        // Set.add returns false when a loop for this account is already running. This call then
        // returns at once, and the running loop picks up any pending position in its DONE branch.
        if (!inFlight.add(accountId)) return

        try {
            var attempts = 0
            while (true) {
                attempts++
                val pending = pendingSeqs.remove(accountId)
                // A pending position wins over latestSeqs. For example, with pending 940 and
                // latest 1000 the fetch starts from 940.
                val latest = pending ?: latestSeqs[accountId] ?: 0L
                // Start a little before the known position so nothing at the boundary is missed
                val since = maxOf(0L, latest - 50L)

                // With latest 1000 the fetch starts at since 950, and with latest 30 it starts at
                // since 0 because of maxOf.
                when (fetchChanges(accountId, since)) {
                    // DONE loops again only when trackSeq recorded a new gap during the fetch. The
                    // attempts check caps one call at five fetches.
                    SyncResult.DONE -> {
                        // A gap reported while fetching is retried a limited number of times
                        if (pendingSeqs.containsKey(accountId) && attempts < 5) continue
                        return
                    }
                    // Puts the start position back, lowered against any gap recorded during the
                    // fetch. If the fetch started at 900 and trackSeq stored 1200 meanwhile, 900
                    // is kept for the next catch-up.
                    SyncResult.FAILED -> {
                        val existing = pendingSeqs[accountId]
                        pendingSeqs[accountId] = minOf(existing ?: latest, latest)
                        return
                    }
                    // latestSeqs now holds the server's current position, so any older resume
                    // point no longer applies.
                    SyncResult.REBASELINED -> {
                        pendingSeqs.remove(accountId)
                        return
                    }
                }
            }
        } finally {
            // Runs on normal return, on exceptions and on cancellation, so a later gap can start a
            // new loop.
            inFlight.remove(accountId)
        }
    }

    /**
     * Each case deserialises into its own event type, checks the account and emits. Events that
     * carry sequence numbers then go through trackSeq. Unknown event names fall through the when
     * and do nothing.
     */
    internal fun handleEvent(eventName: String, message: String) {
        when (eventName) {
            "outbound.sent" -> {
                val event = json.fromJson(message, WaOutboundSentEvent::class.java)
                if (event.accountId in accountIds) {
                    emit(
                        OutboundSent(
                            accountId = event.accountId,
                            outboundId = event.outboundId,
                            messageWid = event.waMessageId,
                            sentByName = event.sentByName
                        )
                    )
                }
            }
            "outbound.failed" -> {
                val event = json.fromJson(message, WaOutboundFailedEvent::class.java)
                if (event.accountId in accountIds) {
                    // expired is true only when the status is exactly "EXPIRED".
                    emit(
                        OutboundFailed(
                            accountId = event.accountId,
                            expired = event.status == "EXPIRED",
                            outboundId = event.outboundId,
                            reason = event.reason
                        )
                    )
                }
            }
            "outbound.deleted" -> {
                val event = json.fromJson(message, WaOutboundDeletedEvent::class.java)
                if (event.accountId in accountIds) {
                    val outboundId = event.outboundId
                    // A deleted event without an outboundId emits nothing.
                    if (outboundId != null) {
                        emit(OutboundDeleted(event.accountId, outboundId))
                    }
                }
            }
            "message.received" -> {
                val event = json.fromJson(message, WaMessageEvent::class.java)
                // A missing chatId or message drops the event before trackSeq, so its sequence
                // numbers are not recorded.
                if (event.accountId in accountIds && event.chatId != null) {
                    val waMessage = event.message
                    if (waMessage != null) {
                        emit(
                            Message(
                                event.accountId,
                                event.chatId,
                                waMessage,
                                event.historical == true,
                                false
                            )
                        )
                        // Tracking runs after the emit, so a gap found here starts a catch-up that
                        // delivers the missing events after this one.
                        trackSeq(event.accountId, event.seq, event.prevSeq)
                    }
                }
            }
            "message.ack" -> {
                val event = json.fromJson(message, WaAckEvent::class.java)
                if (event.accountId in accountIds) {
                    emit(
                        MessageAck(
                            accountId = event.accountId,
                            messageWid = event.messageWid,
                            ack = event.ack,
                            deliveredAt = event.deliveredAt,
                            readAt = event.readAt
                        )
                    )
                    // Acks, edits, pins, reactions, revocations and removals all advance the same
                    // per-account position as received messages.
                    trackSeq(event.accountId, event.seq, event.prevSeq)
                }
            }
            "message.edited" -> {
                val event = json.fromJson(message, WaEditEvent::class.java)
                if (event.accountId in accountIds) {
                    emit(
                        MessageEdited(
                            accountId = event.accountId,
                            messageWid = event.messageWid,
                            body = event.body
                        )
                    )
                    trackSeq(event.accountId, event.seq, event.prevSeq)
                }
            }
            "message.pinned" -> {
                val event = json.fromJson(message, WaPinnedEvent::class.java)
                if (event.accountId in accountIds) {
                    emit(
                        Pinned(
                            accountId = event.accountId,
                            messageWid = event.messageWid,
                            pinned = event.pinned
                        )
                    )
                    trackSeq(event.accountId, event.seq, event.prevSeq)
                }
            }
            "message.reaction" -> {
                val event = json.fromJson(message, WaReactionEvent::class.java)
                if (event.accountId in accountIds) {
                    // A reaction event without a reactions list emits nothing, but its sequence
                    // numbers are still tracked below.
                    val reactions = event.reactions
                    if (reactions != null) {
                        emit(
                            Reaction(
                                accountId = event.accountId,
                                messageWid = event.messageWid,
                                reactions = reactions,
                                chatId = event.chatId,
                                senderJid = event.senderId,
                                emoji = event.emoji
                            )
                        )
                    }
                    trackSeq(event.accountId, event.seq, event.prevSeq)
                }
            }
            "message.revoked" -> {
                // Revoked and removed events share one payload type with a message id and sequence
                // numbers.
                val event = json.fromJson(message, WaWidEvent::class.java)
                if (event.accountId in accountIds) {
                    emit(Revoked(event.accountId, event.messageWid))
                    trackSeq(event.accountId, event.seq, event.prevSeq)
                }
            }
            "message.removed" -> {
                val event = json.fromJson(message, WaWidEvent::class.java)
                if (event.accountId in accountIds) {
                    emit(Removed(event.accountId, event.messageWid))
                    trackSeq(event.accountId, event.seq, event.prevSeq)
                }
            }
            "chat.updated" -> {
                val event = json.fromJson(message, WaChatUpdatedEvent::class.java)
                if (event.accountId in accountIds) {
                    // The key's presence matters even when its value is null (unassignment)
                    val hasAssignee = runCatching {
                        // Malformed JSON or a payload that is not an object counts as having no
                        // assignee, because runCatching falls back to false.
                        JsonParser.parseString(message).asJsonObject.has("assignedUserId")
                    }.getOrDefault(false)
                    // An update with unread, archived and assignee all absent emits nothing, and
                    // chat updates never go through trackSeq.
                    if (event.unread != null || event.archived != null || hasAssignee) {
                        emit(
                            ChatUpdated(
                                accountId = event.accountId,
                                chatId = event.chatId,
                                unread = event.unread,
                                archived = event.archived,
                                assignedUserIdPresent = hasAssignee,
                                assignedUserId = event.assignedUserId
                            )
                        )
                    }
                }
            }
            "chat.deleted" -> {
                val event = json.fromJson(message, WaChatDeletedEvent::class.java)
                if (event.accountId in accountIds) {
                    emit(ChatDeleted(event.accountId, event.chatId))
                }
            }
            "chats.synced" -> {
                // A finished chat sync only marks the list stale so it reloads. It does not pass a
                // position.
                val event = json.fromJson(message, WaChatsSyncedEvent::class.java)
                if (event.accountId in accountIds) {
                    emit(ListStale(event.accountId, false))
                }
            }
            "account.status" -> {
                val event = json.fromJson(message, WaStatusEvent::class.java)
                if (event.accountId in accountIds) {
                    emit(AccountStatus(event.accountId, event.status))
                    // Only the exact status "READY" launches the follow-up job, which receives
                    // this manager and the event.
                    if (event.status == "READY") {
                        scope.launch(block = ChatCoroutine(this, event))
                    }
                }
            }
            "group.updated" -> {
                val event = json.fromJson(message, WaGroupEvent::class.java)
                if (event.accountId in accountIds) {
                    // A group name change marks the chat list stale, apart from the settings patch
                    // emitted below.
                    if (event.name != null) {
                        emit(ListStale(event.accountId, false))
                    }
                    // Re-read the raw payload to tell absent fields from explicit nulls
                    val root = JsonParser.parseString(message) as? JsonObject
                    // Each patch separates "key absent" from "key present": "settings": null gives
                    // present true with null settings, while a missing key gives present false.
                    val settings = if (root != null) {
                        GroupSettingsPatch(
                            present = root.has("settings"),
                            settings = (root.get("settings") as? JsonObject)?.let { json.fromJson(it, WaGroupSettings::class.java) },
                            rightsPresent = root.has("rights"),
                            rights = (root.get("rights") as? JsonObject)?.let { json.fromJson(it, WaGroupRights::class.java) }
                        )
                    } else GroupSettingsPatch(false, null, false, null)
                    val description = if (root != null) {
                        // A missing key gives the default patch. A non-empty string is kept, and
                        // "" becomes present with null. A number, boolean, JSON null or object
                        // also becomes present with null, since JsonNull is not a JsonPrimitive.
                        when (val value = root.get("description")) {
                            null -> DescriptionPatch()
                            is JsonPrimitive -> {
                                if (value.isString) {
                                    DescriptionPatch(true, value.asString.takeIf { it.isNotEmpty() })
                                } else {
                                    DescriptionPatch(true, null)
                                }
                            }
                            else -> DescriptionPatch(true, null)
                        }
                    } else DescriptionPatch()
                    emit(
                        GroupUpdated(
                            accountId = event.accountId,
                            chatId = event.chatId,
                            waChatId = event.waChatId,
                            settings = settings,
                            description = description
                        )
                    )
                }
            }
            "account.qr" -> {
                val event = json.fromJson(message, WaQrEvent::class.java)
                if (event.accountId in accountIds) {
                    emit(AccountQr(event.accountId, event.qr))
                }
            }
            "chat.typing" -> {
                val event = json.fromJson(message, WaTypingEvent::class.java)
                if (event.accountId in accountIds) {
                    // A missing participant becomes "", so chat-level typing uses one consistent
                    // key.
                    val participant = event.participant ?: ""
                    val key = Triple(event.accountId, event.chatId, participant)
                    // Cancels the previous job for this participant before the state changes, so
                    // an older job cannot act on newer state.
                    typingJobs.remove(key)?.cancel()
                    updateTyping(event.accountId, event.chatId, participant, event.state)
                    // A null or "paused" state leaves no job behind. Any other state stores the
                    // new job under the key so the next event for this participant can cancel it.
                    if (event.state != null && event.state != "paused") {
                        typingJobs[key] = scope.launch(block = SuspendBlock(this, key, event, participant))
                    }
                }
            }
        }
    }

    /**
     * tryEmit never suspends. If a slow collector has filled all 512 buffer slots, it returns
     * false and the event is lost.
     */
    internal fun emit(event: AccountEvent) {
        eventChannel.tryEmit(event)
    }

    /**
     * Clears the flag first, then the socket and its subscriptions, then all per-account
     * positions. clearTyping comes last so screens receive a null typing state for each chat.
     * inFlight is left alone because each running loop removes itself.
     */
    internal fun reset() {
        active = false
        socket.disconnect(true)
        val subs = socket.subscriptions
        // Locked on the set itself, the same lock updateAccounts uses for its changes.
        synchronized(subs) { subs.clear() }
        connectedState.value = false
        accountIds = emptySet()
        latestSeqs.clear()
        pendingSeqs.clear()
        gapAccounts.clear()
        clearTyping()
    }

    /**
     * Example: with latest 100, an event with prevSeq 105 and nextSeq 106 stores pending 100,
     * launches a catch-up and raises latest to 106. The catch-up then starts from 100, at since
     * 50.
     */
    internal fun trackSeq(accountId: String, nextSeq: Long?, prevSeq: Long?) {
        val latest = latestSeqs[accountId]
        if (prevSeq != null && latest != null && prevSeq > latest) {
            // Events were skipped: remember where to resume and catch up
            val existing = pendingSeqs[accountId]
            pendingSeqs[accountId] = minOf(existing ?: latest, latest)
            scope.launch { catchUpAccount(accountId) }
        } else if (prevSeq == null && latest != null && nextSeq != null && gapAccounts.add(accountId)) {
            scope.launch { catchUpAccount(accountId) }
        }

        // An older event arriving late never lowers the stored position.
        if (nextSeq != null && (latest == null || nextSeq > latest)) {
            latestSeqs[accountId] = nextSeq
        }
    }

    /**
     * Does nothing while inactive. Otherwise it drops the socket without the flag reset passes,
     * and updateConnection then reconnects if ready or clears typing if not.
     */
    internal fun stop() {
        if (!active) return
        socket.disconnect(false)
        connectedState.value = false
        updateConnection()
    }

    /**
     * Pages through changes in chunks of 200. Every message and tombstone is emitted, and
     * latestSeqs is raised page by page, so a later failure keeps the progress already made.
     */
    private suspend fun fetchChanges(accountId: String, since: Long): SyncResult {
        val initialResult = Utils.executeRequest(
            MessageLoadLambda(api, accountId, since, 200),
            interruptible = true
        )

        var result: Result<*> = initialResult
        var pageCount = 0
        var changed = false

        while (true) {
            // A failed request, or a result that is not a ChangesPage, ends the fetch as FAILED on
            // any page, not only the first.
            val page = (result as? Success<*>)?.value as? ChangesPage ?: return SyncResult.FAILED
            // If the account was unsubscribed during a request, the fetch stops quietly and its
            // page is not emitted.
            if (accountId !in accountIds) return SyncResult.DONE

            val messages = page.messages ?: emptyList()
            for (message in messages) {
                // Messages without a chatId are skipped. Fetched messages pass true as the last
                // flag, where live events pass false.
                val chatId = message.chatId ?: continue
                emit(Message(accountId, chatId, message, false, true))
            }

            val tombstones = page.tombstones ?: emptyList()
            for (tombstone in tombstones) {
                emit(Removed(accountId, tombstone.waMessageId))
            }

            // ListStale at the end goes out only if at least one page had messages or tombstones.
            if (!page.messages.isNullOrEmpty() || !page.tombstones.isNullOrEmpty()) {
                changed = true
            }

            val nextSeq = page.nextSeq
            // The position only rises here, the same rule trackSeq follows.
            if (nextSeq > (latestSeqs[accountId] ?: 0L)) {
                latestSeqs[accountId] = nextSeq
            }

            pageCount++
            if (!page.hasMore) break

            // Too far behind: jump to the current position and let the list reload
            if (pageCount >= 20) {
                // If this request fails, latestSeqs keeps the last page's nextSeq, but the list is
                // still marked stale and Rebaselined is still emitted.
                result = Utils.executeRequest(
                    MessageLoadLambda(api, accountId, null, 1),
                    interruptible = true
                )
                (result as? Success<*>)?.let {
                    latestSeqs[accountId] = (it.value as ChangesPage).nextSeq
                }
                emit(ListStale(accountId, false))
                emit(Rebaselined(accountId))
                return SyncResult.REBASELINED
            }

            // The next page starts at the nextSeq the previous page returned.
            result = Utils.executeRequest(
                MessageLoadLambda(api, accountId, nextSeq, 200),
                interruptible = true
            )
        }

        if (changed) {
            emit(ListStale(accountId, false))
        }
        return SyncResult.DONE
    }

    /**
     * Assigns the new set before subscribing or unsubscribing, so handlers and running catch-ups
     * use the new set from this point.
     */
    internal fun updateAccounts(subscriptions: Set<String>) {
        val removed = accountIds - subscriptions
        val added = subscriptions - accountIds
        accountIds = subscriptions

        for (accountId in removed) {
            // Sends unsubscribe only if the account was in the socket's set and the socket is
            // online. Offline, only the set changes.
            val unsubscribed = synchronized(socket.subscriptions) { socket.subscriptions.remove(accountId) }
            if (unsubscribed && socket.online) {
                val socketIo = socket.socket
                socketIo?.emit("unsubscribe", JSONObject().put("accountId", accountId))
            }
            // Pending positions are dropped but latestSeqs is kept, so if the account is added
            // again it catches up from its old position.
            pendingSeqs.remove(accountId)
        }

        for (accountId in added) {
            val subscribed = synchronized(socket.subscriptions) { socket.subscriptions.add(accountId) }
            if (subscribed && socket.online) {
                val socketIo = socket.socket
                socketIo?.emit("subscribe", JSONObject().put("accountId", accountId))
            }
            // With a known position the account catches up. Without one, it only learns the
            // current position, since there is nothing to catch up from.
            if (accountId in latestSeqs) {
                scope.launch { catchUpAccount(accountId) }
            } else {
                scope.launch { loadLatestSeq(accountId) }
            }
        }
    }

    /**
     * Removing the participant first leaves at most one entry per participant. The emitted state
     * is the last value in states, or null when nobody is typing. For example, with A typing and B
     * paused, only A's state is reported.
     */
    internal fun updateTyping(accountId: String, chatId: String, participant: String, state: String?) {
        val key = accountId to chatId
        val current = typingByChat.getOrPut(key) { TypingState() }
        current.states.remove(participant)
        if (state != null && state != "paused") {
            current.states[participant] = state
        }

        val latest = current.states.values.lastOrNull()
        // Chats with no active participant are dropped, so clearTyping emits only for chats that
        // still show typing.
        if (current.states.isEmpty()) {
            typingByChat.remove(key)
        }
        emit(Typing(accountId, chatId, latest))
    }

    /**
     * Cancels the pending jobs before clearing state so none of them runs afterwards. Then it
     * emits a null typing state for every chat still listed.
     */
    internal fun clearTyping() {
        val jobs = typingJobs
        for (job in jobs.values) job.cancel()
        jobs.clear()

        val states = typingByChat
        for ((identity, _) in states) {
            emit(Typing(identity.first, identity.second, null))
        }
        states.clear()
    }

    // Called by ForegroundObserver (Java) under this name.
    @JvmName("updateConnection")
    internal fun updateConnection() {
        // The connector job runs only when both flags are set. Otherwise the socket is dropped,
        // connectedFlow shows false and typing indicators are cleared.
        if (active && ready) {
            scope.launch(block = SocketConnector(this))
        } else {
            socket.disconnect(false)
            connectedState.value = false
            clearTyping()
        }
    }

    /**
     * Drops the socket and, while active and ready, connects again. This is what [stop] does; the
     * login view model calls it under this name after a sign-in for the same user.
     */
    internal fun restart() = stop()

    /**
     * Catches [accountId] up from its known position; the work of PendingAction kind 0, which a
     * reconnect runs for every subscribed account.
     */
    internal suspend fun process(accountId: String) = catchUpAccount(accountId)

    /** Learns [accountId]'s current position only; the work of PendingAction kind 1. */
    internal suspend fun finish(accountId: String) = loadLatestSeq(accountId)

    /**
     * Brings [accountId] up to date after its status turned READY, the way a new subscription
     * does: catch up from a known position, else learn the current one.
     */
    internal suspend fun syncAccount(accountId: String) {
        if (accountId in latestSeqs) catchUpAccount(accountId) else loadLatestSeq(accountId)
    }
}
