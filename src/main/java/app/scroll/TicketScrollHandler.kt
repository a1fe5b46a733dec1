package app.scroll

import app.ui.binding.FragmentTicketDetailBinding
import com.peltato.console.presentation.support.TicketDetailFragment

/**
 * Runs once a new list of ticket rows is shown: when the last row was in view before the update
 * ([wasNearBottom]), scrolls to the new last row, so new replies come into view.
 */
class TicketScrollHandler(
    private val wasNearBottom: Boolean,
    private val fragment: TicketDetailFragment,
) : Runnable {
    override fun run() {
        // The list may come in after the page's view is gone (the user left it): nothing to scroll then.
        if (!wasNearBottom) return
        val list = (fragment.binding as FragmentTicketDetailBinding? ?: return).messages
        val count = list.adapter?.itemCount ?: 0
        if (count > 0) {
            list.scrollToPosition(count - 1)
        }
    }
}
