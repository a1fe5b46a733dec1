package common

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.chat2.DeliveryNotice
import app.chat3.MessageItem
import app.chat3.awaitsDelivery
import chat.MessageCallbacks
import com.peltato.console.R
import com.peltato.console.model.ui.ChatMessage
import com.peltato.console.model.ui.MessageKind
import com.peltato.console.model.ui.MessageStatus
import java.text.DateFormat
import java.util.Date

/**
 * Fills one chat row: in groups the sender of others' messages, the quoted message, the body
 * with "@number" mentions shown by name ([mentionNames]) or a deleted message's notice, the time,
 * an own message's status and the reason of its "nobody received" [DeliveryNotice].
 * Own messages ([ownWid] or fromMe) sit at the end. Taps go to [callbacks].
 */
class RowRenderer(
    val isGroup: Boolean,
    val mentionNames: Map<String, String>,
    val ownWid: String?,
    val callbacks: MessageCallbacks,
    val mediaToken: String?,
) {
    fun render(row: View, item: MessageItem, sendEnabled: Boolean, notice: DeliveryNotice?) {
        val message = item.message
        val own = message.fromMe || ownWid != null && message.fromWaId == ownWid
        (row as? LinearLayout)?.gravity = if (own) Gravity.END else Gravity.START
        val sender = row.findViewById<TextView>(R.id.tvSender)
        val showSender = isGroup && !own && !item.joinsPrevious
        sender.visibility = if (showSender) View.VISIBLE else View.GONE
        sender.text = message.fromName ?: message.fromWaId?.substringBefore('@')
        val quote = row.findViewById<TextView>(R.id.tvQuote)
        val quoted = item.quoted
        quote.visibility = if (quoted != null) View.VISIBLE else View.GONE
        quote.text = quoted?.let { ChatUi.messagePreview(row.context, it) }
        quote.setOnClickListener { quoted?.let { callbacks.scrollTo(it.id) } }
        val body = row.findViewById<TextView>(R.id.tvBody)
        body.text = if (message.kind == MessageKind.TEXT && !message.revoked) withMentions(message.body) else ChatUi.messagePreview(row.context, message)
        val meta = row.findViewById<TextView>(R.id.tvMeta)
        val time = DateFormat.getTimeInstance(DateFormat.SHORT).format(Date(message.tsMs))
        meta.text = if (own) "$time · ${statusMark(message.status)}" else time
        val reason = row.findViewById<TextView>(R.id.tvNotice)
        // The notice holds only while the message is what the check was about (own, not deleted, sent).
        val noticeText = notice?.reason?.takeIf { message.awaitsDelivery }
        reason.visibility = if (noticeText != null) View.VISIBLE else View.GONE
        reason.text = noticeText
        row.setOnClickListener { onTap(message, own, sendEnabled) }
        row.setOnLongClickListener {
            callbacks.showMenu(message)
            true
        }
    }

    private fun onTap(message: ChatMessage, own: Boolean, sendEnabled: Boolean) {
        when {
            own && message.status == MessageStatus.FAILED ->
                if (sendEnabled) callbacks.retrySend(message)
                else if (callbacks.canDeleteSend(message)) callbacks.confirmDeleteSend(message)
            message.kind == MessageKind.IMAGE || message.kind == MessageKind.VIDEO -> callbacks.openMedia(message)
            message.kind == MessageKind.DOCUMENT -> callbacks.openDocument(message)
            message.kind == MessageKind.LOCATION -> callbacks.openLocation(message)
            message.kind == MessageKind.AUDIO -> callbacks.toggleAudio(message)
            else -> callbacks.showMenu(message)
        }
    }

    /** "@4915…" becomes "@Name" for the members whose number is known. */
    private fun withMentions(text: String): String =
        MENTION.replace(text) { match -> mentionNames[match.groupValues[1]]?.let { "@$it" } ?: match.value }

    private fun statusMark(status: MessageStatus): String = when (status) {
        MessageStatus.FAILED -> "!"
        MessageStatus.PENDING -> "…"
        else -> status.name.lowercase()
    }

    private companion object {
        val MENTION = Regex("@(\\d{5,})")
    }
}
