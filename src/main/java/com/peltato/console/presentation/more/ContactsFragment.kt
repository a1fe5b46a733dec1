/*
 * Shows a searchable, filterable list of WhatsApp address-book entries and lets the user rename an
 * entry in a bottom sheet. Five suspend observers each collect one flow through their own
 * ContactsCollector: the main view model's scope and workspace, and this screen's state, open-chat
 * and effect flows. setUpViews creates the two filter chips and the header and list-state helpers,
 * then restores the checked chip and activeFilter from the current state. These lateinit fields
 * throw if read before it runs. Rename text goes from the sheet's text watcher into
 * updateRenameCounter, and save passes the entry and typed text to the view model's rename.
 */
package com.peltato.console.presentation.more

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import chips.CheckedChangeListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.chip.Chip
import com.peltato.console.R
import com.peltato.console.model.response.WaAddressBookEntry
import common.HeaderController
import databinding.ContactsBinding
import app.ui.binding.FieldSheetBinding
import main.MainViewModel
import app.chats.AddressBookViewModel
import app.chats.ContactsAdapter
import app.chats.ContactsClickHandler
import screens.ContactsCollector
import app.chats.ContactsState
import app.chats.FootnoteAdapter
import app.chats.HiltContactsFragment
import app.support.TextChangeHandler
import app.support2.MultiActionHelper
import text.textOf
import ui.bind

class ContactsFragment : HiltContactsFragment<MainViewModel, ContactsBinding, AddressBookViewModel>() {

    lateinit var headerController: HeaderController
    lateinit var chipAll: Chip
    lateinit var chipNamed: Chip

    // Filter of a page that was already loaded when the view was created.
    private var activeFilter: Triple<String?, String?, Boolean>? = null

    /**
     * The sheet and its binding are held so onDestroyView can dismiss the sheet and drop both
     * references once the view is gone.
     */
    @JvmField var renameDialog: BottomSheetDialog? = null
    @JvmField var renameBinding: FieldSheetBinding? = null

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ContactsBinding =
        ContactsBinding::inflate

    override val viewModel: AddressBookViewModel by viewModels()

    override fun createViewModel(): AddressBookViewModel = viewModel

    /**
     * Each function collects one flow. The first three return Nothing, so those collections never
     * complete normally.
     */
    override val observers: List<suspend () -> Unit> = arrayListOf(
        ::observeScope, ::observeWorkspace, ::observeState, ::observeOpenChat, ::observeEffects,
    )

    /** The rows; a row's edit opens the rename sheet (app.base.PairTarget kind 22: title, WhatsApp name, "remove name"). */
    @JvmField val contactsAdapter = ContactsAdapter(ContactsClickHandler(this, 0),
        app.base.PairTarget(1, this, ContactsFragment::class.java, "showRename", "showRename(Lcom/peltato/console/model/response/WaAddressBookEntry;)V", 0, 0, 22) as (WaAddressBookEntry) -> Unit)

    /** The list's state view (skeleton and messages), as the Java state handler shows it. */
    lateinit var listState: MultiActionHelper

    /**
     * Records [filter] (workspace, search, named-only) as the one the shown list was loaded for;
     * true when it differs from the last one, so the list starts again from its top.
     */
    fun commitFilter(filter: Triple<String?, String?, Boolean>): Boolean {
        // Triples compare by their components. For example, loading page 2 with the same
        // workspace, search and named-only flag gives an equal triple, so this returns false and
        // the list is kept. Changing only the search text returns true.
        if (filter == activeFilter) return false
        activeFilter = filter
        return true
    }

    /** Clears the search text and the named-only filter, as the no-results state's action does. */
    fun clearFilters() {
        // Setting the text goes through the search text watcher registered in setUpListeners, so
        // clearing it is handled like any other edit.
        binding.searchInput.setText("")
        chipAll.isChecked = true
    }
    private val emptyAdapter = FootnoteAdapter()

    private suspend fun observeScope(): Nothing =
        mainViewModel.scope.collect(ContactsCollector(this, 2))

    private suspend fun observeWorkspace(): Nothing =
        mainViewModel.workspace.collect(ContactsCollector(this, 4))

    private suspend fun observeState(): Nothing =
        viewModel.state.collect(ContactsCollector(this, 3))

    private suspend fun observeOpenChat() {
        viewModel.openChat.collect(ContactsCollector(this, 0))
    }

    private suspend fun observeEffects() {
        viewModel.effects.collect(ContactsCollector(this, 1))
    }

