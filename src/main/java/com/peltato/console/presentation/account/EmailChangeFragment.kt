/*
 * Runs a two-step screen for changing the account email, moving from an email step to a code step,
 * with state held in AuthCodeViewModel. The base class supplies the binding and the main view
 * model, and takes the suspend observers listed in collectionBlocks. Text edits, pending-request
 * changes and resend changes all end in updateButtons, which recomputes the button states from the
 * pending set and the current inputs. Send and confirm clicks, and most flow values, go to
 * EmailChangeHandler and EmailChangeCollector objects built with this fragment. Those objects
 * reach back through createViewModel, v0, updatePreview and getBinding.
 */
package com.peltato.console.presentation.account

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.account.AuthCodeViewModel
import app.account.EmailChangeFragmentBase
import app.account.EmailChangeStep
import app.account.EmailChangeCollector
import app.account.EmailChangeHandler
import app.extensions.clickListener
import app.login.AccountUiState
import app.ui.binding.EmailChangeBinding
import com.peltato.console.R

class EmailChangeFragment : EmailChangeFragmentBase<AccountUiState, EmailChangeBinding, AuthCodeViewModel>() {
    override val viewModel: AuthCodeViewModel by viewModels()
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> EmailChangeBinding = { inflater, container, attachToRoot ->
        EmailChangeBinding.inflate(inflater, container, attachToRoot)
    }
    /**
     * Each entry collects a single view model flow and suspends for as long as it runs.
     */
    override val collectionBlocks: List<suspend () -> Unit> = arrayListOf(
        ::observeStep,
        ::observeResend,
        ::observeEmailError,
        ::observeCodeError,
        ::observePending,
        ::observeEffects,
    )
    override fun initViews() {
        (binding.toolbar.title as TextView).setText(R.string.email_change_title)
    }

    override fun listeners() {
        (binding.toolbar.backButton as ImageButton).setOnClickListener { onBackPressed() }
        // The callback is bound to viewLifecycleOwner, so it is removed when the view is
        // destroyed. The toolbar button and system back both go through the same onBackPressed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                this@EmailChangeFragment.onBackPressed()
            }
        })
        binding.emailInput.doAfterTextChanged { updateButtons() }
        // Sending is not done here: a handler built with this fragment and a number does it.
        binding.sendCodeButton.clickListener { EmailChangeHandler(this, 0).invoke(binding.sendCodeButton) }
        binding.codeInput.setOnCodeChanged { updateButtons() }
        binding.confirmButton.clickListener { EmailChangeHandler(this, 2).invoke(binding.confirmButton) }
        binding.resendButton.clickListener { viewModel.resendCode() }
        // Setting methodFlow to EMAIL returns the screen to the email step.
        binding.changeEmailButton.clickListener { viewModel.methodFlow.value = EmailChangeStep.EMAIL }
    }
    override fun arguments() {
        // The "ticket" argument may be absent, which leaves route null.
        viewModel.route = arguments?.getString("ticket")
        // prevEmail falls back to an empty string when there is no user or no email, and email2
        // starts out equal to it.
        viewModel.prevEmail = mainViewModel.user.value?.email ?: ""
        viewModel.email2 = viewModel.prevEmail
        // Called so the buttons match the inputs before any flow emits.
        updateButtons()
    }

    // Ignored while a request is pending; from the code step it returns to the email step.
    fun onBackPressed() {
        // A non-empty pending set means a request is in flight, so back does nothing.
        if (viewModel.pendingFlow.value.isNotEmpty()) return
        val st = viewModel.methodFlow
        // Any step other than CODE leaves the screen.
        if (st.value != EmailChangeStep.CODE) {
            findNavController().navigateUp()
        }
        else {
            st.value = EmailChangeStep.EMAIL
        }
    }

    suspend fun observeCodeError() {
        viewModel.codeErrorFlow.collect(EmailChangeCollector(this, 2))
    }

    suspend fun observeEmailError() {
        viewModel.emailErrorFlow.collect(EmailChangeCollector(this, 0))
    }

    suspend fun observePending() {
        viewModel.pendingFlow.collect { updateButtons() }
    }

    suspend fun observeResend() {
        viewModel.resendFlow.collect { updateButtons() }
    }

    suspend fun observeStep() {
        viewModel.stepFlow.collect(EmailChangeCollector(this, 5))
    }

    suspend fun observeEffects() {
        viewModel.effectFlow.collect(EmailChangeCollector(this, 1))
    }

    /** The view model, typed, as the screen's handler (EmailChangeHandler) reads it. */
    override fun createViewModel(): AuthCodeViewModel = viewModel

    /** The buttons' state ([updateButtons]), under the name the screen's handler calls. */
    fun v0() = updateButtons()

    /** The buttons' state ([updateButtons]), under the name the screen's collector calls. */
    fun updatePreview() = updateButtons()

    /**
     * Example: with pending {"confirm"}, email "a@b" and code "12345", send is enabled and shows
     * send_code, and resend is enabled. Confirm is disabled because the code is only 5 characters
     * long.
     */
    fun updateButtons() {
        val pending = viewModel.pendingFlow.value
        val inFlight = pending.contains("send")
        val hasEmail = binding.emailInput.text?.isNotBlank() == true
        binding.sendCodeButton.isEnabled = !inFlight && hasEmail
        binding.sendCodeButton.setText(if (inFlight) R.string.sending else R.string.send_code)
        // Resend depends only on a pending "send", not on the inputs.
        binding.resendButton.isEnabled = !inFlight
        val confirming = pending.contains("confirm")
        val codeOk = binding.codeInput.getCode().length >= 6
        binding.confirmButton.isEnabled = !confirming && codeOk
    }

    companion object {
        /** The screen's view binding, for the Java collectors that call it statically; only while the view exists. */
        @JvmStatic
        fun getBinding(fragment: EmailChangeFragment): EmailChangeBinding = fragment.binding
    }
}
