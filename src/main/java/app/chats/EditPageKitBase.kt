package app.chats

import android.widget.LinearLayout
import app.avatar.CardRows
import app.avatar.Notice
import app.avatar.SendViewModel
import app.avatar.UiEvent
import app.avatar.handleEffect
import app.base.LoginViewModel
import app.login.AccountUiState
import app.ui.base.BaseFragment
import app.ui.binding.EditPageBinding
import app.ui.binding.FieldRowBinding
import app.ui.binding.ItemActionBinding
import views.NoticeBinding

/**
 * Base of Kotlin form pages built on EditPageBinding (a titled header, rows added in code, a save
 * button): [form] adds the rows, [kit] is the page's view model.
 */
abstract class EditPageKitBase<VM : SendViewModel> : BaseFragment<AccountUiState, EditPageBinding, VM>() {

    /** The page's view model, under the name the form pages use. */
    open val kit: VM get() = viewModel

    /** Adds the page's rows; ready from [setUpViews] on. */
    lateinit var form: EditPageForm

    /** The activity's shared view model (the selected workspace). */
    val scopeViewModel: LoginViewModel get() = loginViewModel

    override fun createBindingInflater(): Function3<*, *, *, *> = EditPageBindingInflater.INSTANCE

    override fun setUpViews() {
        form = EditPageForm(CardRows(layoutInflater, binding.content))
        binding.header.titleText?.setText(titleRes)
    }

    /** Shows an effect of the view model (messages; finished actions need nothing more here). */
    fun handleEffect(effect: UiEvent) {
        (this as androidx.fragment.app.Fragment).handleEffect(effect)
    }
}

/** The rows of a form page, added in order into its content. */
class EditPageForm(private val rows: CardRows) {
    /** A new card to put rows in. */
    fun newSection(): LinearLayout = rows.addCard()

    /** A tappable row in [parent] showing [title] and [body] (its value line), in the brand colour. */
    fun addBrandRow(parent: LinearLayout, title: String, body: String, onClick: () -> Unit): ItemActionBinding =
        FormRowBinding(rows.addBrandRow(parent, title, com.peltato.console.R.drawable.ic_person_add, body, onClick))

    fun addInlineNotice(notice: Notice): NoticeBinding = NoticeBinding(rows.addInlineNotice(notice))

    fun addTextField(label: String, hint: String? = null): FieldRowBinding = rows.addTextField(label, hint)
}

/** A form row seen as a header-style binding: its label is the title, its value line the subtitle. */
class FormRowBinding(row: app.ui.binding.ListItemBinding) :
    ItemActionBinding(row.root, null, row.icon, row.label, row.subtitle, null, 0)
