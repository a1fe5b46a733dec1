/*
 * Renders a support ticket thread in a RecyclerView without layout XML. Each row is a vertical
 * LinearLayout built in code. Every bind clears the row and refills it from the item: a centred
 * text for a pill, or a message's body followed by one clickable text per attachment. The user's
 * own messages align to the end and support's to the start. Item diffing comes from
 * ListItemDiffCallback(0), cast to the ListItem callback type.
 */
package app.support

import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.peltato.console.model.response.SupportAttachment

/**
 * The ticket thread: status pills ([PillItem], centred) and messages ([BubbleItem]: the user's at
 * the end, support's at the start), each message followed by its attachments, which open through
 * [onOpen].
 */
class TicketMessageAdapter(
    private val onOpen: (SupportAttachment) -> Unit,
) : ListAdapter<ListItem, TicketMessageAdapter.RowHolder>(ListItemDiffCallback(0) as androidx.recyclerview.widget.DiffUtil.ItemCallback<ListItem>) {

    class RowHolder(val row: LinearLayout) : RecyclerView.ViewHolder(row)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val row = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Converts 8 dp to pixels, so at a density of 2.0 the row gets 16 px on each side.
            val pad = (8 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
        }
        return RowHolder(row)
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val row = holder.row
        // Rows are recycled, so the previous item's views must be dropped before this item's are
        // added.
        row.removeAllViews()
        when (val item = getItem(position)) {
            is PillItem -> {
                row.gravity = Gravity.CENTER_HORIZONTAL
                row.addView(TextView(row.context).apply { text = item.text })
            }
            is BubbleItem -> {
                // Gravity is set on every bind, and the else branch resets it to START, so a
                // recycled row never keeps an old alignment.
                row.gravity = if (item.mine) Gravity.END else Gravity.START
                val message = item.message
                // A null or empty body adds no text, so a message with only attachments shows just
                // its attachments.
                if (!message.body.isNullOrEmpty()) {
                    row.addView(TextView(row.context).apply { text = message.body })
                }
                message.attachments.orEmpty().forEach { attachment ->
                    row.addView(TextView(row.context).apply {
                        // Falls back to the attachment's id when it has no url.
                        text = attachment.url ?: attachment.id
                        isClickable = true
                        setOnClickListener { onOpen(attachment) }
                    })
                }
            }
            else -> row.gravity = Gravity.START
        }
    }
}
