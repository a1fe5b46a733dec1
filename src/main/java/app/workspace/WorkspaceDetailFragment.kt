/*
 * Base page for editing one workspace setting: it builds the form kit, fills the header from the
 * current workspace and binds it. The save button is enabled only while the page is editable and
 * no update under its key is pending. Saving hands the current workspace to onSummaryLoaded.
 */
package app.workspace

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import app.avatar.UiText
import app.avatar.WorkspaceFormKit
import app.databinding.FragmentWorkspaceEditPageBinding
import app.view.setOnSingleClickListener
import com.peltato.console.model.response.WorkspaceSummary

abstract class WorkspaceDetailFragment : WorkspaceBaseFragment<FragmentWorkspaceEditPageBinding>() {
    lateinit var kit: WorkspaceFormKit

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentWorkspaceEditPageBinding =
        FragmentWorkspaceEditPageBinding::inflate

    init {
        // Each change of the pending keys re-checks the save button.
        collectors.add(::observePending)
    }

    open fun getWorkspaceKey(): String = actionType

    abstract fun isEditable(): Boolean

    /**
     * The setting this page edits (its pending-update and banner key); pages override this or
     * [getWorkspaceKey].
     */
    open val actionType: String
        get() = ""

    /** Saves the page's edits of [summary]; pages override this or [onSummaryLoaded]. */
    open fun onSaveSummary(summary: WorkspaceSummary): Unit = onSummaryLoaded(summary)

    abstract fun showMessage(message: String?)

    open fun onSummaryLoaded(summary: WorkspaceSummary): Unit = onSaveSummary(summary)

    abstract fun bindSummary(summary: WorkspaceSummary)

    override fun setUpViews() {
        kit = WorkspaceFormKit(layoutInflater, binding.content)
        binding.header.title.setText(titleRes)
        binding.header.back.setOnClickListener { navigateUp() }
        val summary = currentWorkspace()
        // With no current workspace the page closes before binding, so the save button gets no
        // listener.
        if (summary == null) {
            navigateUp()
            return
        }
        binding.header.subtitle.text = summary.name
        binding.header.subtitle.visibility = View.VISIBLE
        bindSummary(summary)
        binding.saveButton.setOnSingleClickListener {
            currentWorkspace()?.let { current -> onSummaryLoaded(current) }
        }
        updateSaveButton()
    }

    fun updateSaveButton() {
        // The pending-key collector can call this when no view exists, and binding needs one.
        if (view == null) {
            return
        }
        binding.saveButton.isEnabled = isEditable() && !viewModel.isPendingSettings(getWorkspaceKey())
    }

    private suspend fun observePending(): Nothing {
        viewModel.pendingKeys.collect { updateSaveButton() }
    }

    /**
     * A query under this page's key closes the page.
     */
    override fun onQueryChanged(query: String) {
        if (query == getWorkspaceKey()) {
            navigateUp()
        }
    }

    /**
     * Only toasts under this page's key are shown by the page; others go to the base handling.
     */
    override fun showToast(query: String, message: UiText) {
        if (query == getWorkspaceKey()) {
            showMessage(message.resolve(requireContext()))
            return
        }
        super.showToast(query, message)
    }
}
