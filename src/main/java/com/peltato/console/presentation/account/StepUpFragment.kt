/*
 * Asks the signed-in user to prove their identity again, by password, a TOTP code, an emailed
 * code, or password plus TOTP. On first load it works out the required mode from the user's
 * account; for email it requests a code, and for none it confirms at once. Every view-model flow
 * and every text change feeds into updateButtonStates. That method enables the confirm and
 * send-code buttons from the current requirement, the field contents and the pending keys. A
 * second set of collectors passes the same flows to StepUpFlowCollector, each with its own number.
 */
package com.peltato.console.presentation.account

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import app.chat2.DateFormats
import app.chat2.StepUpRequirement
import app.ui.binding.StepUpBinding
import extensions.hesitateClicks
import app.login.AccountUiState
import app.account.HiltInjectedBaseFragment
import app.account.StepUpFlowCollector
import ui.StepUpBindingInflater
import ui.StepUpViewModel
import java.util.Locale

class StepUpFragment :
    HiltInjectedBaseFragment<
        AccountUiState,
        StepUpBinding,
        StepUpViewModel
    >() {

    override val transitionSpec = StepUpBindingInflater
    // Scoped to this fragment; createViewModel returns this one instance, so all observers and
    // listeners read the same state.
    private val viewModel18 by viewModels<StepUpViewModel>()

    // Each observer ignores the emitted value and only recomputes button states, so any change in
    // requirement, error, resend, pending keys or effects refreshes the buttons.
    override val flowObservers = arrayListOf<suspend () -> Unit>(
        this::observeRequirement,
        this::observeError,
        this::observeResend,
        this::observePending,
        this::observeEffects,
    )

    override fun createViewModel(): StepUpViewModel = viewModel18

    suspend fun observeRequirement() {
        createViewModel().requirement.collect { updateButtonStates() }
    }

    suspend fun observeError() {
        createViewModel().error.collect { updateButtonStates() }
    }

    suspend fun observeResend() {
        createViewModel().resend.collect { updateButtonStates() }
    }

    suspend fun observePending() {
        createViewModel().pendingKeysFlow.collect { updateButtonStates() }
    }

    suspend fun observeEffects() {
        createViewModel().effects.collect { updateButtonStates() }
    }

    override fun onFirstLoad() {
        val vm = createViewModel()
        val user = getViewModel().userState.value
        // The null check keeps an already resolved requirement, so a repeated call neither sends
        // another email code nor confirms again.
        if (vm.requirementState.value == null) {
            val stepUp = user?.stepUp
            val hasPassword = user?.hasPassword
            val totpEnabled = user?.totpEnabled
            val email = user?.email
            // An explicit step-up mode wins; otherwise derive it from the account's capabilities.
            val resolved = when (stepUp?.trim()?.lowercase(Locale.ROOT)) {
                "none" -> StepUpRequirement.NONE
                "totp" -> StepUpRequirement.TOTP
                "email" -> StepUpRequirement.EMAIL
                "password+totp" -> StepUpRequirement.PASSWORD_TOTP
                "password" -> StepUpRequirement.PASSWORD
                else -> when {
                    // A null hasPassword counts as having a password. For example, stepUp null,
                    // hasPassword null and totpEnabled true give PASSWORD_TOTP, not TOTP.
                    hasPassword != false && totpEnabled == true -> StepUpRequirement.PASSWORD_TOTP
                    hasPassword != false -> StepUpRequirement.PASSWORD
                    totpEnabled == true -> StepUpRequirement.TOTP
                    // Email is reached only when hasPassword is false and TOTP is not enabled, and
                    // only for a non-blank address.
                    email != null && !email.isBlank() -> StepUpRequirement.EMAIL
                    else -> StepUpRequirement.NONE
                }
            }
            vm.requirementState.value = resolved
            // EMAIL requests a code right away and NONE confirms with no credentials; the other
            // modes wait for the confirm button.
            when (resolved) {
                StepUpRequirement.EMAIL -> vm.sendCode()
                StepUpRequirement.NONE -> vm.requirementState.value?.let {
                    vm.confirm(it)
                }
                else -> {}
            }
        }
    }

    override fun setUpViews() {
        val args = requireArguments()
        // The title argument is read as a string resource id, which setText resolves.
        val title = args.getInt("title")
        val step = args.getString("step")
        (requireBinding().k.c as TextView).setText(title)

        requireBinding().q.setText(step)
        // The subtitle is hidden when no step argument was passed.
        requireBinding().q.setVisibility(if (step != null) View.VISIBLE else View.GONE)

        val user = getViewModel().userState.value
        // The email row appears only when the user has a non-blank email.
        val emailForStepUp = user
            ?.email
            ?.takeIf { !it.isNullOrBlank() }
        requireBinding().d.setVisibility(
            if (emailForStepUp != null) View.VISIBLE else View.GONE
        )
        requireBinding().n.setText(emailForStepUp?.let { DateFormats.formatEmail(it) })
    }

    override fun setUpListeners() {
        (requireBinding().k.f as ImageButton).setOnClickListener {
            // The toolbar button reuses the activity's back handling instead of closing the
            // fragment directly.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // Each keystroke in either field, or a change in the code input below, re-checks whether
        // confirm can be enabled.
        requireBinding().f.doAfterTextChanged { updateButtonStates() }
        requireBinding().g.doAfterTextChanged { updateButtonStates() }

        requireBinding().e.setOnCodeChanged { updateButtonStates() }

        // Requests a new email code from the view model.
        requireBinding().c.hesitateClicks {
            createViewModel().sendCode()
        }

        requireBinding().b.hesitateClicks {
            val vm = createViewModel()
            // Clicks before a requirement is set do nothing.
            val requirement = vm.requirement.value ?: return@hesitateClicks
            // The password text is sent in every mode. The TOTP text is sent only for the TOTP
            // modes, and the email code only for EMAIL.
            vm.confirm(
                requirement,
                password = requireBinding().f.text.toString(),
                totpCode = when (requirement) {
                    // TOTP and PASSWORD_TOTP both take it from the second text field.
                    StepUpRequirement.TOTP ->
                        requireBinding().g.text.toString()
                    StepUpRequirement.PASSWORD_TOTP -> requireBinding().g.text.toString()
                    else -> null
                },
                code = if (requirement == StepUpRequirement.EMAIL) requireBinding().e.getCode() else null,
            )
        }
    }

    // Throws if the binding is null, that is, before the view exists or after it is gone.
    private fun requireBinding(): StepUpBinding =
        _binding!!

    fun updateButtonStates() {
        val req = createViewModel().requirement.value

        // A field the mode does not require counts as valid. Only required fields can keep confirm
        // disabled.
        val passwordOk = if (req?.requiresPassword == true) {
            !requireBinding().f.text.isNullOrEmpty()
        } else {
            true
        }

        val totpOk = if (req?.requiresTotp == true) {
            // Requires exactly six characters; for example, five typed digits keep confirm
            // disabled.
            requireBinding().g.text?.length == 6
        } else {
            true
        }

        val codeOk = if (req?.requiresEmailCode == true) {
            requireBinding().e.getCode().length == 6
        } else {
            true
        }

        // While a "confirm" request is pending, confirm stays disabled, which blocks duplicate
        // submissions. A pending "code" key likewise disables send-code.
        val confirming = createViewModel().pendingKeysFlow.value.contains("confirm")
        requireBinding().b.isEnabled = req != null && passwordOk && totpOk && codeOk && !confirming
        requireBinding().c.isEnabled =
            !createViewModel().pendingKeysFlow.value.contains("code")

        // The progress view shows only while a NONE requirement is confirming on its own, since
        // that mode has no fields to show.
        requireBinding().l.visibility =
            if (req == StepUpRequirement.NONE && confirming) View.VISIBLE else View.GONE
    }

    // Clears the resend state, then refreshes the buttons so they match the cleared state.
    fun resetState() {
        createViewModel().resendState.value = null
        updateButtonStates()
    }

    /**
     * The requirement (which fields show, the subtitle), the field errors, the resend countdown,
     * the pending keys and the effects: a confirmed check goes on to the next screen with its
     * ticket (StepUpFlowCollector, by mode).
     */
    override val items: List<Any?>
        get() = listOf(::collectRequirement, ::collectError, ::collectResend, ::collectPending, ::collectConfirmed)

    // Each collector gets this fragment and a different number; what the number selects is decided
    // inside StepUpFlowCollector.
    private suspend fun collectRequirement() {
        createViewModel().requirement.collect(StepUpFlowCollector(this, 3))
    }

    private suspend fun collectError() {
        createViewModel().error.collect(StepUpFlowCollector(this, 1))
    }

    private suspend fun collectResend() {
        createViewModel().resend.collect(StepUpFlowCollector(this, 4))
    }

    private suspend fun collectPending() {
        createViewModel().pendingKeysFlow.collect(StepUpFlowCollector(this, 2))
    }

    private suspend fun collectConfirmed() {
        createViewModel().effects.collect(StepUpFlowCollector(this, 0))
    }

    /** The signed-in session, as the Java collector reads the user from it. */
    fun getSessionViewModel(): SessionUser = SessionUser(sharedViewModel.user)

    /** The signed-in [user], null while signed out or not loaded yet. */
    class SessionUser(@JvmField val user: kotlinx.coroutines.flow.StateFlow<com.peltato.console.model.response.User?>)

    // The static accessor lets Java code reach the binding, because the instance requireBinding is
    // private.
    companion object {
        /** The screen's view binding, for the Java collector; only while the view exists. */
        @JvmStatic
        fun requireBinding(fragment: StepUpFragment): StepUpBinding = fragment._binding!!
    }
}
