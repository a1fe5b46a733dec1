/*
 * Builds the form for adding an account: a name field capped at 40 characters with a live counter,
 * a read-only row for the current workspace, a region section and an info notice. setUpViews adds
 * these rows through kit in the order it calls it and then draws the initial counter state.
 * updateCounter and renderRegions read the current view-model state and can run again to refresh
 * the field counter, the save button and the region rows. The save button is enabled only while
 * the name is non-empty and the pending set has no "create" entry.
 */
package com.peltato.console.presentation.connections

import android.text.InputFilter
import android.text.InputType
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import app.account2.ClickDispatcher
import app.account2.ConnectionsViewModel2
import app.account2.CreateAccountCollector
import app.account2.EditPageBindingInflater
import app.account2.HiltConnectionsFragment
import app.avatar.BannerLevel
import app.avatar.CardRows
import app.avatar.Notice
import app.click.ClickBinder
import app.login.AccountUiState
import app.support.ClickActionHandler
import app.support.TextChangeHandler
import app.text.StringUtils
import app.ui.binding.EditPageBinding
import app.ui.binding.FieldRowBinding
import app.workspace.WorkspaceDialogAction
import com.peltato.console.R

class CreateAccountFragment : HiltConnectionsFragment
<AccountUiState, EditPageBinding, ConnectionsViewModel2>() {

    // Refers to the same binding as nameField; both are assigned in setUpViews.
    internal lateinit var field: FieldRowBinding

    /** The name field (the same as [field]), under the name the screen's collectors read. */
    lateinit var nameField: FieldRowBinding
    private lateinit var kit: CardRows
    private lateinit var regionSection: TextView
    lateinit var regionCard: LinearLayout

    override val createBindingInflater = EditPageBindingInflater.BINDING_INFLATER
    override val viewModel: ConnectionsViewModel2 by viewModels()

    override fun createViewModel() = viewModel
    override val collectors = arrayListOf<suspend () -> Unit>(
        ::observePending,
        ::observeRegion,
        ::observeCreated,
        ::observeEffects
    )

    override fun setUpViews() {
        kit = CardRows(layoutInflater, binding.content)
        binding.header.iconView.setText(R.string.acct_add_title)
        binding.header.primaryButton.setOnClickListener(ClickDispatcher(0, this))
        binding.saveButton.setText(R.string.acct_continue_pairing)

        field = kit.addTextField(
            getString(R.string.acct_name_label),
            getString(R.string.acct_name_sub), 1
        )
        nameField = field
        // The 40 here must match the maximum that updateCounter shows; change both together.
        field.input.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(40))
        field.input.inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
        field.counter.visibility = View.VISIBLE
        field.input.addTextChangedListener(TextChangeHandler(18, this))

        // The account joins the currently selected workspace, shown read-only here.
        val current = getViewModel().workspaceFlow.value
        // Stays null when no workspace is selected; in that case the fact row shows the global
        // workspace label instead of a name.
        createViewModel().selectedId = current?.id
        kit.addSectionHeader(getString(R.string.workspace))
        kit.addFactRow(
            kit.getContainer(), getString(R.string.acct_added_to),
            current?.name ?: getString(R.string.accounts_workspace_global),
            getString(R.string.acct_added_to_sub)
        )

        // Region section; hidden while there are no gateway options.
        regionSection = kit.addSectionHeader(getString(R.string.acct_region))
        // renderRegions casts this container's parent to View, so the cast fails if the container
        // has not yet been attached to a parent.
        regionCard = kit.getContainer()
        renderRegions()

        // Notice about the next step.
        kit.addInlineNotice(
            Notice(
                level = BannerLevel.INFO,
                message = getString(R.string.acct_add_next)
            )
        )
        // Sets the initial state: with an empty name the counter shows 0 of 40 and the save button
        // is disabled.
        updateCounter()
    }

    override fun setUpListeners() {
        ClickBinder.bind(binding.saveButton, ClickActionHandler(25, this))
    }

    private suspend fun observePending() {
        createViewModel().pendingFlow.collect(
            CreateAccountCollector(
                this, 2
            )
        )
    }

    fun updateCounter() {
        val name = StringUtils.textOf(field.input)
        // For example, the name "Sales" gives a length of 5 and a maximum of 40 to the counter
        // string.
        field.counter.text = getString(R.string.ws_counter, name.length, 40)
        // For example, "Sales" with a pending set of {"create"} gives false, and the same name
        // with an empty set gives true.
        binding.saveButton.isEnabled =
            name.isNotEmpty() && !createViewModel().pendingFlow.value.contains("create")
    }

    fun renderRegions() {
        val options = createViewModel().regionOptions.value
        // The header and the card's parent are hidden together when there are no options; the
        // removeAllViews call below clears earlier rows so that a repeated render adds no
        // duplicates.
        regionSection.visibility = if (options.isNotEmpty()) View.VISIBLE else View.GONE
        (regionCard.parent as View).visibility = if (options.isNotEmpty()) View.VISIBLE else View.GONE
        regionCard.removeAllViews()
        if (options.isEmpty()) return

        // Selected option first, then the default one, then the first in the list.
        val selected = options.firstOrNull { it.id == createViewModel().selectedRegion.value }
            ?: options.firstOrNull { it.isDefault == true }
            ?: options.firstOrNull()
        val regionLabel = selected?.let { option ->
            option.region.ifBlank { option.label.ifBlank { option.id } }
        } ?: getString(R.string.acct_region_default)

        // A single option cannot be changed, so it is shown as a plain fact row and no picker is
        // offered.
        if (options.size == 1) {
            kit.addFactRow(
                regionCard, getString(R.string.acct_region), regionLabel,
                getString(R.string.p5_region_only_one)
            )
            return
        }
        // The click action receives the full option list and the currently resolved selection, so
        // the dialog can mark the same option that the label shows.
        kit.addPickerRow(
            regionCard, getString(R.string.acct_region), regionLabel, R.drawable.ic_globe,
            getString(R.string.p5_region_sub),
            onClick = WorkspaceDialogAction(options, this, selected, 7)
        )
    }
}
