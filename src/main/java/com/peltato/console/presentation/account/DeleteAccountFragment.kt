package com.peltato.console.presentation.account

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.core.os.bundleOf
import androidx.navigation.NavOptions
import app.avatar.handleEffect
import app.avatar.hapticFeedbackLayout
import androidx.fragment.app.viewModels
import clicks.ClickBinder
import com.peltato.console.R
import com.peltato.console.model.response.DeleteAccountCheck
import com.peltato.console.model.response.User
import databinding.DeleteAccountBinding
import app.chat2.DateFormats
import nav.ChatNotifier
import screens.DeleteAccountViewModel
import screens.DeleteReason
import screens.DeleteStep
import app.account.HiltDeleteAccountBaseFragment
import app.account.DeleteAccountActions
import app.account.DeleteAccountCollector
import app.account.RefusedError
import app.account.TextMessage
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import screens.VerifyRequirements
import app.login.AccountUiState

class DeleteAccountFragment :
    HiltDeleteAccountBaseFragment<AccountUiState, DeleteAccountBinding, DeleteAccountViewModel>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> DeleteAccountBinding =
        { inflater, container, attach ->
            DeleteAccountBinding.inflate(inflater, container, attach)
        }

    private val deleteViewModel: DeleteAccountViewModel by viewModels()

    fun getViewModel(): DeleteAccountViewModel = deleteViewModel

    override fun createViewModel(): DeleteAccountViewModel = deleteViewModel

    fun getBinding(): DeleteAccountBinding {
        // This throws if called before the view is created or after it is destroyed.
        return binding!!
    }

    override val items: List<suspend () -> Unit> = arrayListOf<suspend () -> Unit>(
        ::observeStep, ::observeVerifyFields, ::observePasswordError,
        ::observeCodeError, ::observeEmailCodeError, ::observeResend,
        ::observeBlockers, ::observeWorkspaceSeats, ::observeBlockedMessage,
        ::observePending, ::observeEffects,
        ::observeBlockedSub, ::observeResendIn, ::observeBlockerRows, ::observeFinalWorkspaces, ::observeEmailCodeErrorKind,
    )

    // ── Button state ─────────────────────────────────────────────────
    fun updateButtonStates() {
        val deleting = getViewModel().pendingKeysFlow.value.contains("delete")
        // Continue stays disabled until the confirmation box is checked and no delete is pending.
        getBinding().continueButton.isEnabled = !deleting && getBinding().confirmCheckBox.isChecked
        // Verification needs a password when demanded and a full 6-digit code when TOTP is demanded.
        getBinding().verifyButton.isEnabled = !deleting &&
            !(computeRequirements().needsPassword && getBinding().passwordInput.text.isNullOrEmpty()) &&
            (!computeRequirements().needsTotp || (getBinding().totpInput.text?.length ?: 0) >= 6)
        // The e-mail code needs at least 6 characters before it can be confirmed.
        getBinding().confirmCodeButton.isEnabled = !deleting && getBinding().codeInput.code.length >= 6
        // Resend depends only on the "code" key, not "delete", so it stays usable during other
        // requests.
        getBinding().resendButton.isEnabled = !getViewModel().pendingKeysFlow.value.contains("code")
    }

    // ── Verify fields (code inputs) ──────────────────────────────
    fun updateVerifySection() {
        // The verify block reveals as soon as verification is known to be needed.
        val req = computeRequirements()
        getBinding().verifySection.isVisible = req.needsPassword || req.needsTotp || req.needsEmailCode
        val user = getMainViewModel().user.value
        getBinding().emailSubtitle.text =
            getString(R.string.delete_verify_email_sub, DateFormats.formatEmail(user?.email.orEmpty()))

        getBinding().passwordContainer.isVisible = req.needsPassword
        getBinding().totpContainer.isVisible = req.needsTotp
        getBinding().verifyTitle.setText(
            when {
                req.needsPassword && req.needsTotp -> R.string.delete_verify_both
                // With neither password nor TOTP flagged, the password title is used.
                req.needsTotp -> R.string.delete_verify_code
                else -> R.string.delete_verify_password
            }
        )
        updateButtonStates()
    }

    // ── Reasons ──────────────────────────────────────────────────────
    override fun setUpViews() {
        val b = getBinding()
        b.toolbar.title.setText(R.string.delete_account)
        REASONS.forEach { (reason, resId) ->
            val rb = com.google.android.material.radiobutton.MaterialRadioButton(requireContext(), null)
            // The id is the reason's ordinal plus one, so no button gets id 0 or -1 (RadioGroup
            // reports -1 when nothing is checked). The listener reads the id back as an index into
            // REASONS, so REASONS must list the reasons in DeleteReason ordinal order.
            rb.id = reason.ordinal + 1
            // Only the ANOTHER text takes an argument, the brand name.
            rb.text = if (reason == DeleteReason.ANOTHER) getString(resId, getString(R.string.brand_name))
            else getString(resId)
            rb.textSize = 15f
            rb.layoutParams = android.widget.RadioGroup.LayoutParams(
                android.widget.RadioGroup.LayoutParams.MATCH_PARENT,
                android.widget.RadioGroup.LayoutParams.WRAP_CONTENT
            )
            b.reasonGroup.addView(rb)
        }
        // The saved reason is restored with the same ordinal-plus-one id scheme used when the
        // buttons were built.
        getViewModel().selectedReason?.let { b.reasonGroup.check(it.ordinal + 1) }
        updateCounter()
        updateVerifySection()
    }

    fun updateCounter() {
        val b = getBinding()
        // The counter shows the current length against 100, e.g. 37 typed characters gives a count
        // of 37 of 100.
        b.counterText.text = getString(R.string.counter_format, b.otherReasonInput.text.length, 100)
    }

    override fun setUpListeners() {
        val b = getBinding()

        b.toolbar.backButton.setOnClickListener { onBackPressed() }
        // The callback is always enabled and tied to the view lifecycle, so system back goes
        // through onBackPressed only while the view exists.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBackPressed()
                }
            }
        )

        // A cleared group reports -1, and takeIf turns it into a null reason. An id outside
        // REASONS also maps to null through getOrNull.
        b.reasonGroup.setOnCheckedChangeListener { _, id ->
            getViewModel().selectReason(id.takeIf { it > 0 }?.let { REASONS.getOrNull(it - 1)?.first })
        }
        b.otherReasonInput.addTextChangedListener {
            getViewModel().setOtherText(it?.toString().orEmpty())
            updateCounter()
        }

        ClickBinder.onClick(b.nextButton) { getViewModel().setStep(DeleteStep.BEFORE) }
        ClickBinder.onClick(b.cancelButton) { onBackPressed() }
        ClickBinder.onClick(b.downloadButton) { getViewModel().downloadExport() }
        b.confirmCheckBox.setOnCheckedChangeListener { _, _ -> updateButtonStates() }
        ClickBinder.onClick(b.continueButton) { DeleteAccountActions(this, 8).invoke(b.continueButton) }
        ClickBinder.onClick(b.privacyLink) { DeleteAccountActions(this, 6).invoke(b.privacyLink) }
        // What is lost, and the blockers step once nothing stops the delete, go on to the final step.
        ClickBinder.onClick(b.steps.btnBeforeNext) { DeleteAccountActions(this, 7).invoke(b.steps.btnBeforeNext) }
        ClickBinder.onClick(b.btnBlockedContinue) { DeleteAccountActions(this, 7).invoke(b.btnBlockedContinue) }

        b.passwordInput.addTextChangedListener {
            updateButtonStates()
            getViewModel().setPasswordError(null)
        }
        b.totpInput.addTextChangedListener {
            updateButtonStates()
            getViewModel().setCodeError(null)
        }
        ClickBinder.onClick(b.verifyButton) { getViewModel().confirmVerification() }

        b.codeInput.setOnCodeChanged {
            updateButtonStates()
            getViewModel().setEmailCodeError(null)
        }

        ClickBinder.onClick(b.resendButton) {
            getViewModel().resendCode()
        }
        ClickBinder.onClick(b.confirmCodeButton) { getViewModel().confirmEmailCode() }
        ClickBinder.onClick(b.resendEmailButton) {
            // Resending also clears any stale e-mail code error.
            getViewModel().resendCode(); getViewModel().setEmailCodeError(
            null
        )
        }
    }

    /** Deletes with the password and authenticator code typed on the verify step. */
    private fun DeleteAccountViewModel.confirmVerification() =
        confirmVerification(getBinding().passwordInput.text?.toString(), getBinding().totpInput.text?.toString())

    /** Deletes with the emailed code typed into the boxes. */
    private fun DeleteAccountViewModel.confirmEmailCode() = confirmEmailCode(getBinding().codeInput.code)

    fun onBackPressed() {
        // While a "delete" key is pending, back does nothing, so the screen stays put until the
        // request settles.
        if (getViewModel().pendingKeysFlow.value.contains("delete")) return  // can't escape mid-delete
        val viewModel = getViewModel()
        val step = viewModel.mutableStep
        // Each step goes back to the one before it; the first steps leave the screen.
        when (step.value.ordinal) {
            0, 1 -> {}
            2 -> {
                step.value = DeleteStep.REASON
                return
            }
            3 -> {
                step.value = DeleteStep.BEFORE
                return
            }
            4, 5 -> {
                step.value = DeleteStep.FINAL
                return
            }
            6 -> {
                if (!viewModel.exitOnBack) {
                    step.value = DeleteStep.FINAL
                    return
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
        ChatNotifier.navController(this).navigateUp()
    }

    fun computeRequirements(): VerifyRequirements {
        val check: DeleteAccountCheck? = getViewModel().deleteCheck.value
        val currentUser: User? = getMainViewModel().user.value
        // A password is assumed needed unless a loaded user reports none set. A null user also
        // counts as needing one.
        var needsPassword = !(currentUser != null && !currentUser.passwordSet)
        val totpUser: User? = getMainViewModel().user.value
        var needsTotp = totpUser?.totpEnabled == true
        val demanded = getViewModel().demanded.value
        // A demanded flag always wins. Otherwise the server check, when present, overrides the
        // user-based default.
        val passwordRequired = if (demanded.password) true else {
            check?.needsPassword?.let { needsPassword = it }
            needsPassword
        }
        val totpRequired = if (demanded.totp) true else {
            check?.needsTotp?.let { needsTotp = it }
            needsTotp
        }
        // The e-mail code is only asked for when neither password nor TOTP is required.
        return VerifyRequirements(
            passwordRequired,
            totpRequired,
            !passwordRequired && !totpRequired && check?.needsEmailCode == true
        )
    }

    suspend fun observeStep() {
        // One step pane at a time, its "step N of 3" and the scroll back to the top.
        val panes = DeleteAccountCollector(this, 8)
        getViewModel().step.collect { s ->
            panes.emit(s)
            if (s == DeleteStep.FINAL) {
                updateButtonStates()
                updateVerifySection()   // re-render containers now that we moved to final
            }
        }
    }

    suspend fun observeVerifyFields() {
        getViewModel().verifyFields.collect { updateVerifySection() }
    }

    suspend fun observePasswordError() {
        getViewModel().passwordError.collect { message ->
            getBinding().passwordInput.error = if (message.isNullOrEmpty()) null else message
            DeleteAccountCollector(this, 5).emit(message)
        }
    }

    suspend fun observeCodeError() {
        getViewModel().codeError.collect { message ->
            getBinding().totpInput.error = if (message.isNullOrEmpty()) null else message
            DeleteAccountCollector(this, 2).emit(message)
        }
    }

    suspend fun observeEmailCodeError() {
        getViewModel().emailCodeError.collect { message -> getBinding().codeInput.setError(message) }
    }

    suspend fun observeResend() {
        getViewModel().pendingKeysFlow.collect { updateButtonStates() }
    }

    suspend fun observeBlockers() {
        getViewModel().blockers.collect { updateButtonStates() }
    }

    suspend fun observeWorkspaceSeats() {
        getViewModel().workspaceSeats.collect { w ->
            if (w == null) return@collect
            selectWorkspace(w)
        }
    }

    suspend fun observeBlockedMessage() {
        getMainViewModel().workspaces.collect { updateButtonStates() }
    }

    suspend fun observePending() {
        getViewModel().pendingKeys.collect { updateButtonStates() }
    }

    suspend fun observeEffects() {
        // A finished delete (DeleteAccountCollector case 3): the confirmation replaces every screen,
        // then the session ends. Other effects show as messages.
        getViewModel().effects.onEach { updateButtonStates() }.collect(DeleteAccountCollector(this, 3))
    }

    /** The blockers step's subtitle: the refused delete's message, or the standard one. */
    suspend fun observeBlockedSub() {
        getViewModel().confirmTextFlow.collect(DeleteAccountCollector(this, 0))
    }

    /** The blockers step's rows, one a workspace that stops the delete, or the "nothing stops it" line. */
    suspend fun observeBlockerRows() {
        getViewModel().blockers.collect(DeleteAccountCollector(this, 1))
    }

    /** The final step's count of the workspaces the user leaves. */
    suspend fun observeFinalWorkspaces() {
        getMainViewModel().workspaces.collect(DeleteAccountCollector(this, 10))
    }

    /** The code step's error line: a refused code also clears the boxes; any other message only shows. */
    suspend fun observeEmailCodeErrorKind() {
        getViewModel().emailCodeError
            .map { message -> message?.let { if (getViewModel().emailCodeRefused) RefusedError(it) else TextMessage(it) } }
            .collect(DeleteAccountCollector(this, 4))
    }

    /** The code step's "resend in N s", and the resend link once it has run out. */
    suspend fun observeResendIn() {
        getViewModel().resendSecondsFlow.collect(DeleteAccountCollector(this, 7))
    }

    /** A blocker without a workspace (a null [workspaceId]) has nothing to open, so it does nothing. */
    @JvmName("selectWorkspaceOrNull")
    fun selectWorkspace(workspaceId: String?) {
        if (workspaceId != null) selectWorkspace(workspaceId)
    }

    /**
     * Opens a destination from the main screen: the navigation runs after this screen has popped
     * back to the main screen (see selectWorkspace).
     */
    private val app.base.LoginViewModel.navigator: DeferredNavigator
        get() = DeferredNavigator(ChatNotifier.navController(this@DeleteAccountFragment), requireActivity().window.decorView)

    fun selectWorkspace(workspaceId: String) {
        // Select the workspace in ViewModel
        val workspace = getMainViewModel().workspaces.value.find { it.id == workspaceId }
        workspace?.let {
            getMainViewModel().setWorkspace(it)
        }

        // Navigate to workspace details
        getMainViewModel().navigator.navigate(
            R.id.workspaceFragment,
        )
        // This pops back to mainFragment without removing mainFragment itself.
        ChatNotifier.navController(this).popBackStack(R.id.mainFragment, false)
    }

    // ── Reason constants ────────────────────────────────────────────
    companion object {
        /** The screen's binding under the type its collector (DeleteAccountCollector) reads. */
        @JvmStatic
        fun getBinding(fragment: DeleteAccountFragment): com.peltato.console.databinding.DeleteAccountBinding = fragment.getBinding()

        @JvmField
        val REASONS = listOf(
            DeleteReason.NO_LONGER to R.string.delete_reason_no_longer,
            DeleteReason.COMPLICATED to R.string.delete_reason_complicated,
            DeleteReason.MISSING to R.string.delete_reason_missing,
            DeleteReason.MOVING to R.string.delete_reason_moving,
            DeleteReason.ANOTHER to R.string.delete_reason_another,
            DeleteReason.PRIVACY to R.string.delete_reason_privacy,
            DeleteReason.OTHER to R.string.delete_reason_other,
        )
    }
}
