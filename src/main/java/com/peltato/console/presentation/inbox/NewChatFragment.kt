package com.peltato.console.presentation.inbox

import android.text.InputType
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import kotlinx.coroutines.launch
import app.avatar.CardRows
import app.avatar.accountLabel
import app.avatar.isReadyAndActive
import app.chat.StateBodyBlock
import app.inbox.ChatFilterViewModel
import app.inbox.ContinuationAction
import app.inbox.EditPageBindingInflater
import app.inbox.NewChatHiltFragment
import app.inbox.openChat
import app.login.AccountUiState
import app.navigation.navigator
import app.ui.binding.EditPageBinding
import app.ui.binding.FieldRowBinding
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.peltato.console.R
import com.peltato.console.model.response.WaAccount

class NewChatFragment : NewChatHiltFragment<AccountUiState, EditPageBinding, ChatFilterViewModel>() {

    override val viewModel: ChatFilterViewModel by viewModels()

    override fun createBindingInflater() = EditPageBindingInflater.INSTANCE

    override val items: List<StateBodyBlock<AccountUiState>> get() =
        listOf(::observeState)

    /** Accounts passed in the arguments. */
    private var accounts: List<WaAccount> = emptyList()
    internal var selectedAccountId: String? = null

    private lateinit var kit: CardRows
    private lateinit var phoneField: FieldRowBinding

    override fun setUpViews() {
        val args = requireArguments()
        val json = args.getString("accounts")
        val type = object : TypeToken<List<WaAccount>>() {}.type
        // A missing "accounts" argument gives null from Gson, which becomes an empty list, so the
        // page shows no account.
        accounts = Gson().fromJson<List<WaAccount>>(json, type) ?: emptyList()
        val ready = accounts.filter { it.isReadyAndActive() }

        // Default: the first ready account; if none, leave unselected.
        if (selectedAccountId == null) {
            selectedAccountId = ready.firstOrNull()?.id ?: ready.lastOrNull()?.id
        }

        kit = CardRows(layoutInflater, binding.content)
        binding.header.hintText.setText(R.string.new_chat_title)
        binding.header.counter.setOnClickListener { navigator(this).back() }

        binding.saveButton.setText(R.string.new_chat_open)
        buildPage()
        binding.saveButton.setOnClickListener {
            // The number is trimmed. A null account is passed only if the button is enabled
            // without one, which updateSendButton prevents.
            createViewModel().openChat(selectedAccountId, phoneField.input.text.toString().trim())
        }
    }

    /**
     * Builds the page: a "Send from" account row, the phone field and its helper text.
     */
    private fun buildPage() {
        // The page is rebuilt after each account choice, so old rows are removed first to avoid
        // duplicates.
        val typed = if (::phoneField.isInitialized) phoneField.input.text.toString() else ""
        kit.clear()
        val ctx = requireContext()

        kit.addSectionHeader(getString(R.string.broadcast_send_from))
        val source = kit.container
        val sel = accounts.firstOrNull { it.id == selectedAccountId }
        kit.addNavRow(
            source,
            getString(R.string.account),
            sel?.let { it.accountLabel(ctx) } ?: getString(R.string.none),
            onClick = {
                // Only ready accounts are offered, as the footnote below says.
                val accounts = accounts.filter { it.isReadyAndActive() }
                val labels = accounts.map { it.accountLabel(ctx) }
                    .toTypedArray()
                val checked = accounts.indexOfFirst { it.id == selectedAccountId }
                AlertDialog.Builder(ctx)
                    .setTitle(R.string.broadcast_send_from)
                    .setSingleChoiceItems(labels, checked) { dialog, which ->
                        selectedAccountId = accounts[which].id
                        dialog.dismiss()
                        // Rebuilds so the account row shows the new label and the button state is
                        // checked again.
                        buildPage()
                    }
                    .setNegativeButton(R.string.close, null)
                    .show()
            },
        )
        kit.addFootnote(getString(R.string.new_chat_ready_only))

        // phoneField is reassigned on every rebuild, and updateSendButton always reads the current
        // field.
        phoneField = kit.addTextField(
            getString(R.string.details_phone_number),
            getString(R.string.new_chat_hint),
            rows = 1,
        )
        phoneField.input.inputType = InputType.TYPE_CLASS_PHONE
        phoneField.input.hint = getString(R.string.new_chat_placeholder)
        phoneField.input.setText(typed)
        // Each edit re-checks the button, since an empty or blank number keeps it disabled.
        phoneField.input.doAfterTextChanged { updateSendButton() }
        // An edited number hides the last refusal, as the Java watcher's case 20 does (setError(null)).
        phoneField.input.doAfterTextChanged { showPhoneError(null) }

        updateSendButton()
    }

    private fun updateSendButton() {
        // Enabled only with an account chosen, a non-blank number and a state other than
        // ContinuationAction.
        val ready = selectedAccountId != null &&
                phoneField.input.text.isNotBlank() &&
                createViewModel().state.value != ContinuationAction
        binding.saveButton.isEnabled = ready
    }

    fun showPhoneError(error: String?) {
        phoneField.tvError.text = error
        phoneField.tvError.visibility = if (error != null) View.VISIBLE else View.GONE
        phoneField.tvHint.visibility = if (error != null) View.GONE else View.VISIBLE
    }

    private suspend fun observeState() {
        // Beside the button (below): an opened chat goes to the chat screen and a refused number is
        // told under the field. A child of this collection, so it stops with it.
        kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.currentCoroutineContext()).launch {
            createViewModel().state.collect { showOpenState(it) }
        }
        // Any state change re-evaluates the button, which also covers leaving ContinuationAction.
        createViewModel().state.collect { updateSendButton() }
    }

    override fun createViewModel(): ChatFilterViewModel = viewModel

    /** The phone field, under the name the account picker's merged callback reads it by. */
    internal val field: FieldRowBinding get() = phoneField

    /** Rebuilds the page for the chosen account ([buildPage]), as the account picker does. */
    internal fun setupKit() = buildPage()

    /**
     * The page's answer to Open (POST accounts/{a}/chats/open): the opened chat is shown in the
     * chat screen, in place of this page, so back returns to the inbox; a refusal (not on
     * WhatsApp, an invalid number, a network error) is shown under the number field; any other
     * state clears it.
     */
    private fun showOpenState(state: Any?) {
        when (state) {
            is app.inbox.OpenedEvent -> {
                val conversation = state.conversation
                val account = accounts.firstOrNull { it.id == conversation.accountId }
                androidx.navigation.fragment.NavHostFragment.findNavController(this).navigate(
                    R.id.chatFragment,
                    app.chat3.AttachmentUtils.createChatBundle(conversation, account, null, accounts),
                    androidx.navigation.navOptions { popUpTo(R.id.newChatFragment) { inclusive = true } },
                )
            }
            is app.inbox.ChatEventWithSummary -> showPhoneError(state.text.resolve(requireContext()))
            else -> if (::phoneField.isInitialized) showPhoneError(null)
        }
    }

    /** [showPhoneError] under the name the number field's Java watcher (TextChangeHandler) calls. */
    fun setError(error: String?) = showPhoneError(error)

    /** [updateSendButton] under the name the number field's Java watcher (TextChangeHandler) calls. */
    fun updateStartButton() = updateSendButton()
}
