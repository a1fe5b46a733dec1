/*
 * Scroll listener whose behaviour is set by mode. Mode 0 starts loading more search results when
 * the user scrolls down near the end of the list. Mode 1 hides the keyboard when the user starts
 * dragging. Any other mode does nothing.
 */
package app.inbox

import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.peltato.console.model.ui.InboxScope
import com.peltato.console.presentation.inbox.InboxFragment
import kotlinx.coroutines.launch

class InboxScrollListener(
    private val fragment: InboxFragment,
    private val mode: Int
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (mode) {
            0 -> {
                val layoutManager = recyclerView.layoutManager
                // This cast throws if the RecyclerView has no LinearLayoutManager.
                val manager = layoutManager as LinearLayoutManager
                // Only downward scrolls count; upward scrolls and layout passes with dy 0 are
                // ignored.
                if (dy > 0) {
                    val lastVisible = manager.findLastVisibleItemPosition()
                    val frag = fragment
                    // Start loading the next page when within 10 rows of the end.
                    val isNearEnd = lastVisible >= frag.rowAdapter.itemCount - 10
                    // With 50 items, a last visible position of 40 or more triggers loading.
                    if (isNearEnd) {
                        val viewModel = frag.createViewModel()
                        val canLoad = viewModel.active
                        if (canLoad) {
                            val searchKey = viewModel.pendingSearchKey
                            if (searchKey != null) {
                                val job = viewModel.searchJob
                                // A new load starts only if there is no previous job or it has
                                // finished, so repeated scroll events do not start overlapping
                                // loads.
                                val isActive = job == null || !job.isActive
                                if (isActive) {
                                    val scope: InboxScope = viewModel.currentScope()
                                    // Storing the job lets the check above see it on the next
                                    // scroll event.
                                    viewModel.searchJob = viewModel.viewModelScope.launch {
                                        viewModel.loadMoreSearchResults(scope, searchKey)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (mode) {
            1 -> {
                // 1 is RecyclerView.SCROLL_STATE_DRAGGING, the state set when the user touches and
                // drags the list.
                if (newState == 1) {
                    val inboxFilters = InboxFragment.inboxFilters
                    fragment.hideKeyboard()
                }
            }
        }
    }
}
