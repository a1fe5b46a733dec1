/*
 * Drives the anti-phishing code screen: each collector in `items` follows one flow, the current
 * step, screen state, user, field error, in-flight actions or effects, and updates the views. The
 * in-flight set holds action keys such as "save" and "remove", which gate the buttons. A save tap
 * sets `pendingReveal`, so the next non-null user shows the new code unmasked. `onFirstLoad` picks
 * the form or the summary step, and the companion exposes the binding and button refresh to the
 * Java collector.
 */
package com.peltato.console.presentation.account

import android.text.Editable
import android.text.TextWatcher
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.account.AntiPhishingBindingInflater
import app.account.AntiPhishingClickHandler
import app.account.AntiPhishingCollector
import app.account.AntiPhishingStep
import app.account.HiltAntiPhishingFragmentBase
import app.account.StateHolderViewModel
import app.avatar.stylePill
import app.click.bindClick
import app.login.AntiPhishingUiState
import app.ui.binding.AntiPhishingBinding
import com.peltato.console.R

/** Shows the account's anti-phishing code and lets the user change or remove it. */
class AntiPhishingFragment : HiltAntiPhishingFragmentBase<AntiPhishingUiState, AntiPhishingBinding, StateHolderViewModel>() {

    override val screen = AntiPhishingBinding::inflate

    /**
     * The owner lambda returns this fragment, so the view model is scoped to the fragment and not
     * to its activity.
     */
    override val viewModel: StateHolderViewModel by viewModels({ this }, null)

    override fun createViewModel(): StateHolderViewModel = viewModel

    @JvmField var pendingReveal = false
    /**
     * The eye button toggles this; it is cleared in `onDestroyView`, so a recreated view starts
     * masked.
     */
    private var codeRevealed = false

    /**
     * Each entry is a suspend function reference that collects one flow for the life of the
     * screen.
     */
    override val items = arrayListOf(
        ::observeStep,
        ::observeScreenState,
        ::observeUser,
        ::observeFieldError,
        ::observePending,
        ::observeEffects,
    )

    private suspend fun observeStep() {
        // Entering SUMMARY redraws the code text from the current user; other steps leave it as it
        // is.
        viewModel.step.collect { step ->
            if (step == AntiPhishingStep.SUMMARY) updateCodeDisplay()
        }
    }

    /** The step panes, the removal sheet after step-up for "remove" (AntiPhishingCollector 3). */
    private suspend fun observeScreenState() {
        viewModel.state.collect(AntiPhishingCollector(this, 3))
    }

    /** The code's field error, ap_invalid from the code check or the server's (AntiPhishingCollector 0). */
    private suspend fun observeFieldError() {
        viewModel.events5.collect(AntiPhishingCollector(this, 0))
    }

    private suspend fun observePending() {
        // Any change to the in-flight set re-evaluates which buttons are enabled.
        viewModel.inFlight.collect {
            updateButtonStates()
        }
    }

    private suspend fun observeCodeError() {
        viewModel.codeError.collect { error ->
            binding!!.codeInput.error = error
        }
    }

    private suspend fun observeUser() {
        sharedViewModel.userState.collect { user ->
            if (user == null) return@collect
            // After a save tap, the first non-null user turns reveal on once; clearing the flag
            // keeps later user updates from re-revealing the code.
            if (pendingReveal) {
                pendingReveal = false
                codeRevealed = true
            }
            updateCodeDisplay()
        }
    }

    override fun onDestroyView() {
        // `pendingReveal` is left as it is, while reveal is reset before the view goes away.
        codeRevealed = false
        super.onDestroyView()
    }

    override fun setUpViews() {
        (binding!!.header.title as TextView).setText(R.string.security_anti_phishing)
        binding!!.statusText.stylePill(
            getString(R.string.status_set),
            R.color.success,
            R.color.success_soft,
        )
        binding!!.changeRow.icon.setImageResource(R.drawable.ic_edit)
        binding!!.changeRow.title.setText(R.string.change)
        binding!!.changeRow.subtitle.setText(R.string.ap_change_sub)
        binding!!.changeRow.subtitle.isVisible = true
        binding!!.removeRow.icon.setImageResource(R.drawable.ic_trash)
        binding!!.removeRow.title.setText(R.string.remove)
        binding!!.removeRow.subtitle.setText(R.string.ap_remove_sub)
        binding!!.removeRow.subtitle.isVisible = true
        // Runs with the view set up, so the preview shows the example code before anything is
        // typed.
        updatePreview()
    }

