package app.inbox

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.chat2.DateFormats
import app.ui.binding.ItemConversationBinding
import com.peltato.console.R
import com.peltato.console.model.response.WaAccount
import com.peltato.console.model.ui.Conversation
import com.peltato.console.model.ui.MessageSearchHit
import com.peltato.console.model.ui.SearchScope
import com.peltato.console.presentation.inbox.InboxFragment
import java.time.Instant
import kotlin.coroutines.Continuation

/*
 * The inbox search's results page: the search rows SearchRowsContinuation builds, the
 * adapter that shows them on the screen's second list (rvSearch), and the step that switches
 * between the two lists (FragmentCallbacks case 2).
 */

/** The "no messages found" row under the messages section. */
object NoMessagesRow : InboxItem()

/** How the search rows show their chats (the inbox rows' [RowDecor]) and the accounts they name. */
class ListState(@JvmField val decor: RowDecor, @JvmField val accountList: List<WaAccount>)

/**
 * The search results list: section headers, matching chats (shown and tapped like the inbox rows)
 * and message hits (the chat's name, the message and its time; a tap runs [onMessageClick]).
 * SearchRowsContinuation sets [items], [accounts] and [query] and refreshes it.
 */
class SearchResultsAdapter(
    private val onChatClick: (Conversation) -> Unit,
    private val onChatLongClick: (Conversation) -> Unit,
    @JvmField val onMessageClick: (MessageSearchHit) -> Any?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField var items: List<*> = emptyList<Any>()
    @JvmField var accounts: ListState? = null
    @JvmField var query: String = ""

    private class Holder(view: View, val row: ItemConversationBinding?) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is SectionHeader -> 0
        is ChatRow -> 1
        is HitItem -> 2
        else -> 3
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == 1 || viewType == 2) {
            val row = ItemConversationBinding.inflate(inflater, parent, false)
            return Holder(row.root, row)
        }
        val text = inflater.inflate(R.layout.item_section_header, parent, false)
        return Holder(text, null)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = (holder as Holder).row
        when (val item = items[position]) {
            is SectionHeader -> (holder.itemView as TextView).setText(item.title)
            is ChatRow -> ConversationRowBinder.bindRow(
                row, item.conversation, accounts?.decor ?: RowDecor { c: Conversation -> c.displayTitle },
                { onChatClick(it); Unit }, { onChatLongClick(it); Unit }
            )
            is HitItem -> bindHit(row!!, item.hit)
            else -> (holder.itemView as TextView).setText(R.string.search_no_messages)
        }
    }

    private fun bindHit(row: ItemConversationBinding, hit: MessageSearchHit) {
        val message = hit.message
        val title = hit.chatName ?: message.fromName ?: hit.chatId
        row.name.text = title
        row.initials.text = title.take(1).uppercase()
        row.preview.text = message.body
        row.time.text = DateFormats.formatTime(Instant.ofEpochMilli(message.tsMs))
        row.unreadCount.isVisible = false
        row.statusIcon.isVisible = false
        row.assignee.isVisible = false
        row.accountBadge.isVisible = false
        row.root.setOnClickListener { onMessageClick(hit) }
        row.root.setOnLongClickListener(null)
    }
}

/**
 * Switches the inbox between its lists as the search text and scope change: a search that looks
 * at messages (everything or messages, two characters and more) shows the results page in place of
 * the chat list; the spinner in the search field turns while a search runs.
 */
class SearchUiUpdater(
    private val fragment: InboxFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (String, SearchScope, Boolean) -> Unit {
    override suspend fun invoke(term: String, scope: SearchScope, loading: Boolean) {
        val views = fragment.accountChips?.views ?: return
        val results = InboxViewModel.isSearchable(term, scope)
        views.rvSearch.isVisible = results
        views.swipeRefresh.isVisible = !results
        views.progressSearch.isVisible = loading
    }
}
