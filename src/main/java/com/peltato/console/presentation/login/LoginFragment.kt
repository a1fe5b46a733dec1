/*
 * Runs a multi-step sign-in screen. Clicks, text edits and code entry go to SignInViewModel calls,
 * and the suspend collectors listed in observers read the view model and the shared and main view
 * models to set what each mode, pane and button shows. Several collectors and click actions go
 * through LoginStateCollector or LoginClickHandler by case number, and Java code calls back
 * through the companion's static helpers. Three back callbacks are stacked: finishing the
 * activity, stepping back through the view model, and leaving the authenticator step. updateViews
 * and refreshPanes rebuild visibility from the current state values each time, so any change can
 * call them in any order.
 */
package com.peltato.console.presentation.login

import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.base.LoadState
import app.base.LoginFailed
import app.base.LoginNetworkError
import app.base.SsoFailed
import app.login.AccountUiState
import app.login.LinkSpan
import app.login.LoginFragmentBase
import app.login.SignInViewModel
import app.ui.binding.LoginBinding
import app.ui.onClick
import app.ui.click.ClickBinder
import app.login.AccountLinked
import app.login.EmailCodeCredential
import app.login.LoginClickHandler
import app.login.LoginStateCollector
import app.login.PendingSignIn
import app.login.TotpRequest
import com.peltato.console.presentation.main.flagState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import com.peltato.console.R

/**
 * Login screen.
 */
class LoginFragment : LoginFragmentBase<AccountUiState, LoginBinding, SignInViewModel>() {

