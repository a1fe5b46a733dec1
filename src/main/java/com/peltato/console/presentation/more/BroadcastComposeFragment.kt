/*
 * Builds the broadcast form (account row, hidden warning notice, a multi-line recipients field
 * with counter, and a message field) on top of the shared base fragment and gates its save button.
 * Four suspend collectors in items link the view model's scope, selected account, pending set and
 * effects flows to the screen. Account changes, pending changes and each text edit all rerun
 * refreshControls. That method reparses the recipients text and recomputes the counter, the error
 * line, the button label and whether the button is enabled. A click sends a fresh parse's valid
 * numbers together with the message text.
 */
package com.peltato.console.presentation.more

import account2.showOptionsSheet
import android.text.InputType
import android.view.Gravity
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import app.avatar.BannerLevel
import app.avatar.Notice
import avatar.accountLabel
import avatar.isReadyAndActive
import app.chat2.PhoneNumbers
import app.chats.BroadcastComposeFragmentBase
import chats.BroadcastComposeViewModel
import chats.ParsedRecipients
import app.chats.SheetOption
import clicks.setOnSingleClickListener
import com.peltato.console.R
import com.peltato.console.model.response.WaAccount
import app.ui.binding.FieldRowBinding
import app.ui.binding.ItemActionBinding
import views.NoticeBinding

/**
 * Compose a broadcast: paste recipients (separated by newlines or commas),
 * pick the sending account, type a message, send. "Send" stays disabled
 * until the account is ready, 1..500 valid numbers are given, no invalid
 * numbers remain and the message isn't blank.
 */
