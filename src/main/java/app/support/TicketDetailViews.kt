package app.support

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.support2.MultiActionHelper
import app.ui.binding.FragmentTicketDetailBinding
import com.peltato.console.model.ui.DraftAttachment
import com.peltato.console.presentation.support.TicketDetailFragment
import kotlinx.coroutines.flow.StateFlow

/*
 * The ticket detail screen's views and actions under the names TicketDetailConsumer uses.
 */

/** The ticket's summary (category, status, subject), shown once it has loaded. */
internal val FragmentTicketDetailBinding.contentGroup: View get() = summaryPanel
/** The reply composer, shown while the ticket takes replies. */
internal val FragmentTicketDetailBinding.resolvedBanner: View get() = composerPanel
/** The resolved ticket's rating panel (its title and the stars). */
internal val FragmentTicketDetailBinding.ratingSection: View get() = resolvedPanel
internal val FragmentTicketDetailBinding.closedBanner: View get() = closedPanel
internal val FragmentTicketDetailBinding.closedNote: TextView get() = closedNoteText
internal val FragmentTicketDetailBinding.categoryView: TextView get() = categoryText
internal val FragmentTicketDetailBinding.statusPill: TextView get() = statusText
internal val FragmentTicketDetailBinding.subjectView: TextView get() = subjectText
internal val FragmentTicketDetailBinding.recyclerView: RecyclerView get() = messages
internal val FragmentTicketDetailBinding.attachmentsContainer: LinearLayout get() = shotsContainer
internal val FragmentTicketDetailBinding.submitButton: View get() = sendButton
internal val FragmentTicketDetailBinding.ratingTitle: TextView get() = rateTitleText

/** The loading, failure and content states of the screen's list state view. */
internal class TicketLoadingState(private val view: MultiActionHelper) {
    fun showSkeleton(rows: Int) = view.showSkeleton(rows)

    fun showWarning(title: String, body: String, actionLabel: String, onAction: () -> Unit) =
        view.showWarning(title, body, actionLabel, onAction)

    fun hideView() = view.hide()
}

internal val TicketDetailFragment.state: TicketLoadingState get() = TicketLoadingState(loadingView)

/** The ticket detail's actions: reload, the actions in flight, drop a screenshot. */
internal class TicketDetailActions(private val viewModel: TicketFormViewModel2) {
    fun onRefresh() = viewModel.loadTicket()

    @Suppress("UNCHECKED_CAST")
    val flow: StateFlow<Set<String>> get() = viewModel.pendingKeysFlow as StateFlow<Set<String>>

    /** Drops the screenshot (shots are keyed by their local path). */
    fun onRemoveAttachment(attachment: DraftAttachment) {
        attachment.localPath?.let { viewModel.attachments.removeAttachment(it) }
    }
}

internal val TicketFormViewModel2.actions: TicketDetailActions get() = TicketDetailActions(this)