    /**
     * Constructor reference to the generated inflate function, matching its (inflater, parent,
     * attachToParent) shape.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> LoginBinding = LoginBinding::inflate

    override val viewModel: SignInViewModel by viewModels()

    /**
     * Always enabled. The dispatcher runs the most recently added enabled callback, and this one
     * is added first, so it runs only when stepBackCallback and totpToggle are both off. The
     * isAdded check keeps requireActivity from throwing once the fragment is detached.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (isAdded) requireActivity().finish()
        }
    }
    /**
     * Starts off. updateViews recomputes isEnabled on every call, so a value set anywhere else
     * lasts only until the next updateViews.
     */
    private val stepBackCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            viewModel.back()
        }
    }

    /**
     * Each entry is a suspend collector. Go by the body, not the name: observeSso collects
     * busyState, observeTotpError collects submitting, and observeGoogleNew collects errorState.
     */
    override val observers = arrayListOf<suspend () -> Unit>(::observeEvents, ::observeMode, ::observeLoading, ::observeTotpStep, ::observeTotpError, ::observeResend, ::observeError, ::observeSso, ::observeLink, ::observeSecondFactor, ::observeGoogleNew,
        ::observeMessage, ::observeSignedIn, ::observeGoogleAccount, ::observeBusy, ::observeCard, ::observeCodeCountdown, ::observePendingCode, ::observeLinkSignIn, ::observeTotpCode, ::observeTotpShown, ::observePanes, ::observeFailures)

    /** Back while the authenticator step shows leaves it for the form; LoginStateCollector turns it on with the step. */
    @JvmField
    val totpToggle = object : OnBackPressedCallback(false) {
        // Added after stepBackCallback in setUpListeners, so while enabled it takes back ahead of
        // both other callbacks.
        override fun handleOnBackPressed() {
            viewModel.close()
        }
    }

    /** The view model under its own type, for the Java collectors and click handlers. */
    override fun createViewModel(): SignInViewModel = viewModel

    override fun setUpViews() {
        // The brandName view takes login_totp_lost formatted with brand_name as its single
        // argument.
        binding.brandName.text = getString(R.string.login_totp_lost, getString(R.string.brand_name))
        // Turn the terms and privacy labels inside the notice into link spans.
        val full = getString(R.string.google_terms)
        val linked = SpannableString(full)
        listOf(
            Triple(R.string.google_terms_link_terms, R.string.legal_terms, "terms"),
            Triple(R.string.google_terms_link_privacy, R.string.legal_privacy, "privacy"),
        ).forEach { (labelRes, pageRes, kind) ->
            val label = getString(labelRes)
            // indexOf finds only the first occurrence. If the notice is "Read Terms and Privacy"
            // and the label is "Terms", start is 5 and the span covers 5 until 10.
            val start = full.indexOf(label)
            // An empty label would match at 0 and a missing one gives -1, so both are skipped and
            // the notice stays plain there.
            if (label.isNotEmpty() && start >= 0) {
                val color = requireContext().getColor(R.color.brand)
                linked.setSpan(
                    LinkSpan(this, pageRes, kind, color),
                    start, start + label.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }
        }
        // The text is assigned after both spans are set, so the view receives the finished
        // SpannableString.
        binding.termsText.text = linked
        // Without LinkMovementMethod, taps on the TextView never reach the clickable spans.
        binding.termsText.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun setUpListeners() {
        // Registration order decides priority: stepBackCallback, added after backCallback, wins
        // whenever it is enabled. All three callbacks are removed with the view lifecycle.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, stepBackCallback)

        binding.skipButton.onClick { viewModel.skip() }
        binding.cardGoogle.onClick { viewModel.startGoogleSso() }
        binding.btnExistingUsers.onClick { viewModel.existingUsers() }
        binding.btnBack.onClick { viewModel.back() }
        binding.btnRegister.setOnClickListener { viewModel.register() }
        // The email is trimmed and the password is not; null text becomes an empty string before
        // the view model sees it.
        binding.btnSignIn.onClick { viewModel.signIn(binding.emailInput.text?.toString()?.trim().orEmpty(), binding.passwordInput.text?.toString().orEmpty()) }
        binding.btnSso.onClick { viewModel.sso() }
        // Changing the login type only recomputes the continue button, from the inputs and the
        // submitting state.
        binding.radioGroupLoginType.setOnCheckedChangeListener { _, _ -> updateButton() }

        binding.continueButton.apply {
            // Sends the same trimmed email and raw password as btnSignIn, through
            // continueFromEmail.
            onClick { viewModel.continueFromEmail(binding.emailInput.text?.toString()?.trim().orEmpty(), binding.passwordInput.text?.toString().orEmpty()) }
        }
        binding.goToSignInButton.onClick { viewModel.emailFlow() }

        binding.emailInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            // Each edit recomputes the continue button and clears the view model's error, so a
            // stale message goes away once the user types.
            override fun afterTextChanged(s: Editable?) {
                updateButton()
                viewModel.clearError()
            }
        })
        binding.passwordInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                updateButton()
                viewModel.clearError()
            }
        })

        binding.backToEmailButton.onClick { viewModel.backToEmail() }
        binding.forgotLinkButton.onClick { viewModel.forgotLink() }
        binding.backToEmailLinkButton.setOnClickListener { viewModel.backToEmail() }
        binding.codeView.apply {
            // Partial and complete codes are both pushed to the view model, so the button state
            // follows every keystroke.
            setOnCodeChanged {
                viewModel.setSecondFactorCode(it)
                updateButton()
            }
            setOnCodeComplete {
                viewModel.setSecondFactorCode(it)
                updateButton()
            }
        }
        binding.btnContinue.onClick { viewModel.submitSecondFactor() }

        // The card, its panes and the site link: LoginClickHandler holds their actions.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, totpToggle)
        // Only btnModeSignUp leads to register; any other checked id goes to existingUsers.
        binding.modeGroup.setOnCheckedChangeListener { _, id -> if (id == R.id.btnModeSignUp) viewModel.register() else viewModel.existingUsers() }
        // Each LoginClickHandler carries a case number; case 0 is shared by btnTotpBack and
        // btnGoogleBack. Both code callbacks of totpBoxes take a handler too.
        ClickBinder.bind(binding.actionButton, LoginClickHandler(this, 3))
        ClickBinder.bind(binding.btnResendCode, LoginClickHandler(this, 4))
        ClickBinder.bind(binding.btnGoogle, LoginClickHandler(this, 5))
        ClickBinder.bind(binding.btnForgotPassword, LoginClickHandler(this, 6))
        ClickBinder.bind(binding.siteLink, LoginClickHandler(this, 7))
        ClickBinder.bind(binding.btnEmailCode, LoginClickHandler(this, 11))
        binding.totpBoxes.setOnCodeChanged(LoginClickHandler(this, 8))
        binding.totpBoxes.setOnCodeComplete(LoginClickHandler(this, 9))
        ClickBinder.bind(binding.verifyButton, LoginClickHandler(this, 10))
        ClickBinder.bind(binding.btnTotpBack, LoginClickHandler(this, 0))
        ClickBinder.bind(binding.btnGoogleBack, LoginClickHandler(this, 0))
        ClickBinder.bind(binding.btnGoogleCancel, LoginClickHandler(this, 1))
        ClickBinder.bind(binding.btnGoogleContinue, LoginClickHandler(this, 2))
        // A sign-in begun on the emailed-code screen that needs the authenticator comes back here.
        viewModel.pendingCode = PendingSignIn.of(requireActivity()).request
    }

    // Shows exactly one of the loading, error, result and form panes.
    private fun updateViews() {
        // Precedence is busy, then error, then result, then form. For example, with busy false, an
        // error set and stepFlow Success, only the error pane shows, so exactly one pane is
        // visible.
        val busy = viewModel.busyState.value
        val hasPreviousError = !busy && viewModel.errorState.value != null
        val hasResult = !busy && !hasPreviousError && sharedViewModel.stepFlow.value != LoadState.Idle
        binding.loadingView.visibility = if (busy) View.VISIBLE else View.GONE
        binding.errorView.visibility = if (hasPreviousError) View.VISIBLE else View.GONE
        binding.resultView.visibility = if (hasResult) View.VISIBLE else View.GONE
        binding.formView.visibility = if (!busy && !hasPreviousError && !hasResult) View.VISIBLE else View.GONE
        // Back steps through the view model from an error pane, a failed result, or the plain form
        // of any mode but welcome and link (the second line below). Otherwise a
        // successful result or the plain form leaves back to finish the activity.
        stepBackCallback.isEnabled = hasPreviousError || (hasResult && sharedViewModel.stepFlow.value is LoadState.Failure)
        // The visible form turns step-back on for every mode except WELCOME and LINK. In those two
        // modes, back falls through to backCallback and the activity finishes.
        if (binding.formView.visibility == View.VISIBLE && viewModel.mode.value != LoginMode.WELCOME && viewModel.mode.value != LoginMode.LINK) stepBackCallback.isEnabled = true
    }

    private fun updateButton() {
        // The email must be non-blank, but the password only non-empty, so a password of spaces
        // counts as input.
        val hasInput = !binding.emailInput.text.isNullOrBlank() && !binding.passwordInput.text.isNullOrEmpty()
        // The button also stays off while a submission runs; observeTotpError calls this again
        // when submitting ends.
        binding.continueButton.isEnabled = !viewModel.submitting.value && hasInput
    }

    fun openCodeScreen() {
        // The email is trimmed; if the field's text is null, the bundle carries a null email.
        val extras = bundleOf(
            "email" to binding.emailInput.text?.toString()?.trim(),
        )
        findNavController().navigate(
            R.id.loginCodeFragment,
            extras,
            null,
        )
    }

    private suspend fun observeEvents() = viewModel.events.collect { ev -> consume(ev) }

    private suspend fun observeLoading() = sharedViewModel.loading.collect { updateViews() }

    /**
     * INVISIBLE keeps the bar's layout space, so the form does not shift when a submission starts
     * or ends.
     */
    private suspend fun observeTotpError() = viewModel.submitting.collect { busy ->
        binding.progressBar.visibility = if (busy) View.VISIBLE else View.INVISIBLE
        if (!busy) {
            updateButton()
        }
    }

    /**
     * Both outcomes rebind btnFinishAttempt's click: Success opens the code screen, and Failure
     * steps back for a retry. Idle and Loading leave the result text alone, but every value still
     * reruns updateViews.
     */
    private suspend fun observeTotpStep() = sharedViewModel.stepFlow.collect { result ->
        when (result) {
            is LoadState.Success -> {
                binding.resultText.setTextColor(requireContext().getColor(R.color.emphasis_high))
                binding.resultText.text = getSuccessText(result.data)
                binding.btnFinishAttempt.apply {
                    // The button label depends on the success data: SECOND_FACTOR reads continue,
                    // SETUP_NEW_KEY reads next, and anything else reads ok.
                    when (result.data) {
                        AppEnum.SECOND_FACTOR -> setText(R.string.button_continue)
                        AppEnum.SETUP_NEW_KEY -> setText(R.string.next_text)
                        else -> setText(R.string.enterprise_ok)
                    }

                    onClick { openCodeScreen() }
                }
            }

            is LoadState.Failure -> {
                binding.resultText.setTextColor(requireContext().getColor(R.color.emphasis_normal))
                binding.resultText.text = getErrorText(result.error)
                binding.btnFinishAttempt.apply {
                    setText(R.string.button_retry)
                    onClick { viewModel.back() }
                }
            }

            LoadState.Idle -> Unit
            LoadState.Loading -> Unit
        }
        updateViews()
    }

    /**
     * Each busy change rebuilds the error text from errorState: the loading string when there is
     * no error, a connectivity message for a connection problem, else the error's message with
     * failed_error as the fallback.
     */
    private suspend fun observeSso() = viewModel.busyState.collect {
        val current = viewModel.errorState.value
        val resolvedText = when {
            current == null -> getString(R.string.loading)
            current.isConnectionProblem -> getString(R.string.error_connectivity)
            else -> current.safeMessage(getString(R.string.failed_error))
        }
        binding.loadingView.isVisible = it
        binding.errorText.text = resolvedText
        updateViews()
    }

    private suspend fun observeGoogleNew() = viewModel.errorState.collect {
        binding.errorView.visibility = if (it != null) View.VISIBLE else View.GONE
        updateViews()
    }

    /**
     * Modes come from a channel, so each one is handled once by this collector. Only REGISTER
     * clears and focuses the email field.
     */
    private suspend fun observeMode() = viewModel.modeChannel.consumeTo { mode ->
        binding.welcomeView.visibility = if (mode == LoginMode.WELCOME) View.VISIBLE else View.GONE
        binding.emailStepView.visibility = if (mode == LoginMode.REGISTER || mode == LoginMode.LINK) View.VISIBLE else View.GONE
        binding.signInStepView.visibility = if (mode == LoginMode.SIGNIN) View.VISIBLE else View.GONE
        binding.twoFactorStepView.visibility = if (mode == LoginMode.SECOND_FACTOR) View.VISIBLE else View.GONE
        binding.totpStepView.visibility = if (mode == LoginMode.TOTP) View.VISIBLE else View.GONE
        binding.btnBack.visibility = if (mode == LoginMode.REGISTER) View.VISIBLE else View.GONE
        binding.mainTitle.visibility = if (mode == LoginMode.TOTP) View.GONE else View.VISIBLE
        binding.mainSubtitle.visibility = if (mode == LoginMode.TOTP) View.GONE else View.VISIBLE
        when (mode) {
            LoginMode.WELCOME -> {
                binding.mainTitle.setText(R.string.login_welcome_title)
                binding.mainSubtitle.setText(R.string.login_welcome_subtitle)
            }
            LoginMode.REGISTER -> {
                binding.mainTitle.setText(R.string.login_register_title)
                binding.mainSubtitle.setText(R.string.login_register_subtitle)
                // Clearing the field fires the email TextWatcher, which recomputes the button and
                // clears the error.
                binding.emailInput.text?.clear()
                binding.emailInput.requestFocus()
            }
            LoginMode.SIGNIN -> {
                binding.mainTitle.setText(R.string.login_signin_title)
                binding.mainSubtitle.setText(R.string.login_signin_subtitle)
            }
            LoginMode.SECOND_FACTOR -> {
                binding.codeView.requestFocus()
            }
            LoginMode.LINK,
            LoginMode.TOTP,
                -> {
            }
        }
        stepBackCallback.isEnabled = mode != LoginMode.WELCOME && mode != LoginMode.LINK
        updateViews()
    }

    private suspend fun observeResend() = viewModel.countdownState.collect { count ->
        binding.resendButton.apply {
            // While counting down, the button is disabled and shows the seconds left, e.g. a count
            // of 30 fills login_resend_in with 30; at 0 or below it is enabled again.
            if (count > 0) {
                isEnabled = false
                text = getString(R.string.login_resend_in, count)
            } else {
                isEnabled = true
                setText(R.string.login_resend)
            }
        }
    }

    private suspend fun observeError() = viewModel.codeState.collect { err ->
        binding.totpErrorText.apply {
            // Null and empty both hide the error text. Only a real message shows it and calls
            // resetMethod.
            if (err.isNullOrEmpty()) {
                visibility = View.GONE
            } else {
                text = err
                visibility = View.VISIBLE
            }
        }
        if (!err.isNullOrEmpty()) viewModel.resetMethod()
    }

    private suspend fun observeLink() = viewModel.linkFlow.collect { url ->
        if (!url.isNullOrEmpty()) {
            // The link is cleared before the sheet opens, so one link value opens the LINK_SENT
            // sheet once.
            viewModel.clearLink()
            launchLoginInfoSheet(LoginInfoType.LINK_SENT)
        }
    }

    private suspend fun observeSecondFactor() = sharedViewModel.secondFactor.collect {
        // Only the EMAIL second factor opens the CODE_SENT sheet, passing the typed email as shown
        // in the field, without trimming.
        if (it == AppEnum.EMAIL) launchLoginInfoSheet(LoginInfoType.CODE_SENT, binding.emailInput.text.toString())
    }

    /**
     * Banner position 0 for this screen.
     */
    override fun getBannerIndex() = 0

    // ── The card and its panes (LoginStateCollector, by case) ──

    private suspend fun observeMessage() {
        viewModel.messageFlow.collect(LoginStateCollector(this, 0))
    }

    /** A sign-in that the activity completed (a company SSO or sign-in link) leaves this screen too. */
    private suspend fun observeSignedIn() {
        // Only true values pass, and each becomes AccountLinked for LoginStateCollector case 1;
        // false and null are dropped.
        mainViewModel.flagState.filter { it == true }.map { AccountLinked }.collect(LoginStateCollector(this, 1))
    }

    private suspend fun observeGoogleAccount() {
        viewModel.errorFlow.collect(LoginStateCollector(this, 2))
    }

    private suspend fun observeBusy() {
        viewModel.showEvent.collect(LoginStateCollector(this, 4))
    }

    private suspend fun observeCard() {
        // combine emits nothing until both flows have emitted, then emits a new pair whenever
        // either one changes.
        combine(viewModel.loadSettings, viewModel.verificationDelay) { mode, codeSent -> Pair(mode, codeSent) }.collect(LoginStateCollector(this, 5))
    }

    private suspend fun observeCodeCountdown() {
        viewModel.countdownFlow.collect(LoginStateCollector(this, 6))
    }

    /** The emailed-code screen's code check that asked for the authenticator: signs in with the email and that code. */
    private suspend fun observePendingCode() {
        // Only a TotpRequest is turned into an EmailCodeCredential with the same email and code;
        // every other value passes through unchanged.
        viewModel.pendingCode.map { (it as? TotpRequest)?.let { r -> EmailCodeCredential(r.email, r.code) } ?: it }.collect(LoginStateCollector(this, 7))
    }

    /**
     * The activity's link sign-in (SSO token), mirrored into the view model and shown; a refused
     * join code or sign-in link (the login-link call) shows the same way, once.
     */
    private suspend fun observeLinkSignIn() {
        // coroutineScope keeps both launched mirrors running as long as the ssoResult collection
        // does, and cancelling this observer cancels all three.
        coroutineScope {
            launch { mainViewModel.revokedFlow.collect { viewModel.ssoResult.value = it } }
            launch {
                mainViewModel.dialogFlow.collect {
                    // A LoginFailed carries its message into SsoFailed, while LoginNetworkError
                    // gives SsoFailed a null message.
                    if (it is LoginFailed || it == LoginNetworkError) {
                        viewModel.ssoResult.value = SsoFailed((it as? LoginFailed)?.message)
                        // The main view model's error state is reset right after the mirror.
                        mainViewModel.resetErrorState()
                    }
                }
            }
            // Inside coroutineScope, this is the scope, so the fragment must be named explicitly.
            viewModel.ssoResult.collect(LoginStateCollector(this@LoginFragment, 8))
        }
    }

    private suspend fun observeTotpCode() {
        viewModel.codeFlow.collect(LoginStateCollector(this, 9))
    }

    /** The authenticator step opens while a sign-in waits for its code (LoginStateCollector's last case). */
    private suspend fun observeTotpShown() {
        viewModel.emailAvailable.collect(LoginStateCollector(this, 10))
    }

    private suspend fun observePanes() {
        // Every mode change rebuilds the panes; the other collectors refresh them through
        // refreshState.
        viewModel.mode.collect { refreshPanes() }
    }

    /** A request that failed for want of a connection shows as the screen's message. */
    @Suppress("UNCHECKED_CAST")
    private suspend fun observeFailures() {
        (viewModel.eventChannel as Channel<Any?>).receiveAsFlow().collect { event ->
            if (event is Throwable) viewModel.setMessage(getErrorText(event))
        }
    }

    /**
     * Shows the pane that stands: the authenticator step while a sign-in waits for its code, the
     * Google new-account pane, the sign-in-link pane, else the card in the sign-in and sign-up
     * steps (the welcome choices are LoginMode.WELCOME's).
     */
    private fun refreshPanes() {
        // Returns quietly when the view is gone, so a late collector call cannot touch a dead
        // binding.
        val b = bindingImpl ?: return
        val totp = viewModel.emailAvailable.value
        val google = viewModel.errorFlow.value != null
        // A waiting authenticator code or a Google error moves the screen off WELCOME through
        // existingUsers. The resulting mode change runs this function again.
        if ((totp || google) && viewModel.mode.value == LoginMode.WELCOME) viewModel.existingUsers()
        val step = viewModel.mode.value
        // Priority runs authenticator, then Google new account, then link pane. The card shows
        // only when none of these is up and the step is SIGNIN or REGISTER.
        b.paneTotp.isVisible = totp
        b.paneGoogleNew.isVisible = !totp && google
        b.paneLink.isVisible = !totp && !google && viewModel.ssoState.value != null
        b.card.isVisible = !totp && !google && (step == LoginMode.SIGNIN || step == LoginMode.REGISTER)
    }

    /** The card's action waits while a request runs. */
    private fun refreshActionButtons() {
        val b = bindingImpl ?: return
        // While showEvent is true, the card's action button is disabled.
        b.actionButton.isEnabled = !viewModel.showEvent.value
    }

    /** The emailed-code screen, with the email typed here (LoginClickHandler 11). */
    fun navigateNext() = openCodeScreen()

    /**
     * These static entry points let the Java collectors and handlers reach private members of this
     * fragment.
     */
    companion object {
        /** The screen's view binding, for the Java collectors that call it statically; only while the view exists. */
        @JvmStatic
        fun getBinding(fragment: LoginFragment): LoginBinding = fragment.binding

        /** Shows the pane that stands (the Java collectors call it after each change). */
        @JvmStatic
        fun refreshState(fragment: LoginFragment) = fragment.refreshPanes()

        /** Enables the card's action button for the current state. */
        @JvmStatic
        fun refreshButtons(fragment: LoginFragment) = fragment.refreshActionButtons()
    }
}
