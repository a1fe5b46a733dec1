package com.peltato.console.presentation.chat

import android.text.InputFilter
import android.text.InputType
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.peltato.console.R
import com.peltato.console.model.response.WaTemplate
import app.ui.binding.EditPageBinding
import app.ui.binding.FieldRowBinding
import forms.FormSections
import main.MainViewModel
import util.trimmedText
import views.onClick
import workspace.AccountViewModel
import app.chat3.QuickReplyEditFragmentBase

// The quick reply create/edit screen: a Title input, a Message textarea with a live
// character counter (up to 4096), a "Saved in" fact (the workspace name, or a note when
// it's a global template) and, in edit mode, a destructive Delete row. Save sits at the
// bottom and stays disabled until something actually changed.
class QuickReplyEditFragment :
    QuickReplyEditFragmentBase<MainViewModel, EditPageBinding, AccountViewModel>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> EditPageBinding =
        EditPageBinding::inflate

    override val viewModel: AccountViewModel by activityViewModels()

    /**
     * Each collector runs through getItems(); observeEffects leaves the screen and observePending
     * re-evaluates Save while a save is in flight.
     */
    override val observers = arrayListOf<suspend () -> Unit>(::observeEffects, ::observePending)

    // The template being edited (looked up by id) — null when creating.
    var template: WaTemplate? = null

    lateinit var title: FieldRowBinding
    lateinit var body: FieldRowBinding

    private var navigatedBack = false

    override fun setUpViews() {
        val inflater = layoutInflater
        val container = binding!!.container
        val sections = FormSections(inflater, container)
        val quickReplyId = requireArguments().getString("template_id")
        // The templates and the workspace of the quick-reply list this editor was opened from.
        viewModel.adopt(androidx.lifecycle.ViewModelProvider(requireActivity())[app.chat3.SearchViewModel::class.java])
        template = quickReplyId?.let { id ->
            viewModel.state.value.items.firstOrNull { it.id == id }
        }
        // An id was passed but matches no loaded item. Returning here leaves title and body
        // uninitialized, which updateSaveEnabled checks for.
        if (quickReplyId != null && template == null) {
            // The requested template no longer exists — leave the screen.
            navigateBack()
            return
        }

        binding!!.header.title.setText(
            if (template != null) R.string.template_edit else R.string.template_new,
        )
        binding!!.header.action.setOnClickListener { navigateBack() }

        // Title — its hint doubles as the subtitle, sitting directly under the input.
        title = sections.textInput(
            label = getString(R.string.template_title),
            hintText = getString(R.string.qr_title_hint),
        )
        title.input.apply {
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
            // Filters also apply to setText, so they are installed before the saved text is set.
            filters = arrayOf(InputFilter.LengthFilter(64))
            setText(template?.title.orEmpty())
        }

        // Message — multi-line body with a live counter against the 4096 limit.
        body = sections.textInput(label = getString(R.string.template_message))
        body.input.apply {
            inputType = InputType.TYPE_CLASS_TEXT or
                InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or
                InputType.TYPE_TEXT_FLAG_MULTI_LINE
            isSingleLine = false
            minLines = 5
            gravity = Gravity.TOP or Gravity.START
            filters = arrayOf(InputFilter.LengthFilter(4096))
            setText(template?.body.orEmpty())
        }
        body.counter.isVisible = true

        // Both inputs reach updateSaveEnabled, the body through updateCounter. They are attached
        // after setText, so the initial text does not trigger them; the updateCounter call at the
        // end does.
        title.input.doAfterTextChanged { updateSaveEnabled() }
        body.input.doAfterTextChanged { updateCounter() }

        // Saved in — global templates carry no workspace, so the fact says so instead.
        sections.sectionHeader(getString(R.string.qr_saved_in))
        sections.factRow(
            sections.card(),
            title = getString(R.string.workspace),
            value = if (template?.isGlobal() == true) {
                getString(R.string.template_global)
            } else {
                activityViewModel.workspace.value?.name.orEmpty()
            },
            subtitle = getString(
                if (template?.isGlobal() == true) R.string.qr_global_footnote
                else R.string.qr_saved_in_sub,
            ),
        )

        // Delete — edit mode only, destructive-styled.
        template?.let { saved ->
            sections.dangerRow(
                sections.card(),
                title = getString(R.string.qr_delete),
                onClick = { app.chat3.QuickReplyActions(this, saved, 0).invoke() },
            )
        }

        binding!!.save.onClick {
            // Only the title is trimmed; the body is saved exactly as typed.
            viewModel.upsertTemplate(template, title.input.trimmedText(), body.input.text.toString())
        }
        // Fills the counter and the Save state for the initial text.
        updateCounter()
    }

    private fun updateCounter() {
        body.counter.text = getString(
            R.string.ws_counter,
            body.input.text.length,
            4096,
        )
        updateSaveEnabled()
    }

    // Save needs a non-empty title + a non-blank body + at least one actual change vs the
    // saved template. Disabled while a save is in flight.
    fun updateSaveEnabled() {
        // Collectors can call this after the view is gone or after the early return in setUpViews.
        // Body is initialized after title, so checking body covers both.
        if (view == null || !::body.isInitialized) return
        val name = title.input.trimmedText()
        val text = body.input.text.toString()
        // In create mode the saved values are empty strings, so any input counts as a change. The
        // title is trimmed first, so a saved "Hi" edited to " Hi " is not a change.
        val changed =
            if (name == template?.title.orEmpty() && text == template?.body.orEmpty()) false else true
        binding!!.save.isEnabled =
            name.isNotEmpty() && text.isNotBlank() && changed && !viewModel.isSaving.value
    }

    suspend fun observeEffects() {
        // Any emitted effect leaves the screen, whatever its content.
        viewModel.effects.collect { navigateBack() }
    }

    /** The screen's view model, as the merged lambdas (ChatActionHandler2) read it. */
    override fun createViewModel(): AccountViewModel = viewModel

    companion object {
        /** [observePending] in the static form the merged lambdas (case 23) call it in. */
        @JvmStatic
        fun collectPending(fragment: QuickReplyEditFragment, continuation: kotlin.coroutines.Continuation<Unit>): Any? =
            fragment::observePending.startCoroutineUninterceptedOrReturn(continuation)
    }

    suspend fun observePending() {
        viewModel.isSaving.collect { updateSaveEnabled() }
    }

    // Idempotent: only the first call leaves the screen.
    fun navigateBack() {
        // The back button, an effect and the missing-template path can all call this. Without the
        // flag a second navigateUp would pop a further destination.
        if (navigatedBack) return
        navigatedBack = true
        findNavController().navigateUp()
    }
}
