/*
 * Shows the user's sign-in history as a list and lets them clear it. The history is loaded once on
 * first load. After that, every state from stateFlow goes to SignInHistoryObserver and can also
 * raise loading or error bubbles. Tapping the title asks for confirmation before clearHistory is
 * called.
 */
package com.peltato.console.presentation.account

import app.account.HiltSignInHistoryFragment
import app.account.SignInHistoryAction
import app.account.SignInHistoryObserver
import app.account.SignInHistoryAdapter
import app.account.SignInHistoryViewModel
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.ListPanelBinding
import com.peltato.console.R
import dagger.hilt.android.AndroidEntryPoint
import app.login.AccountUiState
import ui.onClick

@AndroidEntryPoint
class SignInHistoryFragment : HiltSignInHistoryFragment<AccountUiState, ListPanelBinding, SignInHistoryViewModel>() {

    override val screenTag: (LayoutInflater, ViewGroup?, Boolean) -> ListPanelBinding =
        ListPanelBinding::inflate
    override val viewModel by viewModels<SignInHistoryViewModel>()
    override val observers = arrayListOf<suspend () -> Unit>(::observeState, ::observeEffects)
    /**
     * Created with the fragment and exposed as a plain field for Java callers; it outlives the
     * view and is reattached to the list in setUpViews.
     */
    @JvmField val adapter =
        SignInHistoryAdapter(
            SignInHistoryAction(this, 0),
            SignInHistoryAction(this, 1))

    override fun createViewModel(): SignInHistoryViewModel = viewModel

    /**
     * Loads only on the first load, not on every resume.
     */
    override fun onFirstLoad() {
        viewModel.loadHistory()
    }

    /**
     * Each state goes to the row observer before the bubbles, and a state that is loading and also
     * has an errorCode shows both bubbles.
     */
    private suspend fun observeState() { val rows = SignInHistoryObserver(this, 1); viewModel.stateFlow.collect { state -> rows.emit(state); state.apply { if (loading) showBubble(getString(R.string.loading), 1); errorCode?.let { showBubble(it, 2) } } } }
    private suspend fun observeEffects() { viewModel.effects.collect { message -> showBubble(message, 2) } }
    /**
     * The title text doubles as the clear-history button.
     */
    override fun setUpListeners() { (binding.header.backButton as ImageButton).setOnClickListener { findNavController().navigateUp() }; binding.titleText.onClick { confirmClearHistory() } }
    override fun setUpViews() { (binding.header.title as TextView).setText(R.string.signin_history_title); binding.list.layoutManager = LinearLayoutManager(requireContext()); binding.list.adapter = adapter }
    /**
     * clearHistory runs only on the positive button; cancel has no listener and just dismisses the
     * dialog.
     */
    private fun confirmClearHistory() { android.app.AlertDialog.Builder(requireContext()).setTitle(R.string.signin_history_clear).setMessage(R.string.signin_history_clear_confirm).setPositiveButton(R.string.signin_history_clear_confirm_btn) { _, _ -> viewModel.clearHistory() }.setNegativeButton(android.R.string.cancel, null).show() }
}
