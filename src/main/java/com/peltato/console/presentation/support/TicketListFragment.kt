package com.peltato.console.presentation.support

import android.graphics.Typeface
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.peltato.console.R
import com.peltato.console.model.response.SupportTicket
import app.chat2.DateFormats
import databinding.ItemTicketRowBinding
import extensions.setOnDebounceClickListener
import support.NewBaseFragment
import app.support.SupportTicketViewModel
import app.support.TicketListStateCollector
import app.support2.MultiActionHelper
import app.avatar.CardRows
import tickets.applyStatus
import tickets.localizedLabel

class TicketListFragment : NewBaseFragment<SupportTicketViewModel>() {

	override val vm: SupportTicketViewModel by viewModels()

	override fun createViewModel(): SupportTicketViewModel = vm

	override val titleRes = R.string.help_tickets

	override val observers = arrayListOf<suspend () -> Unit>(::observeState, ::observeEffects)

	// Inflates one ticket row into [layout] and binds it.
	fun addTicketRow(layout: LinearLayout, ticket: SupportTicket) {
		val row = ItemTicketRowBinding.inflate(layoutInflater, layout, true)

		// A null unread flag counts as read.
		row.dotUnread.isVisible = ticket.unread == true
		val numberLabel = ticket.number?.let { "#" + it.toInt() }
		val categoryLabel = requireContext().localizedLabel(ticket.category)
		// Example: "#42 · Billing". An empty category label is left out along with its separator.
		row.tvMeta.text = listOfNotNull(numberLabel, categoryLabel.takeIf { it.isNotEmpty() }).joinToString(" \u00b7 ")
		// The time shown is the last message, then the last update, then the creation time.
		val stamp = ticket.lastMessageAt ?: ticket.updatedAt ?: ticket.createdAt
		row.tvTime.text = DateFormats.formatClockTime(stamp, getString(R.string.yesterday))
		row.tvSubject.text = ticket.subject
		row.tvSubject.setTypeface(null, if (ticket.unread == true) Typeface.BOLD else Typeface.NORMAL)

		val preview = ticket.lastMessagePreview?.takeIf { !it.isBlank() }
		row.tvPreview.isVisible = preview != null
		// Only "user" and "support" authors get a prefix; any other author shows the bare preview.
		row.tvPreview.text = when (ticket.lastMessageAuthor) {
			"user" -> {
				getString(R.string.ticket_preview_you, preview)
			}
			"support" -> {
				getString(R.string.ticket_preview_support, preview)
			}
			else -> preview
		}

		row.tvStatus.applyStatus(ticket)
		row.root.setOnDebounceClickListener {
			vm.openTicket(ticket)
		}
	}

	override fun setUpViews() {
		super.setUpViews()
		with(bindingImpl.topBar) {
			(action as ImageButton).contentDescription = getString(R.string.help_report)
			action.setOnDebounceClickListener {
				findNavController().navigate(R.id.ticketFormFragment)
			}
		}
	}

	override fun onResume() {
		super.onResume()
		// Reloads on every resume, so a ticket just sent from the form is shown on return.
		vm.reload()
	}

	suspend fun observeLoad() {
		vm.tickets.collect { tickets ->
			bindingImpl.list.removeAllViews()
			tickets.forEach { addTicketRow(bindingImpl.list, it) }
		}
	}

	/**
	 * Draws the list from the view model's state (TicketListStateCollector): skeleton rows while
	 * loading, a retry on failure, the empty state with "report", or the open and resolved sections.
	 */
	suspend fun observeState() {
		vm.state.collect(TicketListStateCollector(this, 1))
	}

	/** The page's card rows, as the state collector fills them. */
	val cardRows: CardRows get() = kit

	/** A fresh list-state view under the rows (the page's rows are cleared before each state). */
	val stateHelper: MultiActionHelper get() = createEmptyState()

	/** [getString] with one number, as the state collector formats the section headers. */
	fun getFormattedString(resId: Int, count: Int): String = getString(resId, count)

	suspend fun observeEffects() {
		vm.effects.collect { message ->
			if (message != null) {
				Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
			}
		}
	}

	override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// A tapped row opens that ticket's detail screen.
		viewLifecycleOwner.lifecycleScope.launch {
			vm.openRequests.collect { id ->
				findNavController().navigate(R.id.ticketDetailFragment, androidx.core.os.bundleOf("ticketId" to id))
			}
		}
	}
}
