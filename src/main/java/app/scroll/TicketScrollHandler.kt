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
        if (!wasNearBottom) return
        val list = (fragment.binding as FragmentTicketDetailBinding).messages
        val count = list.adapter?.itemCount ?: 0
        if (count > 0) {
            list.scrollToPosition(count - 1)
        }
    }
}
