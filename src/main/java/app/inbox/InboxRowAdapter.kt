package app.inbox

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemConversationBinding
import com.peltato.console.model.ui.Conversation

/**
 * The inbox's conversation rows: [differ] holds the list, [displayConfig] how names, accounts,
 * drafts and typing show; each row is bound by [ConversationRowBinder.bindRow].
 */
class InboxRowAdapter(
    private val onClick: (Conversation) -> Unit,
    private val onLongClick: (Conversation) -> Unit
) : InboxAdapterHolder<InboxRowAdapter.Holder>() {

    class Holder(val binding: ItemConversationBinding) : RecyclerView.ViewHolder(binding.root)

    /** How rows are shown; set it, then [refresh]. */
    var displayConfig: RowDecor = RowDecor { conversation: Conversation -> conversation.displayTitle }

    /** The list shown; rows are compared by id, then by content. */
    val differ: AsyncListDiffer<Conversation> = AsyncListDiffer(this, object : DiffUtil.ItemCallback<Conversation>() {
        override fun areItemsTheSame(oldItem: Conversation, newItem: Conversation) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: Conversation, newItem: Conversation) = oldItem == newItem
    })

    /** [differ] as the swipe handler ([SwipeActionCallback]) reads it: through a Lazy's value. */
    @JvmField
    val stateFlow: Lazy<AsyncListDiffer<Conversation>> = lazyOf(differ)

    /** Rebinds every row, e.g. after [displayConfig] changed. */
    fun refresh() {
        notifyItemRangeChanged(0, itemCount)
    }

    override fun getItemCount(): Int = differ.currentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ItemConversationBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = differ.currentList[position]
        ConversationRowBinder.bindRow(holder.binding, item, displayConfig, { onClick(it); Unit }, { onLongClick(it); Unit })
    }
}

/** A value read and written through two functions: a view of state kept elsewhere. */
class InboxValueSlot<T>(private val read: () -> T, private val write: (T) -> Unit) {
    var value: T
        get() = read()
        set(v) = write(v)
}
