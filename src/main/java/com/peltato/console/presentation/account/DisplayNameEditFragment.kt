/*
 * Edits the user's display name in a single text field that is prefilled from the shared user
 * state and capped at MAX_LEN characters. Every text change and every pendingState emission reruns
 * updateSaveState, which refreshes the character counter and decides whether Save is enabled. A
 * save tap goes to a ClickActionHandler, and the view model's effects go to a
 * DisplayNameEditFlowCollector. Because field is lateinit, setUpViews must assign it before the
 * listeners or the pending observer touch it.
 */
package com.peltato.console.presentation.account

import app.account.DisplayNameEditFragmentBase
import android.text.InputFilter
import android.text.InputType
import android.view.View
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.viewModels
import com.peltato.console.R
import app.avatar.CardRows
import app.ui.binding.FieldRowBinding
import editing.textOf
import extensions.setOnClickWithPreventMultipleClick
import app.chats.FlowViewModel
import app.account.DisplayNameEditFlowCollector
import app.support.ClickActionHandler

/**
 * This one limit drives the input filter, the counter and the save check.
 */
private const val MAX_LEN = 64

class DisplayNameEditFragment : DisplayNameEditFragmentBase<FlowViewModel>() {

    override val viewModel: FlowViewModel by viewModels()

    override val titleResId = R.string.p4_display_name

    internal lateinit var field: FieldRowBinding

    /** Set once a saved name has left the page, so a repeated done event pops only this page. */
    @JvmField
    var navigatedBack = false

    override fun setUpViews() {
        super.setUpViews()
        field = CardRows.addTextField(
            kit,
            getString(R.string.p4_display_name),
            getString(R.string.profile_name_rule),
            1
        ).apply {
            input.inputType = InputType.TYPE_CLASS_TEXT or
                    InputType.TYPE_TEXT_FLAG_CAP_WORDS or
                    InputType.TYPE_TEXT_VARIATION_PERSON_NAME
            // The filter cuts typed or pasted text to 64 characters.
            input.filters = arrayOf(InputFilter.LengthFilter(MAX_LEN))
            input.setText(sharedViewModel.userState.value?.nickname ?: "")
            // Puts the cursor after the prefilled name.
            input.setSelection(input.text.length)
            counter.visibility = View.VISIBLE
        }

        CardRows.addFootnote(kit, getString(R.string.p4_display_name_footnote))

        updateSaveState()
    }

    override fun setUpListeners() {
        field.input.addTextChangedListener { updateSaveState() }
        binding.saveButton.setOnClickWithPreventMultipleClick { ClickActionHandler(14, this@DisplayNameEditFragment).invoke(null) }
    }

    override val items: List<suspend () -> Unit> = arrayListOf(
        ::observePending,
        ::observeEffects
    )

    // Save is allowed only for a changed, non-empty name while no profile update is pending.
    fun updateSaveState() {
        // Returns early when the view is gone, because field and binding belong to the view.
        if (view == null) return
        val text = field.input.textOf()

        field.counter.text =
            getString(R.string.counter_format, field.input.text.length, MAX_LEN)

        val pending = viewModel.pendingState.value
        // For example, with the stored nickname "Ana", typing "Ana" leaves Save disabled and
        // typing "Anna" enables it. This holds only while the pending set has no "profile" entry.
        binding.saveButton.isEnabled = "profile" !in pending &&
                text.isNotEmpty() && text.length <= MAX_LEN &&
                text != (sharedViewModel.userState.value?.nickname ?: "")
    }

    private suspend fun observePending() {
        // Each emission rechecks Save, so the button turns back on once the pending profile update
        // clears.
        viewModel.pendingState.collect { updateSaveState() }
    }

    private suspend fun observeEffects() {
        viewModel.effects.collect(DisplayNameEditFlowCollector(this, 0))
    }

}
