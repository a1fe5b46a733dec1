package k3

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.peltato.console.presentation.more.ContactsFragment

/**
 * List scroll listeners, picked by [kind]: 3 loads the address book's next page once the contacts
 * list nears its end.
 */
class w_2(private val kind: Int, private val owner: Any) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (kind) {
            3 -> {
                if (dy <= 0) return
                val layout = recyclerView.layoutManager as? LinearLayoutManager ?: return
                // Five rows before the end, the next page is asked for.
                if (layout.findLastVisibleItemPosition() >= layout.itemCount - 5) {
                    (owner as ContactsFragment).viewModel.loadNextPage()
                }
            }
            else -> throw IllegalStateException("w_2 has no case $kind")
        }
    }
}
