/*
 * Drives a password reset screen through email, code, new password and done steps, whose state
 * lives in VerifyViewModel. Clicks and text changes call the view model's steps with the current
 * field contents. Every flow in collectors ends in updateButtonStates, which works out which
 * buttons are enabled from the pending keys and the fields. A second list, observers, feeds the
 * same flows into ForgotPasswordCollector with one integer kind per flow. Back presses step
 * backwards and are ignored while a request is pending, and navigateAfterDone chooses between
 * popping back and the login screen.
 */
package com.peltato.console.presentation.account

import app.account.ForgotPasswordHiltBase
import account.Step
import app.account.VerifyViewModel
import android.util.Patterns
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.peltato.console.R
import databinding.FragmentForgotPasswordBinding
import extensions.onUiClick
import state.ScreenState
import app.account.ForgotPasswordCollector
import app.account.RefusedNotice
import kotlinx.coroutines.flow.map

class ForgotPasswordFragment : ForgotPasswordHiltBase<ScreenState, FragmentForgotPasswordBinding, VerifyViewModel>() {
    override val bindingInflater = FragmentForgotPasswordBinding::inflate
    override val viewModel: VerifyViewModel by viewModels()
    /**
     * Each entry collects one view model flow and only refreshes button states, except the message
     * flow, which shows each message as a short Toast.
     */
    override val collectors = arrayListOf<suspend () -> Unit>(
        ::observeStep,
        ::observeResend,
        ::observeEmailError,
        ::observeCodeError,
        ::observePasswordError,
        ::observePending,
        ::observeEffects,
        ::observeSessionEnded,
    )

    suspend fun observeStep() { viewModel.stepFlow.collect { updateButtonStates() } }
    suspend fun observeResend() { viewModel.resendSecondsFlow.collect { updateButtonStates() } }
    suspend fun observeEmailError() { viewModel.emailErrorFlow.collect { updateButtonStates() } }
    suspend fun observeCodeError() { viewModel.codeErrorFlow.collect { updateButtonStates() } }
    suspend fun observePasswordError() { viewModel.passwordErrorFlow.collect { updateButtonStates() } }
    suspend fun observePending() { viewModel.pendingKeys.collect { updateButtonStates() } }
    suspend fun observeEffects() {
        viewModel.messageFlow.collect { Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show() }
    }
    suspend fun observeSessionEnded() { viewModel.sessionExpired.collect { updateButtonStates() } }

    /** The view model under its own type, for the Java collector. */
    override fun createViewModel(): VerifyViewModel = viewModel

    /** The steps, the countdown, the errors and the done state (ForgotPasswordCollector, by kind). */
    override val observers: List<suspend () -> Unit>
        get() = listOf(::collectStep, ::collectResend, ::collectCodeError, ::collectEmailError, ::collectPasswordError, ::collectPasswordSet, ::collectUiEffects)

    /**
     * Each flow gets its own collector built with a different integer kind; the kinds in use are
     * 0, 1, 2, 3, 5, 6 and 7.
     */
    private suspend fun collectStep() {
        viewModel.stepFlow.collect(ForgotPasswordCollector(this, 7))
    }

    private suspend fun collectResend() {
        viewModel.resendSecondsFlow.collect(ForgotPasswordCollector(this, 5))
    }

    /** A refused code clears the boxes; its text shows under them. */
    private suspend fun collectCodeError() {
        // A null error stays null; a non-null message is wrapped in RefusedNotice before the
        // collector receives it.
        viewModel.codeErrorFlow.map { (it as String?)?.let { message -> RefusedNotice(message) } }.collect(ForgotPasswordCollector(this, 0))
    }

    private suspend fun collectEmailError() {
        viewModel.emailErrorFlow.collect(ForgotPasswordCollector(this, 2))
    }

    private suspend fun collectPasswordError() {
        viewModel.passwordErrorFlow.collect(ForgotPasswordCollector(this, 3))
    }

    private suspend fun collectPasswordSet() {
        viewModel.sessionExpired.collect(ForgotPasswordCollector(this, 6))
    }

    private suspend fun collectUiEffects() {
        viewModel.effectFlow.collect(ForgotPasswordCollector(this, 1))
    }

