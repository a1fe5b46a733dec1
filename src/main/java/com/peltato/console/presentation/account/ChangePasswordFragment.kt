/*
 * Lets the user change their password. The three fields feed one check that enables the submit
 * button, and submit sends the current and new passwords to the view model. The check runs again
 * on every text change and whenever the set of pending keys changes, so submit stays locked while
 * a "password" request is running. The confirmation field is only compared, never sent.
 */
package com.peltato.console.presentation.account

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.viewModels
import com.peltato.console.R
import app.ui.base.BaseViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.TripleInputBinding
import app.account.HiltInjectedBaseFragment2
import app.login.AccountUiState
import util.setClickListener
import app.chats.FlowViewModel

/**
 * Security → Change password: current, new and confirm fields with a submit
 * button that unlocks once the new password has 6+ characters and matches.
 */
@AndroidEntryPoint
class ChangePasswordFragment :
    HiltInjectedBaseFragment2<AccountUiState, TripleInputBinding, FlowViewModel>() {

    override val tab: (LayoutInflater, ViewGroup?, Boolean) -> TripleInputBinding =
        TripleInputBinding::inflate

    override val viewModel: FlowViewModel by viewModels()

    override val observers = arrayListOf<suspend () -> Unit>(
        ::observePending, ::observeEffects,
    )


    override fun createViewModel(): BaseViewModel = viewModel

    override fun setUpViews() {
        (binding.header.title as TextView).setText(R.string.settings_change_password)
    }

    override fun setUpListeners() {
        (binding.header.close as ImageButton).setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        val passwordFields = listOf(
            binding.currentPassword,
            binding.newPassword,
            binding.confirmPassword,
        )
        // All three fields need the listener because the check reads each one, so an edit to any
        // of them, even the current password, can lock or unlock submit.
        passwordFields.forEach {
        it.addTextChangedListener(afterTextChanged = { updateSubmitEnabled() })
        }
        binding.submitButton.setClickListener {
            // The text is read at click time and sent exactly as typed, without trimming.
            viewModel.changePassword(
                binding.currentPassword.text.toString(),
                binding.newPassword.text.toString(),
            )
        }
    }

    private suspend fun observePending() {
        // This runs again on every change to the pending set, so submit unlocks once "password"
        // leaves it.
        viewModel.pendingKeys.collect { updateSubmitEnabled() }
    }

    /**
     * Submit is enabled while "password" is not pending, the current password is
     * filled in, the new one has at least 6 characters and the confirmation matches.
     */
    private fun updateSubmitEnabled() {
        val next = binding.newPassword.text.toString()
        val pending = viewModel.pendingKeys.value.contains("password")
        // Example: current password "x", new and confirm both "abc123", nothing pending gives
        // enabled. A new password of "abc12" (5 characters), or a confirmation of "abc124", gives
        // disabled.
        binding.submitButton.isEnabled =
            !pending &&
                binding.currentPassword.text.isNotEmpty() &&
                next.length >= 6 &&
                next == binding.confirmPassword.text.toString()
    }

}
