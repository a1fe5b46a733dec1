package com.peltato.console.presentation.workspace

import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import app.avatar.CardRows
import avatar.dpToPx
import app.ui.binding.EditPageBinding
import app.ui.binding.FieldRowBinding
import clicks.ClickBinder
import com.google.android.material.button.MaterialButton
import com.peltato.console.R
import com.peltato.console.model.response.WorkspaceSummary
import androidx.viewbinding.ViewBindings
import app.workspace.ComponentFragment
import app.workspace.ConsoleActionCoroutine
import workspace.digitsOnly
import java.util.ArrayList

/**
 * Per-component "Manage numbers" modal for the `mute` action. Numbers are staged in memory and
 * committed as one full list; the add field validates and dedupes digits-only phone numbers.
 */
class MuteEditFragment : ComponentFragment() {

    override val titleRes = R.string.ws_mute_edit_title
    override val actionType = "mute"

    /**
     * Baseline list, filled once from the server summary; refreshList and the save path compare
     * the staged list against it to find added and removed numbers.
     */
    private val originalNumbers = ArrayList<String>()
    /**
     * Working list that the add button and the remove buttons change; onSaveInstanceState writes
     * it to the bundle so edits survive recreation.
     */
    private val stagedNumbers = ArrayList<String>()
    /**
     * List restored from the bundle; it is held only until the first bindSummary uses it, then
     * cleared.
     */
    private var savedStaged: ArrayList<String>? = null

