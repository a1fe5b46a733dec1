/*
 * Shows the account security settings screen: a list of rows that setUpViews labels once and the
 * collectors in observers keep updated from MobileStateHolder's flows. Most row taps open their
 * own screen. Google link and unlink go out to the challenge screen and come back with "ticket"
 * and "action" arguments, which onFirstLoad reads once. onResume restarts the security-state load
 * on every return, so changes made in sub-screens show up. The public helpers give
 * SecurityStateHandler and SecurityClickHandler, which are built with the fragment itself, a way
 * to reach its binding, view model and navigation.
 */
package com.peltato.console.presentation.account

import app.account.HiltSecurityFragment
import app.account.MobileStateHolder
import app.account.SecurityClickHandler
import app.account.SecurityStateHandler
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.ui.binding.ListItemBinding
import app.ui.binding.RowViews
import app.ui.click.ClickBinder
import app.ui.binding.SecurityBinding
import com.peltato.console.R
import common.stylePill
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import navigation.navigateToChallenge
import app.login.AccountUiState
import ui.onClick

/**
 * Lets Hilt inject the fragment, so viewModels can build the Hilt-provided MobileStateHolder.
 */
@AndroidEntryPoint
class SecurityFragment : HiltSecurityFragment<AccountUiState, SecurityBinding, MobileStateHolder>() {

    /**
     * Constructor reference with the inflate signature the base class expects for creating the
     * view binding.
     */
    override val screenTag: (LayoutInflater, ViewGroup?, Boolean) -> SecurityBinding =
        SecurityBinding::inflate
    /**
     * Scoped to this fragment, so the same instance lasts across configuration changes and is
     * shared by every collector and click handler here.
     */
    override val viewModel by viewModels<MobileStateHolder>()
    /**
     * Collector functions handed to the base class, each suspending in collect on one view-model
     * flow: rows, app-lock row, devices row and one-off messages.
     */
    override val observers = arrayListOf<suspend () -> Unit>(::observeRows, ::observeLockRow, ::observeDevicesRow, ::observeEffects)

    /**
     * Returns the same viewModels instance, not a new one, so the base class and this fragment
     * work on one state holder.
     */
    override fun createViewModel(): MobileStateHolder = viewModel

    // Restarts the view model's loading job every time the screen comes back.
    override fun onResume() {
        super.onResume()
        // Reads the delegate once, so the cancel, the assignment and the launched lambda all use
        // the same instance.
        val viewModel = viewModel
        // Cancels the previous load first, so two loads never race and loadJob always points at
        // the newest one.
        viewModel.loadJob?.cancel()
        // Launched in viewModelScope rather than the view's scope, so the load keeps running if
        // the view is torn down and ends only when the view model is cleared.
        viewModel.loadJob = viewModel.viewModelScope.launch { viewModel.loadSecurityState() }
    }

    // Finishes a Google link or unlink after the challenge screen has returned a ticket.
    override fun onFirstLoad() {
        // Without a ticket there is nothing to finish, so a normal open of the screen stops here.
        val ticket = arguments?.getString("ticket") ?: return
        // Removes the ticket so it is used only once, even if onFirstLoad runs again with the same
        // arguments.
        arguments?.remove("ticket")
        // Any action other than the two below, or none, leaves the ticket unused but still
        // removed.
        when (arguments?.getString("action")) {
            "googleLink" -> viewLifecycleOwner.lifecycleScope.launch { viewModel.linkGoogle(ticket) }
            "googleUnlink" -> {
                val viewModel = viewModel
                viewModel.launchAction("google") { viewModel.unlinkGoogle(ticket) }
            }
        }
    }

    private suspend fun observeUser() { viewModel.state.collect { state -> binding.emailRow.subtitle.text = state.email; showStatus(binding.emailRow, state.emailVerified, R.string.security_verified, R.string.security_verify); showStatus(binding.passwordRow, state.passkeyActive, R.string.security_on, R.string.security_off); showStatus(binding.authenticatorRow, state.totpEnabled, R.string.security_on, R.string.security_off); showStatus(binding.mobileRow, state.smsMethodEnabled, R.string.security_on, R.string.security_off); showStatus(binding.googleRow, state.googleLinked, R.string.security_connected, R.string.security_unlinked) } }
    private suspend fun observeAppLock() { getViewModel().appLockState.collect { lock -> showStatus(binding.appLockRow, lock.enabled, R.string.security_on, R.string.security_off) } }
    private suspend fun observeDevices() { viewModel.devices.collect { devices -> binding.devicesRow.subtitle.text = devices.size.toString() } }
    /**
     * Shows each one-off message from the view model in a bubble.
     */
    private suspend fun observeEffects() { viewModel.effects.collect { message -> showBubble(message, 2) } }
    /** The rows, the setup checklist and its progress from the signed-in user (SecurityStateHandler). */
    private suspend fun observeRows() { viewModel.me.collect(SecurityStateHandler(this, 3)) }
    /** The app-lock row: on or off, and after how long it locks. */
    private suspend fun observeLockRow() { getViewModel().appLockState.map { Pair(it.enabled, it.autoLockMinutes) }.collect(SecurityStateHandler(this, 0)) }
    /** The devices row's count and the sign-in history row's newest sign-in. */
    private suspend fun observeDevicesRow() { viewModel.devicesSummary.collect(SecurityStateHandler(this, 1)) }
    /**
     * Makes the subtitle visible on every row up front, even while it is still empty, before the
     * collectors fill it.
     */
    fun bindItem(row: ListItemBinding, iconRes: Int, titleRes: Int) { row.icon.setImageResource(iconRes); row.label.setText(titleRes); row.subtitle.isVisible = true }
    /**
     * On and off differ in both text and colour: for example, showStatus(row, false,
     * R.string.security_on, R.string.security_off) shows the off text on muted colours.
     */
    fun showStatus(row: ListItemBinding, on: Boolean, onRes: Int, offRes: Int) { row.badge.isVisible = true; if (on) row.badge.stylePill(getString(onRes), R.color.success, R.color.success_soft) else row.badge.stylePill(getString(offRes), R.color.muted_foreground, R.color.muted) }

