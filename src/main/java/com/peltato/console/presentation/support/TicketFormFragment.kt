/*
 * Runs a support-ticket form with category chips, a subject and a body field with length limits, a
 * diagnostics switch and screenshot picking, all feeding a compose view model that sends the
 * ticket. setUpViews builds the chips and fields and seeds them from the fragment's arguments, and
 * setUpListeners routes edits, taps and picked images back into the view model. The observers list
 * collects the view model's flows, some in this class and the rest through TicketFormCallback by
 * kind number. Edits, category, screenshot and send-state changes all end in updateSubmitState,
 * which recomputes whether submit is enabled. The binding field is set from setUpViews until
 * onDestroyView, and requireBinding fails outside that span.
 */
package com.peltato.console.presentation.support

import app.login.AccountUiState
import android.text.InputFilter
import android.text.InputType
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.chip.Chip
import com.peltato.console.R
import app.chat2.DateFormats
import app.chat2.TicketCategory
import databinding.FragmentSupportTicketFormBinding
import extensions.setOnDebounceClickListener
import app.support.HiltTicketFormBase
import app.support.TicketComposeViewModel
import app.support.TicketFormCallback
import app.ui.binding.FilterBarBinding
import app.support.TicketIdleState
import app.support.TicketOfflineState
import app.support.TicketSendingState
import ui.dpToPx
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.runningFold
import kotlinx.coroutines.launch

/**
 * bindingImpl and sharedVm, used throughout, are inherited rather than declared here.
 */
class TicketFormFragment : HiltTicketFormBase<AccountUiState, FragmentSupportTicketFormBinding, TicketComposeViewModel>() {

	override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSupportTicketFormBinding =
		FragmentSupportTicketFormBinding::inflate

	/**
	 * viewModels() scopes the view model to this fragment, so it outlives the view but not the
	 * fragment.
	 */
	override val vm: TicketComposeViewModel by viewModels()

	/** This screen's view model; the same instance as [vm]. */
	override val viewModel: TicketComposeViewModel get() = vm

	/**
	 * Each entry is a suspending collector; the first four only refresh the submit state, and the
	 * lambdas pass their flow's values to TicketFormCallback under the kind numbers below.
	 */
	override val observers = arrayListOf<suspend () -> Unit>(
		::observeRestored,
		::observeForm,
		::observeShots,
		::observeSubmit,
		// TicketFormCallback's kinds, each on the flow it reads: 0 the view model's effects, 1 the
		// category and the diagnostics switch, 2 a saved draft, 3 the sent ticket, 4 a failed
		// screenshot upload, 5 the screenshots, 6 the send state.
		{ vm.effectFlow.collect(TicketFormCallback(this, 0)) },
		{ vm.selectedCategory.combine(vm.diagnosticsEnabled) { category, diagnostics -> category to diagnostics }.collect(TicketFormCallback(this, 1)) },
		{ vm.draftToRestore.collect(TicketFormCallback(this, 2)) },
		{ vm.eventFlow.collect(TicketFormCallback(this, 3)) },
		{ vm.shotFailures.filterNotNull().collect(TicketFormCallback(this, 4)) },
		{ vm.attachments.attachmentsFlow.collect(TicketFormCallback(this, 5)) },
		{ vm.uiState.collect(TicketFormCallback(this, 6)) },
	)

	/** The form's views under the names TicketFormCallback reads; set with the views, null without them. */
	@JvmField
	var binding: FilterBarBinding? = null

	override fun createViewModel(): TicketComposeViewModel = vm

