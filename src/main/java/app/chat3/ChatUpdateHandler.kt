/*
 * Collects flow values for a ChatViewModel and sends each one to one of two handlers, chosen by
 * functionIndex. One handler takes realtime updates and patches the owner's message list, typing
 * map, account, group and deletion state. The other takes message lists and starts or cancels
 * per-message delivery-check jobs. Both write straight into the owner's shared state holders and
 * launch in its viewModelScope. Equality and hash follow a function reference that names the owner
 * and the chosen method.
 */
package app.chat3

import androidx.lifecycle.viewModelScope
import app.chat2.MessageTransform
import app.common.GroupChatState
import app.chat.realtime.AccountQr
import app.chat.realtime.AccountStatus
import app.chat.realtime.ChatDeleted
import app.chat.realtime.ChatUpdated
import app.chat.realtime.Rebaselined
import app.chat.realtime.GroupUpdated
import app.chat.realtime.ListStale
import app.chat.realtime.Message
import app.chat.realtime.MessageEdited
import app.chat.realtime.MessageAck
import app.chat.realtime.OutboundDeleted
import app.chat.realtime.OutboundFailed
import app.chat.realtime.OutboundSent
import app.chat.realtime.Pinned
import app.chat.realtime.Reaction
import com.peltato.console.data.realtime.RealtimeUpdate
import app.chat.realtime.Removed
import app.chat.realtime.Revoked
import app.chat.realtime.Typing
import com.peltato.console.model.ui.ChatMessage
import com.peltato.console.model.ui.MessageStatus
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlin.jvm.internal.AdaptedFunctionReference
import kotlin.jvm.internal.FunctionAdapter