class BroadcastComposeFragment :
    BroadcastComposeFragmentBase<BroadcastComposeViewModel>() {

    /**
     * Uses the activity-scoped instance, so this fragment and BroadcastFragment in the same
     * activity get one shared view model.
     */
    override val viewModel: BroadcastComposeViewModel by activityViewModels()

    /** The screen's view model under its own type, as the Java send handler (WorkspaceDialogAction) reads it. */
    override fun createViewModel(): BroadcastComposeViewModel = viewModel

    override val kit get() = viewModel

    override val titleRes = R.string.p4_broadcast_new

    private lateinit var sendFromRow: ItemActionBinding
    private lateinit var warningHost: NoticeBinding
    private lateinit var recipients: FieldRowBinding
    lateinit var message: FieldRowBinding

    /** The rows under the names the kept-out account collector (BroadcastComposeHandler kind 0) reads; the built screen binds the account in [observeAccount] instead. */
    lateinit var accountRow: app.ui.binding.ListItemBinding
    lateinit var notReady: ItemActionBinding

    /** Set once the composer has left after a send (BroadcastComposeHandler kind 1). */
    @JvmField
    var sendHandled = false

    /**
     * Each entry collects one flow of the view model and suspends while that flow keeps emitting.
     */
    override val items = arrayListOf<suspend () -> Unit>(
        ::observeScope,
        ::observeAccount,
        ::observePending,
        ::observeEffects,
    )

    private suspend fun observeScope() {
        scopeViewModel.scope.collect { kit.setScope(it) }
    }

    private suspend fun observeAccount() {
        kit.selectedId.collect {
            // Falls back to a dash when no loaded account matches selectedId, for example before
            // the account list arrives.
            sendFromRow.value.text = findSelectedAccount()?.accountLabel(requireContext()) ?: "—"
            refreshControls()
        }
    }

    private suspend fun observePending() {
        // A change to pending can add or drop the "send" key, and that key alone disables the
        // button.
        kit.pending.collect { refreshControls() }
    }

    private suspend fun observeEffects() {
        kit.effects.collect(app.chats.BroadcastComposeHandler(this, 1))
    }

    override fun setUpViews() {
        super.setUpViews()
        val container = form.newSection()
        sendFromRow = form.addBrandRow(
            parent = container,
            title = getString(R.string.broadcast_send_from),
            body = "—",
            onClick = { showAccountPicker() },
        )
        warningHost = form.addInlineNotice(
            notice = Notice(BannerLevel.WARNING, ""),
        )
        // The notice is created with an empty message and starts hidden.
        warningHost.root.visibility = View.GONE
        recipients = form.addTextField(
            label = getString(R.string.p4_broadcast_recipients),
            hint  = getString(R.string.p4_broadcast_recipients_sub),
        )
        recipients.input.apply {
            inputType = InputType.TYPE_CLASS_TEXT or
                InputType.TYPE_TEXT_FLAG_MULTI_LINE
            isSingleLine = false
            minLines = 4
            gravity = Gravity.TOP or Gravity.START
        }
        recipients.input.hint = getString(R.string.p4_broadcast_numbers_example)
        recipients.counter.visibility = View.VISIBLE
        message = form.addTextField(
            label  = getString(R.string.broadcast_message),
        )
        message.input.apply {
            inputType = InputType.TYPE_CLASS_TEXT or
                InputType.TYPE_TEXT_FLAG_MULTI_LINE or
                InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
            isSingleLine = false
            minLines = 4
            gravity = Gravity.TOP or Gravity.START
        }
        refreshControls()
        // The fields exist from here on (BaseFragment sets up listeners before views).
        setUpFormListeners()
    }

    private fun setUpFormListeners() {
        recipients.input.doAfterTextChanged { refreshControls() }
        message.input.doAfterTextChanged { refreshControls() }
        binding.saveButton.setOnSingleClickListener {
            // Parses again at click time rather than reusing the last refresh, so only the
            // deduplicated valid numbers present now are sent.
            kit.send(parseRecipients().valid, message.input.text.toString())
        }
    }

    private fun parseRecipients(): ParsedRecipients {
        val raw = recipients.input.text.toString()
        // Newlines and commas both split. For "a, b\n\n a" the tokens are a, b, a, and the empty
        // piece between the newlines is dropped.
        val tokens = raw.split('\n', ',').map { it.trim() }.filter { it.isNotEmpty() }
        // Tokens that map to the same number collapse through toSet, so the count counts distinct
        // numbers.
        val unique = tokens.mapNotNull(PhoneNumbers::toPhoneNumber).toSet().toList()
        // Invalid tokens are kept in input order and are not deduplicated, so a repeated bad token
        // is listed twice.
        val bad = tokens.filter { PhoneNumbers.toPhoneNumber(it) == null }
        return ParsedRecipients(unique, bad)
    }

    fun refreshControls() {
        // Collectors and text listeners can fire while no view exists; returning early keeps them
        // off the view bindings.
        if (view == null) return
        val (valid, invalid) = parseRecipients()
        val count = valid.size
        recipients.counter.text =
            getString(R.string.counter_format, count, 500)
        recipients.errorText.visibility =
            if (invalid.isEmpty()) View.GONE else View.VISIBLE
        recipients.errorText.text =
            getString(R.string.broadcast_invalid_numbers, invalid.joinToString(", "))

        val account = findSelectedAccount()
        binding.saveButton.text =
            resources.getQuantityString(R.plurals.broadcast_send_to, count, count)
        // For example, 3 valid numbers, no invalid ones, a ready account, message "hi" and no send
        // in flight enable the button. With 501 numbers or a blank message it stays off.
        binding.saveButton.isEnabled =
            !kit.pending.value.contains("send") &&
                account?.isReadyAndActive == true &&
                count in 1..500 &&
                invalid.isEmpty() &&
                !message.input.text.isBlank()
    }

    /**
     * Returns null when the selected id matches none of the loaded accounts.
     */
    private fun findSelectedAccount(): WaAccount? =
        kit.accounts.value.find { it.id == kit.selectedId.value }

    /** The not-ready notice's "pick another" (BroadcastComposeListener). */
    fun pickAnotherAccount() = showAccountPicker()

    private fun showAccountPicker() {
        val options = kit.accounts.value
        // With no accounts loaded, nothing opens.
        if (options.isEmpty()) return
        val sheetOptions = options.map { a ->
            val label = a.accountLabel(requireContext()).let { base ->
                if (a.isReadyAndActive) base
                else getString(R.string.broadcast_account_offline, base)
            }
            // Offline accounts stay pickable but get a marked label. The last argument is true
            // only for the currently selected account.
            SheetOption(label, null, a.id == kit.selectedId.value)
        }
        // idx indexes the options snapshot taken when the sheet opened, not the current accounts
        // value.
        showOptionsSheet(requireContext(), getString(R.string.broadcast_send_from), null, sheetOptions) { idx ->
            kit.selectAccount(options[idx].id)
        }
    }
}