	/**
	 * Registered as a field so it exists before the fragment starts, as activity-result
	 * registration requires; the picked URIs go to addShots.
	 */
	val shotPicker = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.GetMultipleContents()) { result -> vm.addShots(result) }

	/**
	 * body and subject read the live field text on each call, so they need the views to exist.
	 */
	val body: String get() = bindingImpl.inputDescription.inputField.text.toString()

	val subject: String get() = bindingImpl.inputSubject.inputField.text.toString()

	// Leaving the screen clears the send state unless it is offline.
	override fun onDestroy() {
		// isRemoving is false when the fragment is only recreated, so a send in progress keeps its
		// state through a configuration change.
		if (isRemoving) {
			val state = vm.uiState
			// An offline state is kept; sending or any other state is reset to idle.
			if (state.value !is TicketOfflineState) {
				state.value = TicketIdleState
			}
		}
		super.onDestroy()
	}

	override fun setUpViews() {
		// Created before the views are filled so the callbacks reading requireBinding find them.
		binding = FilterBarBinding(bindingImpl)
		with(bindingImpl) {
			topBar.title.setText(R.string.help_report)

			// One chip per category; chipIds has six entries, so a seventh category would overrun
			// the array.
			for (category in TicketCategory.entries) {
				val chip = layoutInflater.inflate(R.layout.view_filter_chip, filterBar, false) as Chip
				chip.id = chipIds[category.ordinal]
				chip.setText(category.label)
				filterBar.addView(chip)
			}
			filterBar.setOnCheckedStateChangeListener { _, checkedIds ->
				vm.category.value = TicketCategory.entries.firstOrNull { chipIds[it.ordinal] in checkedIds }
				updateSubmitState()
			}

			with(inputSubject) {
				text.setText(R.string.ticket_subject)
				with(inputField) {
					// A fixed id lets the framework save and restore the field's text when the
					// view is recreated.
					id = R.id.page_field_0
					inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
					// 120 matches the subject limit checked in updateSubmitState.
					filters = arrayOf(InputFilter.LengthFilter(120))
					hint = getString(R.string.ticket_subject_hint)
				}
			}
			with(inputDescription) {
				text.setText(R.string.ticket_body)
				with(inputField) {
					id = R.id.page_field_1
					inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
					// 2000 matches the counter and the body limit checked in updateSubmitState.
					filters = arrayOf(InputFilter.LengthFilter(2000))
					minHeight = requireContext().dpToPx(120)
					gravity = Gravity.TOP or Gravity.START
					hint = getString(R.string.ticket_body_hint)
				}
				counter.isVisible = true
			}

			diagnostics.title.setText(R.string.ticket_diagnostics)
			diagnostics.subtitle.setText(R.string.ticket_diagnostics_sub)
			diagnostics.toggle.contentDescription = getString(R.string.ticket_diagnostics)

			// A blank email counts as missing and selects the no-email footer.
			val email = sharedVm.user.value?.email?.takeIf { it.isNotBlank() }
			statusLine.text = if (email != null) {
				getString(R.string.ticket_form_footer, DateFormats.asMail(email))
			} else {
				getString(R.string.ticket_form_footer_no_email)
			}
			// Runs after the fields are set up, then refreshes submit so prefilled text and
			// category take effect at once.
			restoreFromArgs()
			updateSubmitState()
		}
	}

	override fun onDestroyView() {
		// Cleared before the base tears down the views so callbacks cannot reach them;
		// requireBinding throws from here on.
		binding = null
		super.onDestroyView()
	}

	override fun setUpListeners() {
		bindingImpl.topBar.cancel.setOnClickListener {
			findNavController().popBackStack()
		}
		bindingImpl.inputSubject.inputField.doAfterTextChanged { updateSubmitState() }
		bindingImpl.inputDescription.inputField.doAfterTextChanged { updateSubmitState() }
		bindingImpl.diagnostics.toggle.setOnCheckedChangeListener { _, isChecked -> vm.setDiagnostics(isChecked) }
		bindingImpl.diagnostics.tap.setOnClickListener {
			// Flipping the switch triggers its own listener, so taps on the row and on the switch
			// both reach setDiagnostics.
			bindingImpl.diagnostics.toggle.isChecked = !bindingImpl.diagnostics.toggle.isChecked
		}

		bindingImpl.btnCancel.setOnDebounceClickListener {
			findNavController().popBackStack()
		}
		bindingImpl.btnDone.setOnDebounceClickListener { submit() }
		bindingImpl.btnAddShot.setOnClickListener { shotPicker.launch("image/*") }
	}

	suspend fun observeRestored() {
		vm.restored.collect { updateSubmitState() }
	}

	suspend fun observeForm() {
		vm.selectedCategory.collect { category ->
			if (category != null) {
				// A null category leaves the chips unchanged; either way the button state is
				// recomputed.
				bindingImpl.filterBar.check(chipIds[category.ordinal])
			}
			updateSubmitState()
		}
	}

	suspend fun observeShots() {
		vm.shots.collect { updateSubmitState() }
	}

	suspend fun observeShotFailures() {
		vm.shotFailures.collect { message ->
			if (message != null) {
				Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
			}
		}
	}

	suspend fun observeSubmit() {
		vm.uiState.collect { updateSubmitState() }
	}

	suspend fun observeSent() {
		vm.sender.sent.collect { ticket ->
			if (ticket != null) {
				// A sent ticket replaces the form with its confirmation (TicketFormCallback kind 3).
				val created = ticket.ticket
				// popUpTo with inclusive true drops the form from the back stack, so Back from the
				// confirmation skips it; a missing number or message is sent as 0.
				findNavController().navigate(R.id.ticketSentFragment, androidx.core.os.bundleOf("id" to created.id, "number" to (created.number ?: 0),
					"category" to created.category, "subject" to created.subject, "shots" to (ticket.message?.attachments?.size ?: 0),
					"diagnostics" to vm.diagnosticsEnabled.value), androidx.navigation.NavOptions.Builder().setPopUpTo(R.id.ticketFormFragment, true).build())
			}
		}
	}

	suspend fun observeEffects() {
		vm.effects.collect { message ->
			if (message != null) {
				Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
			}
		}
	}

	// Refreshes the body counter and enables submit only for a complete form that is not being sent.
	fun updateSubmitState() {
		// For example, a 37-character body shows counter_format with 37 and 2000.
		bindingImpl.inputDescription.counter.text = getString(R.string.counter_format, body.length, 2000)
		val submitButton = bindingImpl.btnDone
		val subject = subject
		val body = body
		val category = vm.category.value
		val sending = vm.sender.isSending()
		// Example: with a category chosen, subject "Crash" and body "   ", the blank body keeps
		// submit off; the sender flag and the view-model state are both checked for an ongoing
		// send.
		submitButton.isEnabled = category != null && !subject.isBlank() && subject.length <= 120 &&
			!body.isBlank() && body.length <= 2000 && !sending && vm.uiState.value !is TicketSendingState
	}

	private fun restoreFromArgs() {
		// A body argument fills only an empty field, followed by a blank line, so existing text is
		// never overwritten.
		arguments?.getString("body")?.let { text ->
			if (body.isEmpty()) {
				bindingImpl.inputDescription.inputField.setText(text + "\n\n")
			}
		}
		val categoryArg = arguments?.getString("category")
		if (categoryArg == null) return
		// An unknown key gives null and is ignored, and an argument never replaces a category
		// already selected.
		TicketCategory.fromKey(categoryArg)?.let { allowedCategory ->
			if (vm.selectedCategory.value == null) {
				vm.category.value = allowedCategory
			}
		}
	}

	private fun submit() {
		// Without a category nothing is sent; the disabled button normally prevents this path.
		val category = vm.category.value ?: return
		// The workspace id is null when no workspace is current.
		vm.send(subject, body, sharedVm.currentWorkspace.value?.id)
	}

	/**
	 * chipIds must stay in TicketCategory order, since both the chip setup and the checked-state
	 * listener index it by ordinal.
	 */
	companion object {

		// Chip view ids, indexed by TicketCategory.ordinal.
		@JvmField val chipIds = intArrayOf(
			R.id.ticket_chip_0,
			R.id.ticket_chip_1,
			R.id.ticket_chip_2,
			R.id.ticket_chip_3,
			R.id.ticket_chip_4,
			R.id.ticket_chip_5
		)

		/** The form's views (TicketFormCallback); only while the fragment has them. */
		@JvmStatic
		fun requireBinding(fragment: TicketFormFragment): FilterBarBinding = fragment.binding!!
	}

	/** Stages the picked screenshots (read through this screen's context). */
	private fun TicketComposeViewModel.addShots(uris: List<android.net.Uri>) {
		// The application context is read once before launching, so the coroutine never calls
		// requireContext later.
		val context = requireContext().applicationContext
		// Runs in the view's lifecycle scope, so staging is cancelled if the view is destroyed
		// first.
		viewLifecycleOwner.lifecycleScope.launch { attachments.addPicked(context, uris) }
	}

	/** A message each time another screenshot fails to upload. */
	private val TicketComposeViewModel.shotFailures: kotlinx.coroutines.flow.Flow<String?>
		get() = attachments.attachments
			.map { shots -> shots.failedShots().size }
			.distinctUntilChanged()
			.runningFold(0 to 0) { (_, previous), count -> previous to count }
			.map { (previous, count) -> if (count > previous) getString(R.string.ticket_screenshot_upload_failed) else null }
}