    private lateinit var listHeader: TextView
    private lateinit var listCard: LinearLayout
    private lateinit var summary: TextView
    private lateinit var field: FieldRowBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is read here because bindSummary runs later and needs it when it seeds the staged
        // list.
        savedStaged = savedInstanceState?.getStringArrayList(KEY_STAGED)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putStringArrayList(KEY_STAGED, ArrayList(stagedNumbers))
    }

    override fun bindSummary(s: WorkspaceSummary) {
        // Seeding happens only while both lists are empty, so a later summary bind does not
        // overwrite numbers the user has already staged.
        if (originalNumbers.isEmpty() && stagedNumbers.isEmpty()) {
            originalNumbers.addAll(s.unreadMuteNumbers.orEmpty())
            // A restored list takes priority over the server list; addAll copies the elements, so
            // later edits to stagedNumbers leave originalNumbers unchanged.
            stagedNumbers.addAll(savedStaged ?: originalNumbers)
            savedStaged = null
        }

        // Add-number row: input + Add button, with a phone keypad.
        val row = LinearLayout(requireContext()).apply { orientation = LinearLayout.HORIZONTAL }
        (binding!! as EditPageBinding).content.addView(row)

        field = FieldRowBinding.bind(layoutInflater.inflate(R.layout.item_text_field, row, false)).apply {
            // Zero width with weight 1 makes the field take all the row width that the Add button
            // does not use.
            row.addView(root, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            labelText.setText(R.string.ws_add_number)
            hintText.isVisible = true
            hintText.setText(R.string.ws_add_number_hint)
            input.inputType = InputType.TYPE_CLASS_PHONE
            // Any typing hides the last validation error, including the clear that follows a
            // successful add.
            input.addTextChangedListener { errorText.isVisible = false }
        }

        MaterialButton(
            requireContext(), null,
            R.attr.materialButtonOutlinedStyle,
        ).apply {
            setText(R.string.add)
            minHeight = dpToPx(requireContext(), 48)
            row.addView(this, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                marginStart = dpToPx(requireContext(), 8)
                topMargin = dpToPx(requireContext(), 30)
            })
            ClickBinder.bind(this) { addNumber() }
        }

        // The header, card and footnote start empty; refreshList fills them now and after every
        // edit.
        listHeader = kit.addHeader("")
        listCard = CardRows.getContainer(kit)
        summary = CardRows.addFootnote(kit, "")
        refreshList()
    }

    /**
     * Turns the field text into digits with digitsOnly and rejects results shorter than five
     * digits or already staged. Returns true only when a number was staged, which lets
     * onSaveSummary block the save on invalid input. For example, digits "1234" fail the length
     * check and show the short-number error.
     */
    internal fun addNumber(): Boolean {
        val raw = field.input.text.toString()
        val digits = digitsOnly(raw)
        val error = when {
            digits.length < 5 -> getString(R.string.ws_mute_number_short)
            // Duplicates are checked on the normalized digits, so two spellings that give the same
            // digits count as one number.
            stagedNumbers.contains(digits) -> getString(R.string.ws_mute_number_dupe)
            else -> null
        }
        if (error != null) {
            showMessage(error)
            return false
        }
        stagedNumbers.add(digits)
        field.input.text = null
        refreshList()
        return true
    }

    private fun refreshList() {
        listHeader.text = getString(R.string.ws_muted_numbers_count, stagedNumbers.size)
        // Every row is rebuilt on each call, and the card's parent is hidden while nothing is
        // staged.
        listCard.removeAllViews()
        (listCard.parent as View).isVisible = stagedNumbers.isNotEmpty()

        // With original [A, B] and staged [B, C], added is 1 (C) and removed is 1 (A), so the
        // footnote shows the changes string.
        var added = 0
        var removed = 0
        stagedNumbers.forEach {
            if (it !in originalNumbers) added++
        }
        originalNumbers.forEach {
            if (it !in stagedNumbers) removed++
        }

        stagedNumbers.forEach { number ->
            val rowView = layoutInflater.inflate(R.layout.item_mute_edit_row, listCard, false)
            listCard.addView(rowView)
            // Fails at once with the resource name if the row layout lacks one of the required
            // ids.
            fun findRowView(id: Int): View = ViewBindings.findChildViewById(rowView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rowView.resources.getResourceName(id))
            val removeBtn = findRowView(R.id.btnRemove) as ImageButton
            val numberText = findRowView(R.id.tvNumber) as TextView
            val subText = findRowView(R.id.tvSub) as TextView

            numberText.text = getString(R.string.ws_plus_number, number)
            // Only numbers absent from the baseline get the "added now" subtitle.
            val newCount = number !in originalNumbers
            subText.isVisible = newCount
            subText.setText(R.string.ws_added_now)
            removeBtn.contentDescription = getString(R.string.ws_remove_number, getString(R.string.ws_plus_number, number))
            removeBtn.setOnClickListener {
                // Each button captures its own number string, so removing it changes only the
                // staged list until save.
                stagedNumbers.remove(number)
                refreshList()
            }
        }

        // The default footnote appears only when there is no net difference from the baseline.
        summary.text = if (added == 0 && removed == 0) {
            getString(R.string.ws_mute_edit_footnote)
        } else {
            getString(R.string.ws_mute_changes, added, removed)
        }
        updateSaveButton()
    }

    override fun onSaveSummary(s: WorkspaceSummary) {
        // A number still sitting in the add field is staged first; an invalid one blocks the save.
        val hasPending = field.input.text.toString().isNotBlank()
        // Text still in the field must pass addNumber first; if it fails, the save stops and the
        // error stays visible.
        if (hasPending && !addNumber()) return
        // Only commit when the list actually changed.
        val changed = stagedNumbers.toSet() != originalNumbers.toSet()
        if (changed) {
            // One full-list replace for the whole list.
            val viewModel = vm()
            // A copy of the staged list is sent as one full replacement.
            viewModel.runAction("mute", null, ConsoleActionCoroutine(viewModel, s.id, stagedNumbers.toList(), null, 2))
        }
    }

    override fun isEditable(): Boolean {
        // summary is the last lateinit assigned in bindSummary, so if it is not yet set, field is
        // not yet set either and must not be read.
        if (!::summary.isInitialized) return false
        val pending = field.input.text.toString().isNotBlank()
        return pending ||
            stagedNumbers.toSet() != originalNumbers.toSet()
    }

    override fun showMessage(text: String?) {
        // A null text hides the error line; any other text shows it.
        field.errorText.text = text
        field.errorText.isVisible = text != null
    }

    private companion object {
        const val KEY_STAGED = "staged"
    }
}
