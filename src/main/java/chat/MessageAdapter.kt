package chat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.chat3.KeyedItem
import app.chat3.MessageItem
import app.chat3.PlaybackState
import com.peltato.console.R
import com.peltato.console.model.ui.ChatMessage
import common.RowRenderer

/**
 * The chat screen's message list. Rows are [KeyedItem]s (one [MessageItem] per message); the
 * first bind near the top asks for older messages. [renderer] draws each message row.
 */
class MessageAdapter(
    val isGroup: Boolean,
    loadOlder: () -> Unit,
    openMedia: (ChatMessage) -> Unit,
    openDocument: (ChatMessage) -> Unit,
    openLocation: (ChatMessage) -> Unit,
    scrollTo: (String) -> Unit,
    toggleAudio: (ChatMessage) -> Unit,
    showMenu: (ChatMessage) -> Unit,
    react: (ChatMessage, String) -> Unit,
    retrySend: (ChatMessage) -> Unit,
    confirmDeleteSend: (ChatMessage) -> Unit,
    canDeleteSend: (ChatMessage) -> Boolean,
    onMediaTokenRefused: () -> Unit,
) : adapters.MessageAdapter(DIFF) {

    val callbacks = MessageCallbacks(
        loadOlder, openMedia, openDocument, openLocation, scrollTo, toggleAudio, showMenu, react,
        retrySend, confirmDeleteSend, canDeleteSend, onMediaTokenRefused,
    )

    /** The voice note playing, if any, and its progress. */
    var audioState: PlaybackState? = null
        set(value) {
            val before = field?.messageId
            field = value
            notifyMessageChanged(before)
            if (value?.messageId != before) notifyMessageChanged(value?.messageId)
        }

    /** Group member names by number, for mentions. */
    var mentionNames: Map<String, String> = emptyMap()
        set(value) {
            field = value
            renderer = RowRenderer(isGroup, value, ownWid, callbacks, mediaToken)
            notifyItemRangeChanged(0, itemCount)
        }

    /** Whether the composer may send; failed rows then offer a retry. */
    var sendEnabled = true

    /** The WhatsApp id of the chat's own account. */
    var ownWid: String? = null

    /** The media access token for media rows. */
    var mediaToken: String? = null

    /** The server's "nobody received" notices by WhatsApp message id; read as each row binds. */
    var undelivered: kotlinx.coroutines.flow.StateFlow<Map<String, app.chat2.DeliveryNotice>>? = null

    lateinit var renderer: RowRenderer

    private var flashKey: String? = null

    /** Briefly highlights the row at [index] (a message scrolled to). */
    fun flash(index: Int) {
        val item = getItem(index) ?: return
        flashKey = item.key
        notifyItemChanged(index)
    }

    private fun notifyMessageChanged(messageId: String?) {
        messageId ?: return
        val index = currentList.indexOfFirst { it is MessageItem && it.message.id == messageId }
        if (index >= 0) notifyItemChanged(index)
    }

    override fun getItemViewType(position: Int): Int = if (getItem(position) is MessageItem) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 1) {
            // Day headers, the unread divider and the start-of-history row: one centred line.
            val label = android.widget.TextView(parent.context)
            label.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            label.gravity = android.view.Gravity.CENTER
            label.textSize = 12f
            val padding = (6 * parent.resources.displayMetrics.density).toInt()
            label.setPadding(padding, padding, padding, padding)
            return object : RecyclerView.ViewHolder(label) {}
        }
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_chat_message, parent, false)
        return object : RecyclerView.ViewHolder(view) {}
    }

    /** The text of a row that is not a message: its day, the unread count, or the start of the history. */
    private fun headerText(context: android.content.Context, item: KeyedItem): String = when (item) {
        is app.chat3.DateHeaderItem -> {
            val today = java.time.LocalDate.now()
            when (item.date) {
                today -> context.getString(R.string.today)
                today.minusDays(1) -> context.getString(R.string.yesterday)
                else -> java.time.format.DateTimeFormatter.ofLocalizedDate(java.time.format.FormatStyle.MEDIUM).format(item.date)
            }
        }
        is app.chat3.UnreadDividerItem -> context.resources.getQuantityString(R.plurals.n_unread, item.count, item.count)
        is app.chat3.HistoryHeaderItem -> context.getString(R.string.chat_history_start)
        else -> ""
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        val row = holder.itemView
        if (position == 0) callbacks.loadOlder()
        if (item !is MessageItem) {
            (row as android.widget.TextView).text = headerText(row.context, item)
            return
        }
        row.visibility = View.VISIBLE
        renderer.render(row, item, sendEnabled, undelivered?.value?.get(item.message.waMessageId))
        if (flashKey == item.key) {
            flashKey = null
            row.alpha = 0.4f
            row.animate().alpha(1f).setDuration(600L).start()
        }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<KeyedItem>() {
            override fun areItemsTheSame(oldItem: KeyedItem, newItem: KeyedItem) = oldItem.key == newItem.key

            override fun areContentsTheSame(oldItem: KeyedItem, newItem: KeyedItem) = oldItem == newItem
        }
    }
}