class ChatUpdateHandler(
    private val owner: ChatViewModel,
    /** 0 adapts onRealtime, any other value adapts scheduleDeliveryChecks */
    private val functionIndex: Int,
) : FlowCollector<Any?>, FunctionAdapter {
    /**
     * The value is cast without a check, so a value of the wrong type for the chosen index throws
     * ClassCastException.
     */
    override suspend fun emit(value: Any?) {

        when (functionIndex) {
            0 -> {
                this.handleRealtime(value as RealtimeUpdate)
            }

            else -> {
                this.scheduleDeliveryChecks(value as List<ChatMessage>)
            }
        }
    }

    /**
     * This names the owner method that this collector stands for, and equals and hashCode depend
     * only on this value.
     */
    override fun getFunctionDelegate(): Function<*> = when (functionIndex) {
        0 -> {
            AdaptedFunctionReference(2, owner, ChatViewModel::class.java, "onRealtime", "onRealtime(Lcom/peltato/console/data/realtime/RealtimeUpdate;)V", 4)
        }

        else -> {
            AdaptedFunctionReference(2, owner, ChatViewModel::class.java, "scheduleDeliveryChecks", "scheduleDeliveryChecks(Ljava/util/List;)V", 4)
        }
    }

    /**
     * Any collector that is also a FunctionAdapter is compared by its delegate, so a different
     * adapter class naming the same owner method can compare equal.
     */
    override fun equals(other: Any?): Boolean = when {
        other !is FlowCollector<*> || other !is FunctionAdapter -> false
        else -> getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    /**
     * Most branches first check that the event belongs to this conversation, either through a
     * selected chat id or an account among the conversation's copies, and return silently
     * otherwise.
     */
    private fun handleRealtime(event: RealtimeUpdate) {
        val viewModel = owner
        val state = viewModel.accountState
        val state2 = viewModel.chatDetailsState
        val state3 = viewModel.messagesState
        val tempIdMap = viewModel.tempIdMap

        when (event) {
            is Message -> {
                // Only a message for a selected chat id with a non-null payload goes on; anything
                // else returns.
                val t = event.takeIf {
                    it.chatId in viewModel.selectedIds
                }?.message?.let {
                    ChatMessage.from(it)
                } ?: return
                // Handling stops when mergeMessages returns true or when the message is not a
                // countable inbound one; the second argument is true only for live, non-historical
                // messages.
                if (listOf(t).let {
                        viewModel.mergeMessages(it, !event.historical) || !t.isCountableInbound()
                    }) return
                // A live message clears its account's typing entry, and the shown state then
                // becomes the only remaining value, or null; for example, two entries of typing
                // and typing give null.
                if (!event.historical) {
                    tempIdMap.remove(event.accountId)
                    // a "recording" state wins over any other typing state
                    state2.value = tempIdMap.values.firstOrNull { it == "recording" } ?: tempIdMap.values.singleOrNull()
                }
                // For a visible chat, the current mark-read job is cancelled and replaced with a
                // new markAsRead launch, so a burst of messages leaves one read request running.
                if (event.chatId in viewModel.chatPresence.visibleChatIds) viewModel.markReadJob?.cancel(null).also {
                    viewModel.markReadJob = viewModel.viewModelScope.launch { viewModel.markAsRead() }
                }
            }

            is MessageAck -> viewModel.updateMessage(event.contactId, MessageEventPatch(event, 1))

            is Pinned -> viewModel.updateMessage(event.wid, MessageEventPatch(event, 2))

            is Removed -> {
                // Every message with this waMessageId is dropped, duplicates included.
                state3.value = state3.value.filter { it.waMessageId != event.wid }
            }

            is Revoked -> viewModel.updateMessage(event.wid, MessageTransform(15))

            is Reaction -> viewModel.updateMessage(event.wid, MessageEventPatch(event, 3))

            is MessageEdited -> viewModel.updateMessage(event.contactId, MessageEventPatch(event, 0))

            is OutboundSent -> {
                // Sends from accounts that are not among the conversation's copies are ignored,
                // and so are all sends when copies is null.
                if (viewModel.getConversation().copies?.any { it.accountId == event.accountId } != true) return
                val n = event.sentByName
                // A null or blank message id leaves the list unchanged.
                val id = event.waMessageId ?: return
                if (id.isBlank()) return
                val list = state3.value.toMutableList()
                // i is the pending outbound entry, and j is an entry that already carries the real
                // id, such as one added earlier by a Message event.
                val i = list.indexOfFirst { it.outboundId == event.outboundId }
                if (i < 0) return
                val j = list.indexOfFirst { it.waMessageId == id }
                val cur = list[i]
                // When no separate entry has the id, the outbound entry takes it and moves from
                // PENDING to SENT, and it keeps its sender name if the event has none.
                if (j < 0 || j == i) {
                    list[i] = cur.copy(waMessageId = event.waMessageId, status = if (cur.status == MessageStatus.PENDING) MessageStatus.SENT else cur.status, sentByName = n ?: cur.sentByName)
                } else {
                    // the real message already arrived: merge the outbound copy into it
                    val o = list[j]
                    // The arrived message keeps its own sender name and tmpId where they are set,
                    // and it gains the outbound id.
                    list[j] = o.copy(
                        status = if (o.status == MessageStatus.PENDING) MessageStatus.SENT else o.status,
                        sentByName = o.sentByName ?: cur.sentByName ?: n,
                        tmpId = o.tmpId ?: cur.tmpId,
                        outboundId = event.outboundId
                    )
                    // j was already written, so removing i afterwards cannot overwrite the merged
                    // entry.
                    list.removeAt(i)
                }
                // The list is sorted again because the updated or merged entry may now sort
                // differently.
                state3.value = list.sortedWith(ChatMessage.ORDER)
            }

            is Typing -> {
                // Typing counts when the chat is selected, or when it is this conversation's chat
                // and the account is the conversation's own or one of its copies.
                if (
                    if (event.chatId !in viewModel.selectedIds) {
                        if (event.chatId == viewModel.getConversation().waChatId) (event.accountId == viewModel.getConversation().accountId) || viewModel.getConversation().copies?.any { it.accountId == event.accountId } == true else false
                    } else true
                ) {
                    // A null state removes the account's entry instead of storing it.
                    event.state?.let { tempIdMap[event.accountId] = it } ?: tempIdMap.remove(event.accountId)
                    state2.value = tempIdMap.values.firstOrNull { it == "recording" } ?: tempIdMap.values.singleOrNull()
                }
            }

            is AccountStatus -> state.value?.takeIf { it.id == event.accountId }?.also { state.value = it.copy(status = event.status) }

            is ChatDeleted -> {
                // Since && binds tighter than ||, a selected chat flags deletion only when at most
                // one chat is selected, while the open conversation's own id always does.
                if (event.chatId == viewModel.getConversation().id || event.chatId in viewModel.selectedIds && viewModel.selectedIds.size <= 1) viewModel.chatDeleted.value = true
            }

            is ChatUpdated -> {
                // Only group conversations react, and the update must match by WhatsApp chat id or
                // chat id and come from the conversation's own account.
                if (viewModel.getConversation().isGroup()) {
                    val (a, s) = event.accountId to event.settings
                    val (c, u) = s.let { it.assigneeSent to it.unread }
                    if ((event.whatsappChatId == viewModel.getConversation().waChatId || event.chatId == viewModel.getConversation().id) && a == viewModel.getConversation().accountId) {
                        // Each flag says whether its field was sent, and a field that was not sent
                        // keeps its current value; for example, u true and c false update only the
                        // unread value.
                        if (u || c) {
                            val current = viewModel.groupState.value
                            viewModel.groupState.value = GroupChatState(
                                if (u) s.unreadValue else current?.unreadValue,
                                if (c) s.assignee else current?.assignee
                            )
                        }
                        // Messages are reloaded for every matching update, even when neither flag
                        // is set.
                        viewModel.viewModelScope.launch { viewModel.loadMessages(true) }
                    }
                }
            }

            is GroupUpdated, is ListStale, is AccountQr -> Unit

            is Rebaselined -> {
                // Only messages for which isTemp() holds are kept, and loadMessages(false) is then
                // called directly rather than launched.
                if (viewModel.getConversation().copies?.any { it.accountId == event.accountId } != true) return
                state3.value = state3.value.filter { it.isTemp() }
                viewModel.loadMessages(false)
            }

            is OutboundFailed -> {
                if (viewModel.getConversation().copies?.any { it.accountId == event.accountId } != true) return
                val messages = state3.value
                val index = messages.indexOfFirst { it.outboundId == event.outboundId }
                // An entry that already has a message id is not marked FAILED.
                if (index >= 0 && messages[index].waMessageId == null) {
                    state3.value = messages.toMutableList().also {
                        it[index] = it[index].copy(status = MessageStatus.FAILED, reason = event.reason, expired = event.expired)
                    }
                }
            }

            is OutboundDeleted -> {
                if (viewModel.getConversation().copies?.any { it.accountId == event.accountId } != true) return
                // The outbound entry is removed unless it already has a message id.
                state3.value = state3.value.filter { it.outboundId != event.outboundId || it.waMessageId != null }
            }
        }
    }

    /**
     * Delivery-check jobs are kept in reactionsById, keyed by message id, with at most one job per
     * id; ids that drop out of the set get their jobs cancelled.
     */
    private fun scheduleDeliveryChecks(list: List<ChatMessage>) {
        val state = owner.reactionsById
        val time = System.currentTimeMillis()
        // Every entry shares one timestamp, so the sort keeps list order and take keeps the first
        // MAX_DELIVERY_CHECKS messages; with duplicate ids, associate keeps the last one.
        val map = list.asSequence()
            .filter { owner.needsDeliveryCheck(it) }
            .map { it to time }
            .sortedBy { it.second }
            .take(ChatViewModel.MAX_DELIVERY_CHECKS)
            .associate { (chatMessage, time) ->
                chatMessage.waMessageId!! to time
            }

        // cancel checks for messages that no longer need one
        (state.keys - map.keys).forEach {
            state.remove(it)?.cancel(null)
        }
        for ((str, checkAt) in map) {
            // A running job is left alone, so a repeated list neither restarts a check nor moves
            // its time.
            if (!state.containsKey(str)) {
                state[str] = owner.viewModelScope.launch {
                    owner.checkDelivery(str, checkAt)
                }
            }
        }
    }
}
