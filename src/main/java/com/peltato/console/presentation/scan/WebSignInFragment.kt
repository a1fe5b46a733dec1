/*
 * Shows the web sign-in screen reached with a scanned code. On first load the code goes to
 * ScanViewModel, which submits it in a job named "scan". Two collectors then pass the view model's
 * UI state and its one-shot effects to WebSignInStateRenderer, which draws them back through the
 * public bindStatus, addInfoRow and orUnknownStatus entry points that forward to the private
 * implementations. Each bindStatus replaces pendingAction, so the action button runs the action of
 * the status drawn last. Back and the header close button leave the screen, except that back is
 * held while a confirmation is shown.
 */
package com.peltato.console.presentation.scan

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import app.chat.ConfirmState
import app.chat.ScanViewModel
import app.chat.WebSignInFragmentBase
import app.chat.WebSignInLoading
import app.chat.WebSignInStateRenderer
import app.listeners.defaultClickListener
import app.login.AccountUiState
import app.ui.binding.FragmentWebSignInBinding
import app.ui.binding.SheetHeaderBinding
import com.peltato.console.R

class WebSignInFragment : WebSignInFragmentBase<AccountUiState, FragmentWebSignInBinding, ScanViewModel>() {
    override val screen: (LayoutInflater, ViewGroup?, Boolean) -> FragmentWebSignInBinding =
        FragmentWebSignInBinding::inflate
    override val viewModel: ScanViewModel by viewModels()

    // The view model as the Java status actions (WebSignInAction) read it.
    override fun createViewModel(): ScanViewModel = viewModel

    override val items = arrayListOf<suspend () -> Unit>(
        this::observeState,
        this::observeEffects,
    )

    // Run by the action button; bindStatus replaces it for each status
    private var pendingAction: () -> Unit = {}

    override fun onFirstLoad() {
        // Without a "code" argument the method returns, and nothing is submitted.
        val code = arguments?.getString("code") ?: return
        val scanViewModel = viewModel
        // The view model survives view recreation, so a code that is already set means the submit
        // has already run, and the same code is not sent twice after a rotation. The loading state
        // is set before the job starts, so the first state collected is loading rather than
        // whatever came before.
        if (scanViewModel.code == null) {
            scanViewModel.code = code
            scanViewModel.mutableState.value = WebSignInLoading
            scanViewModel.launchJob("scan") { scanViewModel.submit(code) }
        }
    }

    override fun setUpViews() {
        binding.header.title.setText(R.string.web_signin_title)
        binding.header.button.setImageResource(R.drawable.ic_close)
        binding.header.button.contentDescription = getString(R.string.close)
    }

    override fun setUpListeners() {
        binding.header.button.setOnClickListener { findNavController().navigateUp() }
        // Tying the callback to viewLifecycleOwner removes it when the view is destroyed, so
        // callbacks do not pile up each time setUpListeners runs again.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    handleBack()
                }
            },
        )
        binding.scanButton.defaultClickListener { navigateToScan() }
        binding.confirmButton.defaultClickListener { viewModel.confirm() }
        // Turns the request down, as back does while a confirmation is shown.
        binding.cancelButton.defaultClickListener { viewModel.cancel() }
        binding.actionButton.defaultClickListener { pendingAction() }
    }

    /**
     * One renderer class serves both streams: argument 1 here for UI states, argument 0 below for
     * effects. The Nothing return type marks that this collect never completes.
     */
    private suspend fun observeState(): Nothing = viewModel.uiState.collect(WebSignInStateRenderer(this, 1))

    private suspend fun observeEffects() {
        viewModel.effects.collect(WebSignInStateRenderer(this, 0))
    }

    // While a confirmation is shown, back cancels it instead of leaving the screen
    private fun handleBack() {
        // Example: a ConfirmState with confirming false cancels the request and keeps the screen
        // open, and with confirming true back does nothing. Any other state navigates up.
        val state = viewModel.uiState.value
        if (state is ConfirmState) {
            if (!state.confirming) viewModel.cancel()
            return
        }
        findNavController().navigateUp()
    }

    /**
     * The private functions take an Impl suffix so that the public wrappers below can claim the
     * plain JVM names.
     */
    @JvmName("addInfoRowImpl")
    private fun addInfoRow(value: String, labelRes: Int, description: String?) {
        val row = SheetHeaderBinding.inflate(layoutInflater, binding.infoContainer)
        row.label.setText(labelRes)
        row.value.text = value
        row.description.text = description
        // A null description hides the line, so rows without one take no space.
        row.description.isVisible = description != null
    }

    @JvmName("bindStatusImpl")
    private fun bindStatus(
        iconRes: Int,
        iconTint: Int,
        backgroundTint: Int,
        title: String,
        subtitle: String,
        buttonRes: Int,
        showSecondary: Boolean,
        action: () -> Unit,
    ) {
        val context = requireContext()
        binding.statusIcon.setImageResource(iconRes)
        // Both tint arguments are color resource ids, resolved into color state lists against the
        // current context.
        binding.statusIcon.imageTintList = ContextCompat.getColorStateList(context, iconTint)
        binding.statusIcon.backgroundTintList = ContextCompat.getColorStateList(context, backgroundTint)
        binding.statusTitle.text = title
        binding.statusMessage.text = subtitle
        binding.secondaryGroup.isVisible = showSecondary
        binding.actionButton.setText(buttonRes)
        // Storing the action last ties the action button to the status just drawn. The next
        // bindStatus call overwrites it.
        pendingAction = action
    }

    @JvmName("orUnknownStatusImpl")
    private fun orUnknownStatus(value: String?): String =
        value?.takeIf { it.isNotBlank() } ?: getString(R.string.status_unknown)

    private fun navigateToScan() {
        // Popping up to this screen inclusively removes the sign-in screen from the back stack, so
        // back from the scanner does not return to a stale result.
        findNavController().navigate(
            R.id.scanFragment,
            null,
            navOptions { popUpTo(R.id.webSignInFragment) { inclusive = true } },
        )
    }

    // The state renderer (WebSignInStateRenderer, Java) draws each state through these, under the
    // JVM names it calls; the private functions above hold the work.
    @JvmName("addInfoRow")
    fun addInfoRowForRenderer(value: String, labelRes: Int, description: String?) =
        addInfoRow(value, labelRes, description)

    @JvmName("bindStatus")
    fun bindStatusForRenderer(
        iconRes: Int,
        iconTint: Int,
        backgroundTint: Int,
        title: String,
        subtitle: String,
        buttonRes: Int,
        showSecondary: Boolean,
        action: () -> Unit,
    ) = bindStatus(iconRes, iconTint, backgroundTint, title, subtitle, buttonRes, showSecondary, action)

    @JvmName("orUnknownStatus")
    fun orUnknownStatusForRenderer(value: String?): String = orUnknownStatus(value)

    companion object {
        /** Opens the scanner in place of [fragment], for the status actions (WebSignInAction). */
        @JvmStatic
        fun navigateToScan(fragment: WebSignInFragment) = fragment.navigateToScan()
    }
}
