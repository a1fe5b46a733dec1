package com.peltato.console.presentation.account

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.viewModels
import com.peltato.console.R
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ChatInputBinding
import app.account.HiltBaseFragment
import app.login.AccountUiState
import app.avatar.CardRows
import util.setClickListener
import app.chats.FlowViewModel
import app.account.AuthenticatorStateHandler
import app.account.AuthenticatorClickHandler
import app.account.ConversationSearchContinuation
import androidx.navigation.fragment.findNavController
import com.peltato.console.model.response.TotpSetupResult
import kotlinx.coroutines.flow.combine

/**
 * Security → Authenticator app (TOTP): shows the setup rows and lets the user
 * turn the authenticator on with a code of at least 6 characters.
 */
@AndroidEntryPoint
class AuthenticatorFragment :
    HiltBaseFragment<AccountUiState, ChatInputBinding, FlowViewModel>() {

    /**
     * Stays null until setUpViews runs, so observeTotp drops any setup that arrives before the
     * rows exist.
     */
    private var header: CardRows? = null

    override val tab: (LayoutInflater, ViewGroup?, Boolean) -> ChatInputBinding =
        ChatInputBinding::inflate

    override val viewModel: FlowViewModel by viewModels()

    /**
     * Each collector is handed out through getItems; the pending collector feeds the same check as
     * text edits.
     */
    override val observers = arrayListOf<suspend () -> Unit>(
        ::observeTotp, ::observePending, ::observeEffects,
    )

    /** The on/off panels (AuthenticatorStateHandler) go into [kit], the page above the setup card. */
    lateinit var kit: CardRows

    init {
        observers.add(::observeTotp2)
    }


    override fun createViewModel(): FlowViewModel = viewModel

    override fun setUpViews() {
        with(binding) {
            (toolbar.title as TextView).setText(R.string.security_authenticator)
            header = CardRows(layoutInflater, inputBar)
            kit = CardRows(layoutInflater, replyPanel)
        }
    }

    override fun setUpListeners() {
        with(binding) {
            (toolbar.close as ImageButton).setOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            // Every edit re-runs the check, so the 6-character rule follows the typing.
            inputField.addTextChangedListener(afterTextChanged = { updateButtonStates() })
            btnBack.setClickListener { createViewModel().copySecret() }
            // Clearing the field fires the text watcher, which disables send again because the
            // length drops to 0.
            btnEmoji.setOnClickListener { inputField.setText(""); AuthenticatorClickHandler(this@AuthenticatorFragment, 1).invoke(it) }
            btnSend.setOnClickListener { AuthenticatorClickHandler(this@AuthenticatorFragment, 2).invoke(it) }
            btnAttach.setOnClickListener { AuthenticatorClickHandler(this@AuthenticatorFragment, 0).invoke(it) }
        }
    }

    private suspend fun observeTotp() {
        createViewModel().totpSetup.collect { setup -> header?.showTotpSetup(setup) }
    }

    /**
     * On or off (the signed-in user), the pending setup, and the result the turn-off page left on
     * this page's entry ("authenticator_off"), drawn by AuthenticatorStateHandler.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun observeTotp2() {
        combine(
            sharedViewModel.user,
            createViewModel().stateFlow as kotlinx.coroutines.flow.StateFlow<TotpSetupResult?>,
            findNavController().getBackStackEntry(R.id.authenticatorFragment).savedStateHandle.getStateFlow<String?>("you_page_result", null),
            ConversationSearchContinuation(4, null, 0) as suspend (Any?, Any?, Any?) -> Any?,
        ).collect(AuthenticatorStateHandler(this, 2))
    }

    private suspend fun observePending() {
        // The emitted set only triggers the check; updateButtonStates reads the current value
        // itself.
        createViewModel().pendingKeys.collect { updateButtonStates() }
    }

    /** Locks the inputs while the "totp" request is pending; the code needs 6+ characters. */
    private fun updateButtonStates() {
        val submitting = createViewModel().pendingKeys.value.contains("totp")
        with(binding) {
            btnBack.isEnabled = !submitting
            // Counts characters, not digits: "12345" keeps send off, while "123456" or "12345a"
            // turns it on.
            btnSend.isEnabled = !submitting && inputField.text.length >= 6
        }
    }

    companion object {
        /** Locks or unlocks the inputs (AuthenticatorStateHandler's pending collector). */
        @JvmStatic
        fun updateButtonStates(fragment: AuthenticatorFragment) = fragment.updateButtonStates()
    }
}
