package app.workspace

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.widget.addTextChangedListener
import app.avatar.CardRows
import app.avatar.UiText
import app.click.onClick
import app.ui.binding.EditPageBinding
import app.ui.binding.FieldRowBinding
import com.peltato.console.R
import com.peltato.console.model.response.WorkspaceSummary

/**
 * Shared shell for the single-field workspace pages: a header with a title,
 * one input and a save button. Subclasses supply the copy, the input setup
 * and the save action.
 */
abstract class WorkspaceFieldFragment : WorkspaceBaseFragment<EditPageBinding>() {

    /**
     * Assigned outside this class; it must be initialised by the time setupViews reaches the text
     * listener, or the lateinit access throws.
     */
    lateinit var field: FieldRowBinding
    lateinit var kit: CardRows

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> EditPageBinding =
        EditPageBinding::inflate

    /** Which field this page edits + its display copy. */
    abstract val fieldKey: String
    @get:StringRes abstract override val titleRes: Int
    @get:StringRes abstract val hintRes: Int
    abstract fun setupInputListeners()
    abstract fun saveValue(value: String)

    init {
        // Registered at construction, so every instance has the pending observer in the list.
        collectors.add(::observePending)
    }

    // Re-evaluates the save button whenever the pending state changes.
    private suspend fun observePending() {
        viewModel.pending.collect { updateSubmitEnabled() }
    }

    override fun setupViews() {
        kit = CardRows(layoutInflater, binding!!.content)
        binding!!.header.label.setText(titleRes)
        binding!!.header.trailingIcon.setOnClickListener { navigateUp() }
        binding!!.saveButton.setText(hintRes)

        // Runs before the first use of field below, so a subclass can initialise field here.
        setupInputListeners()
        adoptField()

        // Editing clears the inline error.
        field.input.addTextChangedListener {
            field.error.visibility = View.GONE
            updateSubmitEnabled()
        }

        // Saves the trimmed text, e.g. "  Acme " is passed as "Acme".
        binding!!.saveButton.onClick {
            // Only a non-blank value is saved.
            if (field.input.text.isNotBlank()) saveValue(field.input.text.toString().trim())
        }
        updateSubmitEnabled()
    }

    /**
     * Called right after [setupInputListeners]: a page that keeps its input under another name
     * (the Java join and create pages) hands it over as [field] here.
     */
    open fun adoptField() {}

    open fun updateSubmitEnabled() {
        // Pending changes can be collected while no view exists; returning early keeps binding!!
        // from being reached then.
        if (view == null) return
        // Enabled only for non-blank input with no save pending for fieldKey, so "   " keeps it
        // disabled.
        binding!!.saveButton.isEnabled =
            field.input.text.isNotBlank() && !viewModel.isPending(fieldKey)
    }

    override fun showToast(key: String, message: UiText) {
        if (key == fieldKey) {
            // A message for this page's field is shown inline under the input.
            field.error.text = message.resolve(requireContext())
            field.error.visibility = View.VISIBLE
            return
        }
        // Messages for any other key fall back to the base handling.
        super.showToast(key, message)
    }

    /**
     * After the base handling of [workspace], hides the keyboard and leaves
     * the page.
     */
    override fun navigateOff(workspace: WorkspaceSummary) {
        super.navigateOff(workspace)
        val window = requireActivity().window
        // The keyboard is hidden before leaving so it does not stay open after the page closes.
        WindowInsetsControllerCompat(window, window.decorView).hide(WindowInsetsCompat.Type.ime())
        navigateUp()
    }

    /**
     * Append one info row (icon + text) inside [container]. Unless [active],
     * the icon is tinted with the brand colour. The label shows at most three
     * lines.
     */
    fun addInfoRow(container: LinearLayout, text: String, @DrawableRes icon: Int, active: Boolean) {
        val rowBinding = kit.addNavRow(container, text, iconRes = icon)
        if (!active) {
            rowBinding.icon.imageTintList = ColorStateList.valueOf(requireContext().getColor(R.color.brand))
        }
        rowBinding.label.maxLines=3
    }
}
