package app.account2

import app.avatar.CardRows
import app.support.ClickActionHandler
import app.ui.binding.EditPageBinding
import androidx.navigation.fragment.findNavController
import com.peltato.console.model.response.WaAccount
import kotlinx.coroutines.flow.combine
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Base of a connected account's sink edit pages: its webhook form (AccountWebhookEditFragment)
 * and its Command sink form (AccountCommandEditFragment). Once the account and its sinks are
 * loaded the page builds its form into [getKit] ([bindAccount]); Save is enabled while the form
 * holds a change and no save of the page's key is running, and a tap clears the inline error and
 * saves (the merged click handler's case 23).
 *
 * The two Java pages name the same parts differently (title, key, save, inline error, change
 * check), so each part stands here under both names, the one reading the other: a page overrides
 * one name of each pair.
 */
abstract class AccountFragment : BaseConnectionFragment<EditPageBinding>() {

    private var form: CardRows? = null

    /** Set once the form was built for the current view, so a later sinks update keeps the input. */
    private var bound = false

    init {
        effectObservers.add(suspend { awaitPending() })
        effectObservers.add(suspend { bindWhenLoaded() })
    }

    /** Every edit page inflates the edit page layout (EditPageBinding). */
    override fun createBindingInflater(): Function3<*, *, *, *> = EditPageBindingInflater.BINDING_INFLATER

    /** Builds the form for [account]; called once the account's sinks are loaded. */
    abstract fun bindAccount(account: WaAccount)

    override val titleRes: Int get() = getTitleResId()
    open fun getTitleResId(): Int = titleRes

    /** The key this page's save runs under in the view model's saving set. */
    open fun getAccountId2(): String = getSinkType()
    open fun getSinkType(): String = getAccountId2()

    /** Saves the form. */
    open fun onAccountEmpty(): Unit = onSave()
    open fun onSave(): Unit = onAccountEmpty()

    /** Shows [message] under the form's field; null hides it. */
    open fun showMessage(message: String?): Unit = showUrlError(message)
    open fun showUrlError(message: String?): Unit = showMessage(message)

    /** Whether the form differs from the saved sink, so there is something to save. */
    open fun isConnectable(): Boolean = hasChanges()
    open fun hasChanges(): Boolean = isConnectable()

    /** The rows helper over the page's content; built in [setUpViews]. */
    fun getKit(): CardRows = form ?: throw UninitializedPropertyAccessException("kit")

    fun getFormKit(): CardRows = getKit()

    override fun setUpViews() {
        val viewModel = createViewModel()
        // The same account keeps its state; another one is selected and loaded.
        if (viewModel.currentAccountId != accountId) {
            viewModel.selectAccount(accountId)
        }
        val page = binding!!
        form = CardRows(layoutInflater, page.content)
        // The edit page header: the page's title, and Cancel going back without saving.
        page.header.title.setText(titleRes)
        page.header.cancelText.setOnClickListener { findNavController().navigateUp() }
        bound = false
        page.saveButton.setOnClickListener { ClickActionHandler(23, this).invoke(it) }
        viewModel.refreshDetails()
        updateEnabledState()
    }

    /** Save is enabled with a change to save and no save of this page's key running. */
    fun updateEnabledState() {
        val page = binding ?: return
        page.saveButton.isEnabled = hasChanges() && !createViewModel().isPending(getAccountId2())
    }

    /** Re-evaluates Save whenever the set of running saves changes. */
    private suspend fun awaitPending() {
        createViewModel().savingFieldFlow.collect { updateEnabledState() }
    }

    /** Builds the form once both the account and its sinks are loaded. */
    private suspend fun bindWhenLoaded() {
        val viewModel = createViewModel()
        combine(viewModel.accountFlow, viewModel.sinksFlow) { account, sinks -> if (sinks.loaded) account else null }
            .collect { account ->
                if (account != null && !bound && binding != null) {
                    bound = true
                    getKit().clear()
                    bindAccount(account)
                }
            }
    }

    /** The connected account's view model; the same as [createViewModel]. */
    fun getAccountViewModel(): ChatAccountViewModel = createViewModel()

    /** Saves the form; see [onSave]. */
    fun submit() = onSave()

    /**
     * A finished save of the sink this page edits ("command" or "webhook", see
     * [ChatAccountViewModel.updateSink]) closes the page, as Cancel does; the test send keeps its form.
     */
    override fun onEvent(name: String) {
        if ((name == "command" || name == "webhook") && name == getAccountId2() && view != null) findNavController().navigateUp()
        else super.onEvent(name)
    }

    companion object {
        /** The Java continuation's entry (SuspendContinuation): runs [awaitPending] for [fragment]. */
        @JvmStatic
        fun awaitPending(fragment: AccountFragment, continuation: kotlin.coroutines.Continuation<Unit>): Any? =
            suspend { fragment.awaitPending() }.startCoroutineUninterceptedOrReturn(continuation)
    }
}
