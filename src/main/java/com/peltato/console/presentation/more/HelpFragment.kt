/*
 * Builds the help screen: three link rows, a report row, a tickets row with a brand-coloured
 * badge, an email row, and read-only info rows for app version, device, language, workspace and
 * accounts. Three observers collect tickets, accounts and the workspace through HelpCollector
 * instances. Each clickable row goes to a HelpClickHandler told apart by its number. onResume
 * restarts the view model's summary load for the current workspace, and navigateToPage opens the
 * shared help-page destination with a title and path.
 */
package com.peltato.console.presentation.more

import android.content.res.ColorStateList
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import clicks.FragmentClickListener
import com.peltato.console.R
import app.ui.binding.HelpBinding
import app.ui.binding.ListItemBinding
import kotlinx.coroutines.launch
import main.MainViewModel
import app.chats.HelpClickHandler
import screens.HelpCollector
import app.chats.HiltHelpFragment
import app.support.TicketFormViewModel
import ui.bind
import util.deviceModel
import util.languageName

class HelpFragment : HiltHelpFragment<MainViewModel, HelpBinding, TicketFormViewModel>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> HelpBinding =
        HelpBinding::inflate

    override val viewModel: TicketFormViewModel by viewModels()

    override val observers: List<suspend () -> Unit> = arrayListOf(
        ::observeWorkspace, ::observeTickets, ::observeAccounts,
    )

    private suspend fun observeTickets(): Nothing =
        viewModel.tickets.collect(HelpCollector(this, 0))

    private suspend fun observeAccounts(): Nothing =
        viewModel.accounts.collect(HelpCollector(this, 1))

    private suspend fun observeWorkspace(): Nothing =
        mainViewModel.workspace.collect(HelpCollector(this, 2))

    override fun onResume() {
        super.onResume()
        val model = viewModel
        // The workspace id is read once here, and a missing workspace is passed to loadSummary as
        // null.
        val workspaceId = mainViewModel.workspace.value?.id
        // Reload on every return, dropping a load that is still running.
        model.loadJob?.cancel()
        // The job runs in the view model's scope rather than the fragment's, and it is cancelled
        // only when the next onResume replaces it.
        model.loadJob = model.viewModelScope.launch { model.loadSummary(workspaceId) }
    }

    override fun setUpViews() {
        binding.toolbar.titleText.setText(R.string.help_title)

        bindActionRow(binding.centerRow, R.string.help_center, R.string.help_center_sub)
        bindActionRow(binding.connectRow, R.string.help_connect, R.string.help_connect_sub)
        bindActionRow(binding.workspacesRow, R.string.help_workspaces, R.string.help_workspaces_sub)

        binding.reportRow.icon.setImageResource(R.drawable.ic_warning)
        binding.reportRow.label.setText(R.string.help_report)
        binding.reportRow.subtitle.setText(R.string.help_report_sub)
        binding.reportRow.subtitle.visibility = View.VISIBLE

        binding.ticketsRow.icon.setImageResource(R.drawable.ic_ticket)
        binding.ticketsRow.label.setText(R.string.help_tickets)
        binding.ticketsRow.badge.setBackgroundResource(R.drawable.bg_pill)
        binding.ticketsRow.badge.backgroundTintList =
            ColorStateList.valueOf(requireContext().getColor(R.color.brand))
        binding.ticketsRow.badge.setTextColor(requireContext().getColor(R.color.brand_foreground))

        // The row is hidden when the trimmed support email is empty, for example a resource
        // holding only spaces. Its subtitle is still formatted either way.
        binding.emailRow.root.visibility = if (supportEmail.isNotEmpty()) View.VISIBLE else View.GONE
        binding.emailRow.icon.setImageResource(R.drawable.ic_mail)
        binding.emailRow.label.setText(R.string.help_email)
        binding.emailRow.subtitle.text = getString(R.string.help_email_sub, supportEmail)
        binding.emailRow.subtitle.visibility = View.VISIBLE

        bindInfoRow(binding.appVersionRow, R.string.help_app_version, "1.0.0 (1)")
        bindInfoRow(binding.deviceRow, R.string.help_device, "${deviceModel()} · Android ${Build.VERSION.RELEASE}")
        bindInfoRow(binding.languageRow, R.string.settings_language, languageName(requireContext()))
        // The workspace and accounts values start empty; setUpViews gives them no text.
        bindInfoRow(binding.workspaceRow, R.string.help_workspace, "")
        bindInfoRow(binding.accountsRow, R.string.help_accounts, "")
    }

    /**
     * This is read from resources on each access, so the fragment must be attached. Trimming makes
     * a whitespace-only value count as empty.
     */
    val supportEmail: String
        get() = getString(R.string.support_email).trim()

    /**
     * Action rows hide the leading icon and show a subtitle. bindInfoRow also hides the trailing
     * icon and makes the row unclickable.
     */
    private fun bindActionRow(row: ListItemBinding, label: Int, sub: Int) {
        row.icon.visibility = View.GONE
        row.label.setText(label)
        row.subtitle.setText(sub)
        row.subtitle.visibility = View.VISIBLE
    }

    private fun bindInfoRow(row: ListItemBinding, label: Int, value: String) {
        row.icon.visibility = View.GONE
        row.trailingIcon.visibility = View.GONE
        // Info rows are for display only, so the root stops taking clicks.
        row.root.isClickable = false
        row.label.setText(label)
        row.value.text = value
        row.value.visibility = View.VISIBLE
    }

    override fun setUpListeners() {
        binding.toolbar.backButton.setOnClickListener(FragmentClickListener(9, this))
        binding.centerRow.root.bind(HelpClickHandler(this, 0))
        binding.connectRow.root.bind(HelpClickHandler(this, 1))
        binding.workspacesRow.root.bind(HelpClickHandler(this, 2))
        binding.reportRow.root.bind(HelpClickHandler(this, 3))
        binding.ticketsRow.root.bind(HelpClickHandler(this, 4))
        binding.emailRow.root.bind(HelpClickHandler(this, 5))
    }

    /** Opens the shared help page screen with the given title and path. */
    fun navigateToPage(path: String?, titleRes: Int) {
        // The Bundle carries "title" as the resolved string rather than the resource id, and
        // "path", which may be null. No NavOptions are passed.
        findNavController().navigate(
            R.id.helpPageFragment,
            bundleOf(
                "title" to getString(titleRes), "path" to path,
            ),
            null,
        )
    }
}