    override fun setUpListeners() = with(binding) {
        header.back.setOnClickListener { onBackPressed() }
        // The callback is registered against the view lifecycle and is enabled from the start, so
        // system back goes through onBackPressed for as long as the view exists.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackPressed()
            }
        })
        etEmail.doAfterTextChanged { updateButtonStates() }
        sendCode.onUiClick { viewModel.onSendCode() }
        codeInput.setOnCodeChanged { updateButtonStates() }
        // A complete code starts verification right away, the same call the verify button makes.
        codeInput.setOnCodeComplete { viewModel.onVerifyCode() }
        verify.onUiClick { viewModel.onVerifyCode() }
        resend.onUiClick { viewModel.onResend() }
        password.doAfterTextChanged { updateButtonStates() }
        confirm.doAfterTextChanged { updateButtonStates() }
        reset.onUiClick { viewModel.onReset() }
        submit.onUiClick { navigateAfterDone() }
    }

    override fun setUpViews() = with(binding) {
        header.title.setText(R.string.forgot_title)
        // The label is chosen from isResetDone once, at setup, and nothing in this class changes
        // it later.
        submit.setText(if (isResetDone) R.string.done else R.string.sign_in)
    }

    override fun onFirstLoad() = with(binding) {
        // Only a well-formed email argument is copied into the field; a missing or malformed one
        // leaves the field unchanged.
        arguments?.getString("email")?.takeIf { Patterns.EMAIL_ADDRESS.matcher(it).matches() }?.let { email ->
            etEmail.setText(email)
        }
        // Sets the first enabled states, before any text or flow change has asked for them.
        updateButtonStates()
    }

    // The view model's steps, with this screen's inputs.
    private fun VerifyViewModel.onSendCode() = sendResetCode(binding.etEmail.text?.toString().orEmpty())

    private fun VerifyViewModel.onVerifyCode() = verifyResetCode(binding.codeInput.code)

    private fun VerifyViewModel.onResend() = resendResetCode()

    private fun VerifyViewModel.onReset() = resetPassword(binding.password.text?.toString().orEmpty())

    fun onBackPressed() {
        // Back does nothing while any key is pending, so the step cannot change under a call that
        // is still running.
        if (viewModel.pendingKeys.value.isNotEmpty()) return
        if (viewModel.stepFlow.value == Step.DONE) {
            navigateAfterDone()
            return
        }
        // Moves back one step by writing the step directly: CODE returns to EMAIL, RESET returns
        // to CODE, and EMAIL leaves the screen.
        when (viewModel._stepFlow.value) {
            Step.EMAIL -> findNavController().popBackStack()
            Step.CODE -> viewModel._stepFlow.value = Step.EMAIL
            Step.RESET -> viewModel._stepFlow.value = Step.CODE
            Step.DONE -> findNavController().popBackStack()
        }
    }

    fun updateButtonStates() = with(binding) {
        val pending = viewModel.pendingKeys.value
        // The "request" key disables both sending and resending while it is pending.
        val isSendingCode = pending.contains("request")

        // Step 1 (Email)
        sendCode.isEnabled = !isSendingCode && Patterns.EMAIL_ADDRESS.matcher(etEmail.text?.toString().orEmpty().trim()).matches()

        // Step 2 (Code)
        verify.isEnabled = !pending.contains("verify") && codeInput.code.length >= 6
        resend.isEnabled = !isSendingCode

        // Step 3 (Reset)
        val p = password.text?.toString().orEmpty()
        val c = confirm.text?.toString().orEmpty()
        // The mismatch shows only once confirm has text: password "abc123" with confirm "abc12"
        // shows it, while an empty confirm does not.
        if (c.isNotEmpty() && p != c) {
            error.setText(R.string.forgot_password_mismatch)
            error.isVisible = true
        } else {
            // Hides the error only when the view model has no password error, so that error stays
            // visible.
            if (viewModel.passwordErrorFlow.value == null) error.isVisible = false
        }

        // The password needs at least six characters and an exact match, so two empty fields fail
        // on length.
        reset.isEnabled = !pending.contains("reset") && p.length >= 6 && p == c
    }

    /**
     * A null signedIn value counts as not done.
     */
    val isResetDone: Boolean get() = sharedViewModel.signedIn.value == true

    fun navigateAfterDone() {
        // Only a signed-in user whose session has not expired starts watching session changes and
        // pops back; in any other case the screen goes to login.
        if (isResetDone && !viewModel.sessionExpired.value) {
            sharedViewModel.observeSessionChanges()
            findNavController().popBackStack()
        } else {
            findNavController().navigate(R.id.action_global_login)
        }
    }

    companion object {
        /** The screen's view binding, for the Java collectors that call it statically; only while the view exists. */
        @JvmStatic
        fun getBinding(fragment: ForgotPasswordFragment): FragmentForgotPasswordBinding = fragment.binding
    }
}
