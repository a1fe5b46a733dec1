package com.peltato.console.presentation.account

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.viewModels
import com.google.gson.Gson
import com.peltato.console.R
import com.peltato.console.model.response.DeviceSession
import dagger.hilt.android.AndroidEntryPoint
import databinding.DetailRowBinding
import app.ui.binding.EditPageBinding
import app.ui.binding.LoadingPageBinding
import app.account.DeviceDetailActions
import app.account.DeviceDetailUiCollector
import screens.DeviceSessionViewModel
import app.account.HiltFragment
import app.login.AccountUiState
import util.setClickListener

/**
 * Help → Device: details of one signed-in device session, taken from the
 * arguments or loaded by its id.
 */
@AndroidEntryPoint
class DeviceDetailFragment : HiltFragment<AccountUiState, LoadingPageBinding, DeviceSessionViewModel>() {

    override val tab: (LayoutInflater, ViewGroup?, Boolean) -> LoadingPageBinding =
        LoadingPageBinding::inflate

    override val viewModel: DeviceSessionViewModel by viewModels()

    override val observers = arrayListOf<suspend () -> Unit>(
        ::observeSession,
        ::observeActions,
        ::observeEffects,
    )


    override fun createViewModel(): DeviceSessionViewModel = viewModel

    private suspend fun observeSession() {
        createViewModel().session.collect { session ->
            binding.rows.visibility = if (session != null) View.VISIBLE else View.GONE
            DeviceDetailUiCollector(this, 2).emit(session)
        }
    }

    private suspend fun observeActions() {
        createViewModel().pendingKeys.collect { pending ->
            binding.btnSend.isEnabled = pending.isEmpty()
            binding.btnBack.isEnabled = pending.isEmpty()
            // Sign-out waits for the load and reads "signing out" while its request runs.
            DeviceDetailUiCollector(this, 0).emit(Pair("load" !in pending, "revoke" in pending))
        }
    }

    /** Adds a label/value row; [detail] is shown below the value only when given. */
    fun addRow(@StringRes labelRes: Int, value: String, detail: String? = null, forceLtr: Boolean = false) {
        val row = DetailRowBinding.inflate(layoutInflater, binding.rows)
        val detailView = row.detail
        row.label.setText(labelRes)
        val valueView = row.value
        valueView.text = value
        if (forceLtr) {
            // Only applied when requested, so the value reads left to right even in right-to-left
            // layouts; otherwise the inherited direction stays.
            valueView.textDirection = View.TEXT_DIRECTION_LTR
        }
        detailView.text = detail
        // A null detail clears the text and removes the view from the layout.
        detailView.visibility = if (detail != null) View.VISIBLE else View.GONE
    }

    override fun setUpViews() {
        (binding.header.title as TextView).setText(R.string.help_device)
    }

    override fun setUpListeners() {
        (binding.header.close as ImageButton).setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        binding.btnSend.setClickListener { createViewModel().activate() }
        binding.btnBack.setClickListener { createViewModel().signOut() }
        // Both ask first: signing the shown device out, and logging this device out.
        binding.btnSend.setOnClickListener { DeviceDetailActions(this, 0).invoke(it) }
        binding.btnBack.setOnClickListener { DeviceDetailActions(this, 1).invoke(it) }
    }

    /** Uses the session passed in the arguments; otherwise loads it by id once. */
    override fun onFirstLoad() {
        // Malformed JSON yields null through runCatching, so the id path is used instead.
        val session = arguments?.getString("session")?.let {
            runCatching { Gson().fromJson(it, DeviceSession::class.java) }.getOrNull()
        }
        val vm = createViewModel()
        val id = arguments?.getString("id")
        // The flag lives on the view model, which outlives the view, so a recreated fragment
        // neither re-applies the argument session nor reloads.
        if (!vm.initialized) {
            vm.initialized = true
            // A session from the arguments wins over the id; with neither, the view model reports
            // the session as missing.
            if (session != null) {
                vm.mutableSession.value = session
            } else if (id == null) {
                vm.onSessionMissing()
            } else {
                // Loading runs under the "load" pending key, which keeps both buttons disabled
                // until it finishes.
                vm.launchPending("load") { vm.loadSession(id) }
            }
        }
    }

    companion object {
        /**
         * [addRow] as the detail collector calls it: bit 4 of [defaults] leaves the detail out, bit 8
         * the left-to-right reading, which a row that gives it (the IP address) asks for.
         */
        @JvmStatic
        fun addInfoRow(fragment: DeviceDetailFragment, @StringRes labelRes: Int, value: String, detail: String?, defaults: Int) =
            fragment.addRow(labelRes, value, if (defaults and 4 != 0) null else detail, defaults and 8 == 0)
    }
}
