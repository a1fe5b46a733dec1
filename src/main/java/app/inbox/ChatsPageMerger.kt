/*
 * Merges a fetched chats page into the view model's conversation list and advances paging. Each
 * incoming item is first combined with the existing entry of the same id through mergeUnreadCount.
 * When mergeUnread is set, a locally newer last message then overrides the server's. The list is
 * then replaced, nextCursor becomes the pending search key and the searching flag is cleared.
 */
package app.inbox

import app.chat2.toInstant
import com.peltato.console.model.response.ChatsPage
import com.peltato.console.model.ui.Conversation
import kotlin.math.max

internal class ChatsPageMerger(
    private val viewModel: InboxViewModel,
    private val mergeUnread: Boolean,
) : (ChatsPage) -> Unit {
    override fun invoke(value: ChatsPage) {
        val conversationsState = viewModel.conversationsState
        val existing = conversationsState.value.associateBy { it.id }
        val updated = value.items.orEmpty().map { viewModel.mergeUnreadCount(it, existing[it.id]) }
        val finalList =
            if (mergeUnread) {
                // Built from the same, not yet replaced state as existing, so both maps describe
                // the list as it was before this page.
                val local = conversationsState.value.associateBy { it.id }
                updated.map { conversation ->
                    val localConversation = local[conversation.id]
                    // Keep the locally newer last message when the server page is behind
                    if (
                        localConversation != null &&
                            (localConversation.lastMessageAt.toInstant()?.toEpochMilli() ?: 0L) >
                            (conversation.lastMessageAt.toInstant()?.toEpochMilli() ?: 0L)
                    ) {
                        // Example: local lastMessageAt at 1000 ms and server at 900 ms keeps the
                        // local message and time, with unread as the larger count; an unparseable
                        // time counts as 0.
                        conversation.copy(
                            lastMessage = localConversation.lastMessage,
                            lastMessageAt = localConversation.lastMessageAt,
                            unread = max(conversation.unread, localConversation.unread),
                        )
                    } else {
                        conversation
                    }
                }
            } else {
                updated
            }
        // The list is rebuilt only from the page items, so conversations missing from the page are
        // dropped and a null items list empties it.
        conversationsState.value = finalList
        viewModel.pendingSearchKey = value.nextCursor
        viewModel.searchingState.value = false
    }
}