    override fun setUpListeners() {
        (binding!!.header.backButton as ImageButton).setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        binding!!.codeInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // The view model gets the new text first; then the preview and the buttons, which read
            // the field directly, are refreshed.
            override fun afterTextChanged(s: Editable?) {
                viewModel.onCodeChanged(s?.toString().orEmpty())
                updatePreview()
                updateButtonStates()
            }
        })
        binding!!.saveButton.bindClick({
            // Set before the handler runs, so a user update that follows the save already finds it
            // set.
            pendingReveal = true
            AntiPhishingClickHandler(this, 0).invoke(it)
        })
        binding!!.eyeButton.setOnClickListener {
            codeRevealed = !codeRevealed
            updateCodeDisplay()
        }
        binding!!.changeRow.root.bindClick { AntiPhishingClickHandler(this, 1).invoke(it) }
        binding!!.removeRow.root.bindClick { AntiPhishingClickHandler(this, 2).invoke(it) }
    }

    /** Opens the form when no code is set yet, or when asked to edit with a ticket. */
    override fun onFirstLoad() {
        // The "ticket" argument is kept on the view model; the form opens for an existing code
        // only with action "edit" and a ticket, so "edit" without a ticket still shows the
        // summary.
        viewModel.email = arguments?.getString("ticket")
        val hasCode = !sharedViewModel.userState.value?.antiPhishingCode.isNullOrEmpty()
        val showForm = !hasCode ||
                (arguments?.getString("action") == "edit" && viewModel.email != null)
        val state = viewModel.state
        // A step the view model already holds, for example across view recreation, is kept.
        if (state.value == null) {
            state.value = if (showForm) AntiPhishingStep.FORM else AntiPhishingStep.SUMMARY
        }
    }

    private fun mfaRemoveTap() {
        if (viewModel.inFlight.value.contains("remove")) return
        AlertDialog.Builder(requireContext(), R.style.ThemeOverlay_Peltato_Dialog)
            .setTitle(R.string.ap_remove_q)
            .setMessage(R.string.anti_phishing_delete_message)
            .setPositiveButton(R.string.remove) { _, _ ->
                viewModel.remove()
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    private fun updateButtonStates() {
        val inFlight = viewModel.inFlight.value
        // Example: input of "   " is blank, so save stays disabled even when no save is in flight.
        binding!!.saveButton.isEnabled =
            !inFlight.contains("save") && !binding!!.codeInput.text.isNullOrBlank()
        // While a removal is in flight, both the change and the remove rows are disabled.
        val removeBusy = inFlight.contains("remove")
        binding!!.changeRow.root.isEnabled = !removeBusy
        binding!!.removeRow.root.isEnabled = !removeBusy
    }

    /** Unless revealed, only the first and last two characters of the code are shown. */
    fun updateCodeDisplay() {
        val current = sharedViewModel.userState.value?.antiPhishingCode.orEmpty()
        // Example: "ABCDEFG" shows as "AB•••FG", "ABCD" shows as "••••", and an empty code shows
        // nothing.
        binding!!.codeText.text = when {
            codeRevealed -> current
            current.length <= 4 -> "•".repeat(current.length)
            else -> current.take(2) + "•".repeat(current.length - 4) + current.takeLast(2)
        }
        binding!!.eyeButton.setImageResource(if (codeRevealed) R.drawable.ic_eye_off else R.drawable.ic_eye)
        binding!!.eyeButton.contentDescription =
            getString(if (codeRevealed) R.string.hide_code else R.string.show_code)
    }

    fun updatePreview() {
        // Input that is empty or only whitespace falls back to the example code in the preview.
        val trimmed = binding!!.codeInput.text?.toString().orEmpty().trim()
        val code = trimmed.ifEmpty { getString(R.string.ap_example_code) }
        binding!!.previewText.text = getString(R.string.ap_preview_line, code)
    }

    /**
     * These static helpers require the view binding, so calling them after the view is destroyed
     * throws.
     */
    companion object {
        /** The screen's view binding, for the Java collector; only while the view exists. */
        @JvmStatic
        fun requireBinding(fragment: AntiPhishingFragment): AntiPhishingBinding = fragment.binding!!

        /** [updateButtonStates] for the Java collector. */
        @JvmStatic
        fun updateButtonStates(fragment: AntiPhishingFragment) = fragment.updateButtonStates()
    }
}
