/*
 * Shows one support ticket thread with a reply box, screenshot attachments and a five-star rating.
 * On first load it sets the ticket id on TicketFormViewModel2 and loads the ticket, unless that
 * same ticket is already loaded. Four collectors then run: the combined load state and refreshing
 * flag, and the effects, go to TicketDetailConsumer, while changes to the attachment list re-check
 * the send button. Picked files pass from the activity-result picker into the view model's
 * attachments. updateSubmitEnabled is the single gate for both the send and the attach buttons.
 */
package com.peltato.console.presentation.support

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.avatar.dpToPx
import app.listeners.defaultClickListener
import app.login.AccountUiState
import app.support.Loaded
import app.support.TicketDetailBaseFragment
import app.support.TicketDetailConsumer
import kotlinx.coroutines.flow.combine
import app.support.TicketFormViewModel2
import app.support.TicketMessageAdapter
import app.support.TicketClickListener
import app.support2.MultiActionHelper
import app.ui.binding.FragmentTicketDetailBinding
import com.peltato.console.R
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class TicketDetailFragment : TicketDetailBaseFragment<AccountUiState, FragmentTicketDetailBinding, TicketFormViewModel2>() {
    override val screen: (LayoutInflater, ViewGroup?, Boolean) -> FragmentTicketDetailBinding =
        FragmentTicketDetailBinding::inflate
    override val viewModel: TicketFormViewModel2 by viewModels()

    override val items = arrayListOf<suspend () -> Unit>(
        this::observeLoad,
        this::observeShots,
        this::observeShotFailures,
        this::observeEffects,
    )

    internal lateinit var loadingView: MultiActionHelper
    internal lateinit var adapter: TicketMessageAdapter
    internal val starViews = mutableListOf<ImageView>()

    /**
     * Launchers must be registered before the fragment starts, hence a field initializer. The
     * picked URIs, which are empty if the picker is cancelled, go to addAttachments.
     */
    @JvmField internal val attachmentPicker =
        registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.GetMultipleContents()) { uris -> viewModel.addAttachments(uris) }

    override fun onFirstLoad() {
        // A missing id becomes an empty string instead of throwing.
        val ticketId = requireArguments().getString("ticketId").orEmpty()
        val current = viewModel.mutableState.value
        // The ticket reloads when the id has changed or the last state is not Loaded, for example
        // after an error. The refreshing flag is cleared first, so the combined stream in
        // observeLoad starts from false.
        if (viewModel.ticketId != ticketId || current !is Loaded) {
            viewModel.ticketId = ticketId
            viewModel.refreshing.value = false
            viewModel.loadTicket()
        }
    }

    override fun setUpViews() {
        setUpMessages()
        loadingView = MultiActionHelper(7, binding.loadingState)
        // setUpViews runs again whenever the view is recreated. Clearing the list drops the stars
        // of the old view, which the new container does not hold.
        starViews.clear()
        repeat(5) { index ->
            val star = ImageView(requireContext()).apply {
                // Each star is a 44dp square with 8dp padding on every side, which leaves a 28dp
                // icon area.
                val size = requireContext().dpToPx(44)
                layoutParams = ViewGroup.LayoutParams(size, size)
                setPadding(
                    requireContext().dpToPx(8),
                    requireContext().dpToPx(8),
                    requireContext().dpToPx(8),
                    requireContext().dpToPx(8),
                )
                // index runs from 0 to 4, so the first star is described and rated as 1 and the
                // last as 5.
                contentDescription = resources.getQuantityString(R.plurals.ticket_stars, index + 1, index + 1)
                setBackgroundResource(android.R.color.transparent)
                defaultClickListener { viewModel.selectRating(index + 1) }
            }
            starViews += star
            binding.starsContainer.addView(star)
        }
    }

    override fun setUpListeners() {
        binding.header.button.setOnClickListener { findNavController().navigateUp() }
        binding.replyInput.doAfterTextChanged { updateSubmitEnabled() }
        binding.attachButton.defaultClickListener { attachmentPicker.launch("*/*") }
        binding.sendButton.defaultClickListener { viewModel.sendReply(binding.replyInput.text.toString()) }
        binding.retryButton.defaultClickListener { viewModel.retryFailed() }
        binding.dismissButton.defaultClickListener { viewModel.dismissFailures() }
        // A resolved ticket's "new ticket" opens the form as a follow-up ("Re: #N subject").
        app.ui.click.ClickBinder.bind(binding.newTicketButton, TicketClickListener(this, 3))
    }

    private fun setUpMessages() {
        adapter = TicketMessageAdapter { viewModel.openAttachment(it) }
        binding.messages.layoutManager = LinearLayoutManager(requireContext()).apply { j1(true) }
        binding.messages.adapter = adapter
    }

    /**
     * combine emits a new pair whenever either the state or the refreshing flag changes, and only
     * once both flows have a value. The consumer therefore redraws on either change.
     */
    private suspend fun observeLoad() = viewModel.mutableState.combine(viewModel.refreshing) { state, refreshing -> state to refreshing }.collect(TicketDetailConsumer(this, 1))

    private suspend fun observeShots(): Nothing = viewModel.attachments.items.collect { updateSubmitEnabled() }

    private suspend fun observeShotFailures(): Nothing = viewModel.attachments.failures.collect { }

    private suspend fun observeEffects() {
        viewModel.effects.collect(TicketDetailConsumer(this, 0))
    }

    /** [updateSubmitEnabled], as the reply field's watcher (TextChangeHandler mode 0) calls it. */
    fun updateSendButton() = updateSubmitEnabled()

    internal fun updateSubmitEnabled() {
        // Send needs non-blank text of at most 2000 characters, no upload in progress and no
        // pending "reply" action. For example, 2001 characters or whitespace alone keeps it
        // disabled.
        binding.sendButton.isEnabled = binding.replyInput.text
            .toString()
            .isNotBlank() && binding.replyInput.text.toString().length <= 2000 && !viewModel.attachments.isUploading() &&
            !viewModel.pendingActions.value.contains("reply")
        // Attach is enabled while fewer than 3 attachments are staged. With 2 staged it stays
        // enabled, and with 3 it turns off.
        binding.attachButton.isEnabled = viewModel.attachments.items.value.size < 3
    }

    /** The screen's view model, typed for the Java and Kotlin helpers that act on it. */
    override fun createViewModel(): TicketFormViewModel2 = viewModel

    /** Stages the picked screenshots for the reply (read through this screen's context). */
    private fun TicketFormViewModel2.addAttachments(uris: List<android.net.Uri>) {
        // The application context is captured so the work does not hold the activity. Launching in
        // the view's lifecycle scope cancels the staging when the view is destroyed.
        val context = requireContext().applicationContext
        viewLifecycleOwner.lifecycleScope.launch { attachments.addPicked(context, uris) }
    }

    /** Opens an attachment of the thread in the app that shows its link. */
    private fun TicketFormViewModel2.openAttachment(attachment: com.peltato.console.model.response.SupportAttachment) {
        // Attachments without a URL are ignored.
        val url = attachment.url ?: return
        startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url)))
    }
}