    override fun onDestroyView() {
        // The sheet is dismissed before the view is torn down so it does not outlive the screen it
        // was shown over. Clearing both fields makes later reads see null.
        renameDialog?.dismiss()
        renameDialog = null
        renameBinding = null
        super.onDestroyView()
    }

    override fun setUpViews() {
        // The FootnoteAdapter is concatenated after the rows, so its items always sit below the
        // last contact.
        binding.contactsList.adapter = ConcatAdapter(contactsAdapter, emptyAdapter)
        listState = MultiActionHelper(7, binding.listState)
        headerController = HeaderController(7, binding.header)
        chipAll = createFilterChip()
        chipNamed = createFilterChip()
        // Reading the current state value lets the chips, activeFilter and chip labels match it as
        // soon as the view exists.
        val state = viewModel.state.value
        (if (state.namedOnly) chipNamed else chipAll).isChecked = true
        // A page above 0 means rows are already loaded. Recording their filter makes the next
        // commitFilter with the same triple return false, so those rows are kept instead of
        // starting again.
        if (state.page > 0) activeFilter = Triple(state.workspaceId, state.search, state.namedOnly)
        updateChipLabels(state)
    }

    override fun setUpListeners() {
        binding.actionButton.bind(ContactsClickHandler(this, 1))
        binding.searchInput.addTextChangedListener(TextChangeHandler(22, this))
        binding.filterChips.setOnCheckedStateChangeListener(CheckedChangeListener(this))
        binding.contactsList.addOnScrollListener(k3.w_2(3, this))
    }

    /**
     * The chip is inflated without attaching and then added by hand. It gets a generated id first
     * because the chip group tracks its checked chip by id.
     */
    fun createFilterChip(): Chip =
        (layoutInflater.inflate(R.layout.view_filter_chip, binding.filterChips, false) as Chip).apply {
            id = View.generateViewId()
            binding.filterChips.addView(this)
        }

    // The count is shown only on the checked chip and only while nothing is loading.
    fun updateChipLabels(state: ContactsState) {
        val showCount = !state.loading && !state.loadingMore
        // Example: with namedOnly false, neither loading flag set and total 42, chipAll gets the
        // count format applied to the all label and 42, while chipNamed shows only its label.
        chipAll.text = if (showCount && !state.namedOnly) {
            getString(R.string.p4_contacts_chip_count, getString(R.string.p4_contacts_all), state.total)
        } else {
            getString(R.string.p4_contacts_all)
        }
        chipNamed.text = if (showCount && state.namedOnly) {
            getString(R.string.p4_contacts_chip_count, getString(R.string.contacts_named_only), state.total)
        } else {
            getString(R.string.contacts_named_only)
        }
    }

    fun updateRenameCounter(sheet: FieldSheetBinding, current: String?) {
        val field = sheet.field
        val text = textOf(field.input)
        // The counter shows the current length against 64. Save is enabled only for non-empty text
        // that differs from the entry's name while no "rename" action is pending, so unchanged
        // text keeps it disabled.
        field.counter.text = getString(R.string.counter_format, text.length, 64)
        sheet.save.isEnabled = text.isNotEmpty() && text != current &&
            !viewModel.pendingActions.value.contains("rename")
    }

    private fun showRename(entry: WaAddressBookEntry) {
        val sheet = FieldSheetBinding.inflate(layoutInflater)
        // The name is captured once, so updateRenameCounter always compares against the name the
        // entry had when the sheet opened.
        val current = entry.name
        sheet.field.input.setText(current)
        sheet.field.input.doAfterTextChanged { updateRenameCounter(sheet, current) }
        sheet.save.setOnClickListener { viewModel.rename(entry, textOf(sheet.field.input)) }
        // setText ran before the watcher was attached, so without this call the counter and save
        // button would start unset.
        updateRenameCounter(sheet, current)
        renameBinding = sheet
        renameDialog = BottomSheetDialog(requireContext()).apply {
            setContentView(sheet.root)
            show()
        }
    }

    companion object {
        /** The screen's binding, as the Java state handler (ContactsUiEventHandler) reads it. */
        @JvmStatic
        fun getBinding(fragment: ContactsFragment): ContactsBinding = fragment.binding

        /** The rename sheet's text watcher (MultiTextWatcher): re-checks its counter and save button. */
        @JvmStatic
        fun updateRenameState(sheet: FieldSheetBinding, fragment: ContactsFragment, current: String?) =
            fragment.updateRenameCounter(sheet, current)
    }
}
