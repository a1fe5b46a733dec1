package app.inbox

import app.chat.realtime.AccountEvent
import app.chat.realtime.ChatSyncManager
import app.chat.realtime.ListStale
import app.chat.realtime.Message
import app.coroutines.NotificationController
import com.peltato.console.model.response.WaMessage
import com.peltato.console.model.ui.Conversation
import com.peltato.console.model.ui.LastMessage
import java.time.Instant
import kotlinx.coroutines.flow.FlowCollector

/**
 * The inbox's part of the realtime feed (the collector InboxLoadCoroutine's kind 1 names): a live
 * message updates its chat's row (preview, time, unread count) and moves it up, and posts the
 * message's notification unless the chat is open on screen or muted; a message for a chat the list
 * does not hold yet, and a list a catch-up found stale, load the list again. Messages a catch-up
 * replays come with that stale notice, so they are not counted one by one.
 */
class InboxUpdateAdapter(
    private val viewModel: InboxViewModel,
    private val notifier: NotificationController,
    private val hub: ChatSyncManager,
) : FlowCollector<AccountEvent> {

    override suspend fun emit(value: AccountEvent) {
        when (value) {
            is Message -> if (!value.replayed) onMessage(value)
            is ListStale -> viewModel.reload()
            else -> Unit
        }
    }

    private fun onMessage(event: Message) {
        val message = event.message
        val row = viewModel.conversationsState.value.firstOrNull { conversation ->
            conversation.id == event.chatId || conversation.copies.any { it.chatId == event.chatId }
        }
        if (row == null) {
            viewModel.reload()
            return
        }
        // The same message again (a second copy of the chat) changes nothing.
        if (message.waMessageId != null && row.lastMessage?.waMessageId == message.waMessageId) return
        val counts = message.fromMe != true && !event.historical && event.chatId !in hub.activeChatIds
        val copyUnread = row.copies.firstOrNull { it.chatId == event.chatId }?.unread ?: row.unread
        viewModel.applyChatUpdates(row.id, true) { current ->
            val updated = current.withChatUpdate(
                event.chatId,
                if (counts) copyUnread + 1 else null,
                null,
                null,
                false,
                false,
            ) ?: current
            updated.copy(lastMessage = message.toPreview(), lastMessageAt = message.timestamp ?: Instant.now().toString())
        }
        if (counts) {
            viewModel.refreshCounts()
            if (!row.isMutedNow()) notifier.notifyMessage(row, event.accountId, message)
        }
    }

    private fun WaMessage.toPreview(): LastMessage =
        LastMessage(
            body = body,
            type = type,
            fromMe = fromMe == true,
            hasMedia = hasMedia == true,
            revoked = revoked == true,
            fromName = fromName,
            fromWaId = fromWaId,
            ack = ack,
            waMessageId = waMessageId,
        )
}
