/*
 * Runs a sign-in screen where an email requests a code and the entered code is then checked, with
 * LoginCodeViewModel doing the work. The fragment collects the view model's flows (step, resend
 * countdown, email and code errors, pending work, effects, verified) in two lists: items, run
 * through local observe functions, and observers, each passing one flow to
 * LoginCodeStateCollector. Most local handlers end in updateButtons, which works out the three
 * buttons' enabled state from the pending set and the current inputs. Back is ignored while work
 * is pending; from the code step it returns to the email step before it leaves the screen.
 */
package com.peltato.console.presentation.login

import android.util.Patterns
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import app.chat.StateBodyBlock
import app.login.AccountUiState
import app.login.HiltLoginCodeFragmentBase
import app.login.LoginCodeBindingInflater
import app.login.LoginCodeStateCollector
import app.login.PendingSignIn
import kotlinx.coroutines.flow.filter
import app.login.LoginCodeViewModel
import app.login.LoginStep
import app.login.text
import app.avatar.UiEvent
import app.avatar.handleEffect
import app.avatar.hideKeyboard
import androidx.navigation.fragment.findNavController
import app.navigation.navigator
import app.ui.binding.LoginCodeBinding
import app.ui.onClick
import com.peltato.console.R

/**
 * Code sign-in: the user enters their email, requests a code and then verifies it.
 */
class LoginCodeFragment : app.login.HiltLoginCodeFragmentBase<AccountUiState, LoginCodeBinding, LoginCodeViewModel>() {

    override val viewModel: LoginCodeViewModel by viewModels()

    override fun createBindingInflater() = LoginCodeBindingInflater.INSTANCE

    /**
     * Each entry collects one view model flow and redraws the matching part of the screen.
     */
    override val items: List<StateBodyBlock<AccountUiState>> get() =
        listOf(::observeStep, ::observeResend, ::observeEmailError, ::observeCodeError, ::observePending, ::observeEffects)

    /** The steps, the countdown, the errors and the code check's outcome (LoginCodeStateCollector, by case). */
    override val observers: List<suspend () -> Unit>
        get() = listOf(::collectStep, ::collectResend, ::collectCodeError, ::collectEmailError, ::collectEffects, ::collectVerified)

    private suspend fun collectStep() {
        createViewModel().step.collect(LoginCodeStateCollector(this, 5))
    }

    private suspend fun collectResend() {
        createViewModel().resend.collect(LoginCodeStateCollector(this, 4))
    }

    private suspend fun collectCodeError() {
        createViewModel().codeError.collect(LoginCodeStateCollector(this, 0))
    }

    private suspend fun collectEmailError() {
        createViewModel().emailError.collect(LoginCodeStateCollector(this, 2))
    }

    private suspend fun collectEffects() {
        createViewModel().effectFlow.collect(LoginCodeStateCollector(this, 1))
    }

    private suspend fun collectVerified() {
        // Only true values pass the filter, so a false emission never navigates.
        createViewModel().verified.filter { it }.collect { findNavController().navigate(R.id.action_global_main) }
    }

    override fun setUpViews() {
        binding.header.titleText.setText(R.string.login_code_title)
        // Hands the view model the activity's pending sign-in request before any code is
        // requested.
        createViewModel().pendingTotp = PendingSignIn.of(requireActivity()).request
    }

    override fun setUpListeners() {
        binding.header.backButton?.setOnClickListener { goBack() }
        // The system back callback is tied to the view's lifecycle, so it is dropped with the
        // view; both header back and system back go through goBack.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { goBack() }
        binding.etEmail.doAfterTextChanged { updateButtons() }
        binding.nextButton.onClick { createViewModel().requestCode(binding.etEmail.text?.toString().orEmpty()) }
        binding.codeInput.setOnCodeChanged { updateButtons() }
        // Filling in the last digit checks the code at once; the verify button runs the same check
        // by hand.
        binding.codeInput.setOnCodeComplete { createViewModel().checkCode(binding.codeInput.getCode()) }
        binding.verifyButton.onClick { createViewModel().checkCode(binding.codeInput.getCode()) }
        binding.resendButton.onClick { createViewModel().resendCode() }
    }

    override fun onFirstLoad() {
        // The email argument is prefilled only when it matches the email pattern; otherwise the
        // field stays as it is.
        arguments?.getString("email")
            ?.takeIf { Patterns.EMAIL_ADDRESS.matcher(it).matches() }
            ?.let { binding.etEmail.setText(it) }
        // Runs after the prefill, so Next already reflects a valid passed-in email.
        updateButtons()
    }

    override fun createViewModel(): LoginCodeViewModel = viewModel

    private suspend fun observeStep() {
        createViewModel().step.collect { updateButtons() }
    }

    private suspend fun observeResend() {
        createViewModel().resend.collect { n ->
            binding.resendSeconds.text = "(${n}s)"
            updateButtons()
        }
    }

    private suspend fun observeEmailError() {
        createViewModel().emailError.collect { error ->
            binding.etEmail.error = error?.text(requireContext())
        }
    }

    private suspend fun observeCodeError() {
        createViewModel().codeError.collect { error ->
            binding.codeError.text = error?.text(requireContext())
            // A null error hides the line instead of leaving an empty label.
            binding.codeError.isVisible = error != null
            updateButtons()
        }
    }

    private suspend fun observePending() {
        createViewModel().pending.collect {
            updateButtons()
        }
    }

    private suspend fun observeEffects() {
        createViewModel().effects.collect { onEffect(it) }
    }

    /**
     * One effect of the code screen: messages show as toasts; a verified code has stored the
     * session, so the tabs replace the sign-in screens; a code that also needs the authenticator
     * goes back to the login screen, where the password sign-in asks for it.
     */
    private fun onEffect(effect: UiEvent) {
        // handleEffect returns a key; any result other than these two leaves navigation unchanged,
        // and the buttons are refreshed in every case.
        when (handleEffect(effect)) {
            "verify" -> {
                binding.root.hideKeyboard()
                findNavController().navigate(R.id.action_global_main)
            }
            "totp" -> findNavController().popBackStack(R.id.loginFragment, false)
        }
        updateButtons()
    }

    private fun goBack() {
        // Back does nothing while any request or check is in flight.
        if (createViewModel().pending.value.isNotEmpty()) return
        val step = createViewModel().currentStep
        if (step.value == LoginStep.EMAIL) {
            navigator(this)
                .back()
        } else {
            // Outside the email step, back returns to the email step rather than leaving the
            // screen.
            step.value = LoginStep.EMAIL
        }
    }

    fun updateButtons() {
        val pending = createViewModel().pending.value
        // The pending set holds keys per running action; "request" covers sending a code and
        // "verify" covers checking it.
        val requesting = "request" in pending
        val email = binding.etEmail.text?.toString().orEmpty().trim()
        val emailOk = !requesting && Patterns.EMAIL_ADDRESS.matcher(email).matches()
        binding.nextButton.isEnabled = emailOk
        binding.nextButton.setText(if (requesting) R.string.sending else R.string.next)

        val verifying = "verify" in pending
        // The code must be at least 6 characters long, so a 5-character code keeps Verify
        // disabled.
        binding.verifyButton.isEnabled = !verifying && binding.codeInput.getCode().length >= 6
        // Resend depends only on whether a request is running, not on the countdown value.
        binding.resendButton.isEnabled = !requesting
    }

    companion object {
        /** The screen's view binding, for the Java collectors that call it statically; only while the view exists. */
        @JvmStatic
        fun getBinding(fragment: LoginCodeFragment): LoginCodeBinding = fragment.binding
    }
}