    override fun setUpListeners() {
        (binding.header.backButton as ImageButton).setOnClickListener { findNavController().navigateUp() }
        // The password row's tap is routed through SecurityClickHandler instead of a plain
        // navigation.
        ClickBinder.bind(binding.passwordRow.root, SecurityClickHandler(this, 2))
        // With no email on record the user goes straight to email change; otherwise the challenge
        // screen comes first, labelled as step 1 of 3.
        binding.emailRow.root.onClick { if (viewModel.state.value.email.isNullOrBlank()) findNavController().navigate(R.id.emailChangeFragment) else navigateToChallenge(findNavController(), R.string.email_change_title, R.id.emailChangeFragment, null, getString(R.string.step_of, 1, 3), 0, 8) }
        // Opens the OTP screen with channel "sms", so it sets up the mobile method.
        binding.mobileRow.root.onClick { findNavController().navigate(R.id.action_settings_to_otp, bundleOf("channel" to "sms")) }
        binding.antiPhishingRow.root.onClick { findNavController().navigate(R.id.antiPhishingFragment) }
        // Google link and unlink are handled by SecurityClickHandler, which leads back here
        // through navigateWithAction.
        ClickBinder.bind(binding.googleRow.root, SecurityClickHandler(this, 6))
        binding.authenticatorRow.root.onClick { findNavController().navigate(R.id.action_settings_to_totp) }
        binding.appLockRow.root.onClick { findNavController().navigate(R.id.action_settings_to_appLock) }
        binding.devicesRow.root.onClick { findNavController().navigate(R.id.action_settings_to_devices) }
        binding.signInHistoryRow.root.onClick { findNavController().navigate(R.id.action_settings_to_signInHistory) }
        binding.deleteAccountRow.root.onClick { findNavController().navigate(R.id.action_settings_to_deleteAccountIntro) } }

    override fun setUpViews() {
        (binding.header.title as TextView).setText(R.string.you_security_settings)
        // Only the email row shows a "change" value label next to its status.
        bindItem(binding.emailRow, R.drawable.ic_mail, R.string.email_hint); binding.emailRow.value.setText(R.string.change); binding.emailRow.value.isVisible = true
        bindItem(binding.mobileRow, R.drawable.ic_smartphone, R.string.security_mobile)
        bindItem(binding.antiPhishingRow, R.drawable.ic_mail, R.string.security_anti_phishing); binding.antiPhishingRow.subtitle.setText(R.string.security_anti_phishing_sub)
        // Clears the tint so the Google icon keeps its own colours, unlike the other rows' tinted
        // icons.
        bindItem(binding.googleRow, R.drawable.ic_google, R.string.security_google); binding.googleRow.icon.imageTintList = null
        bindItem(binding.passwordRow, R.drawable.ic_key, R.string.security_password)
        bindItem(binding.authenticatorRow, R.drawable.ic_shield_check, R.string.security_authenticator); binding.authenticatorRow.subtitle.setText(R.string.security_authenticator_sub)
        bindItem(binding.appLockRow, R.drawable.ic_lock, R.string.app_lock)
        bindItem(binding.devicesRow, R.drawable.ic_smartphone, R.string.devices_title)
        bindItem(binding.signInHistoryRow, R.drawable.ic_history, R.string.signin_history_title)
        bindItem(binding.deleteAccountRow, R.drawable.ic_trash, R.string.delete_account); binding.deleteAccountRow.subtitle.setText(R.string.delete_account_sub) }

    /** [showStatus] under the name the rows' collector (SecurityStateHandler) calls. */
    fun bindRowStatus(row: RowViews, on: Boolean, onRes: Int, offRes: Int) = showStatus(row as ListItemBinding, on, onRes, offRes)

    /** The view model under the name the rows' click handler (SecurityClickHandler) reads. */
    fun getSecurityViewModel(): MobileStateHolder = viewModel

    /** Links Google with the credential picked in this screen's activity. */
    private suspend fun MobileStateHolder.linkGoogle(ticket: String) = linkGoogle(requireActivity(), ticket)

    // Opens the challenge screen, which comes back here with a ticket for the given action.
    fun navigateWithAction(action: String) = navigateToChallenge(findNavController(), R.string.security_google, R.id.securityFragment, bundleOf("action" to action))

    companion object {
        /** The screen's view binding, for the Java collectors that call it statically; only while the view exists. */
        @JvmStatic
        fun getBinding(fragment: SecurityFragment): SecurityBinding = fragment.binding
    }
}
