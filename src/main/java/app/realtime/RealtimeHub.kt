package app.realtime

import app.chat.realtime.ChatSyncManager
import app.chat.realtime.ChatUpdated
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

/** The realtime connection (Socket.IO) as the inbox uses it: the chat sync manager. */
typealias RealtimeHub = ChatSyncManager

/** The `chat.updated` events of the subscribed accounts. */
val ChatSyncManager.chatUpdates: Flow<ChatUpdated>
    get() = eventFlow.filterIsInstance<ChatUpdated>()

/** Follows exactly [accountIds] (subscribe / unsubscribe as the set changes). */
fun ChatSyncManager.watchAccounts(accountIds: Set<String>) = updateAccounts(accountIds)

/** The chats open on screen now; their new messages are read at once. */
val ChatSyncManager.openChatIds: Set<String>
    get() = activeChatIds
