/*
 * Lists the account's signed-in device sessions and lets the user reload them or sign the other
 * sessions out. Each resume and each pull-to-refresh calls requestCode with the current session
 * id, which is read from the shared user state. The view model's state, actions and effects flows
 * are each mapped and passed to a DevicesStateCollector bound to this fragment. Those collectors
 * reach back through getBinding, sessionId, isReady and addDeviceRow, which inflates and fills one
 * row per call. A ticket passed in the arguments starts signOutOthers once, on first load.
 */
package com.peltato.console.presentation.account

import app.account.HiltInjectedFragment2
import app.account.RequestCodeViewModel
import app.account.DevicesState
import app.account.DevicesStateCollector
import app.account.DevicesActionHandler
import app.ui.click.ClickBinder
import app.account.ViewModelUiState
import kotlinx.coroutines.flow.map
import app.ui.handlers.ActionLambda
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import com.peltato.console.R
import com.peltato.console.model.response.DeviceSession
import common.stylePill
import databinding.DevicesBinding
import app.device.DeviceUtils
import extensions.setOnClickWithPreventMultipleClick
import app.login.AccountUiState

class DevicesFragment : HiltInjectedFragment2<AccountUiState, DevicesBinding, RequestCodeViewModel>() {

    /**
     * Inflates the screen's DevicesBinding through the generated inflate function.
     */
    override val screenConfig: (LayoutInflater, ViewGroup?, Boolean) -> DevicesBinding = DevicesBinding::inflate

    override val viewModel: RequestCodeViewModel by viewModels()

    override fun createViewModel(): RequestCodeViewModel = viewModel

    /**
     * A public field with no accessors, so Java code can read and write it. Here it is set to
     * false only on pull-to-refresh.
     */
    @JvmField var isReady = false

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, not only the first one. The session id may be null when the
        // shared user state has none.
        viewModel.requestCode(getCurrentSessionId())
    }

    override fun setUpViews() {
        binding.header.title.setText(R.string.devices_title)
    }

    override fun setUpListeners() {
        binding.header.backButton.setOnClickListener { handleBackPress() }
        binding.swipeRefresh.setOnRefreshListener {
            // Cleared before a refresh reload. The reload in onResume leaves the flag as it is.
            isReady = false
            viewModel.requestCode(getCurrentSessionId())
        }

        binding.primaryButton.setOnClickWithPreventMultipleClick { DevicesActionHandler(this, 1).invoke(binding.primaryButton) }
        binding.secondaryButton.setOnClickWithPreventMultipleClick { }
        // Retry loads the list again; signing the others out (above) asks first, then goes
        // through step-up, whose ticket onFirstLoad takes.
        ClickBinder.bind(binding.secondaryButton, DevicesActionHandler(this, 0))
    }

    /**
     * Each entry suspends for as long as its collect runs, so the three observers cannot run one
     * after another in a single coroutine.
     */
    override val items: List<suspend () -> Unit> = arrayListOf(
        ::observeState,
        ::observeActions,
        ::observeEffects
    )

    override fun onFirstLoad() {
        // Without a ticket argument this does nothing. Removing the ticket stops a later call from
        // sending the same sign-out again.
        arguments?.getString("ticket")?.let { ticket ->
            // The ticket is consumed once.
            arguments?.remove("ticket")
            viewModel.signOutOthers(ticket, getCurrentSessionId())
        }
    }

    private suspend fun observeState() {
        // The state must be a ViewModelUiState, or the cast throws. Only its list, loading and
        // failed values reach the collector.
        viewModel.state.map { DevicesState((it as ViewModelUiState).list, it.loading, it.failed) }.collect(DevicesStateCollector(this, 2))
    }

    private suspend fun observeActions() {
        // Emits true while no "signOutOthers" action is in the set, and false once one is.
        viewModel.actions.map { "signOutOthers" !in it }.collect(DevicesStateCollector(this, 0))
    }

    private suspend fun observeEffects() {
        viewModel.effects.collect(DevicesStateCollector(this, 1))
    }

    fun addDeviceRow(container: LinearLayout, ds: DeviceSession, isCurrent: Boolean) {
        val context = requireContext()
        val row = layoutInflater.inflate(R.layout.item_device_row, container, false)
        // The row is attached to the container before its views are filled.
        container.addView(row)

        // Looks up a child of the row, failing the same way a generated view binding does.
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(row, id)
                ?: throw NullPointerException("Missing required view with ID: " + row.resources.getResourceName(id))

        val icon = requireChild<ImageView>(R.id.ivIcon)
        val badge = requireChild<TextView>(R.id.tvBadge)
        val tvClient = requireChild<TextView>(R.id.tvClient)
        val tvMeta = requireChild<TextView>(R.id.tvMeta)
        val tvName = requireChild<TextView>(R.id.tvName)

        // A null legacy flag counts as not legacy.
        val legacy = ds.legacy == true
        icon.setImageResource(DeviceUtils.getDeviceIconRes(ds.client))

        tvName.text =
            DeviceUtils.getDeviceTitle(ds, context)

        // Legacy rows get a fixed sub-label. Other rows take the app label, which may be null.
        val clientLabel = if (legacy) getString(R.string.device_earlier_sub)
        else DeviceUtils.getAppLabel(context, ds.client, ds.appVersion)

        tvClient.text = clientLabel
        // Hides the client line when the label is null.
        tvClient.visibility = if (clientLabel != null) View.VISIBLE else View.GONE

        // Only a legacy session with both location and lastSeenAt null or blank gets the
        // not-recorded text. For example, legacy with location "" and lastSeenAt null shows not
        // recorded, while legacy with lastSeenAt set shows the activity text.
        tvMeta.text = when {
            !legacy -> DeviceUtils.getSessionActivityText(ds, context)
            ds.location.isNullOrBlank() && ds.lastSeenAt.isNullOrBlank() ->
                getString(R.string.device_earlier_not_recorded)
            else -> DeviceUtils.getSessionActivityText(ds, context)
        }

        // The badge is hidden on every row except the current session's row, and only that row is
        // styled.
        badge.visibility = if (isCurrent) View.VISIBLE else View.GONE
        if (isCurrent) badge.stylePill(getString(R.string.devices_this_device), R.color.brand, R.color.brand_soft)

        // Tapping the row passes this row's session to the action.
        row.setOnClickWithPreventMultipleClick { ActionLambda(this, 17, ds).invoke(null) }
    }

    private fun getCurrentSessionId(): String? {
        // Returns null when there is no user state or it has no session id.
        return sharedViewModel.userState.value?.sessionId
    }

    companion object {
        /** The screen's view binding, for the Java collectors that call it statically; only while the view exists. */
        @JvmStatic
        fun getBinding(fragment: DevicesFragment): DevicesBinding = fragment.binding

        /** The current session id, for the Java handlers that reload the list. */
        @JvmStatic
        fun sessionId(fragment: DevicesFragment): String? = fragment.getCurrentSessionId()
    }
}
