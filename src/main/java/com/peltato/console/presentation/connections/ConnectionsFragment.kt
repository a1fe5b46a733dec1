/*
 * Shows the account list in a RecyclerView, with swipe-to-refresh and click handlers on the empty
 * and error views. The list adapter is built when the fragment is constructed, and setUpViews
 * attaches it to the recycler each time the view is set up. The collectors list names suspend
 * observers, and the ones defined here each pass one view-model flow to a collector object. Rows
 * and views call back into this fragment through listeners that are constructed with the fragment
 * itself.
 */
package com.peltato.console.presentation.connections

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.account2.AccountListAdapter
import app.account2.ChatTimeUtils
import app.account2.ConnectionsBaseFragment
import app.account2.ConnectionsBindingInflater
import app.account2.ConnectionsClickListener2
import app.account2.ConnectionsStateCollector
import app.account2.ConnectionsViewModel
import app.account2.FlowCollectorAdapter
import app.click.ClickBinder
import app.dispatch2.MultiplexedCallback
import app.login.AccountUiState
import app.notify.ChatNotifier
import app.rows.RowAction
import app.support2.MultiActionHelper
import app.ui.binding.FragmentConnectionsBinding

class ConnectionsFragment : ConnectionsBaseFragment
<AccountUiState, FragmentConnectionsBinding, ConnectionsViewModel>() {

    override val createBindingInflater = ConnectionsBindingInflater.INFLATE
    override val viewModel: ConnectionsViewModel by viewModels()
    // Holds the same MultiActionHelper as listState; because both are lateinit, reading either
    // before setUpViews runs throws UninitializedPropertyAccessException.
    private lateinit var listStateHelper: MultiActionHelper

    /** The list's loading, failure and empty states; built in [setUpViews]. */
    lateinit var listState: MultiActionHelper

    // Returns the viewModels() delegate, which creates the view model once and then returns the
    // same instance on every call.
    override fun createViewModel(): ConnectionsViewModel = viewModel
    // Created along with the fragment rather than with its view, so the same adapter instance is
    // attached again whenever setUpViews runs.
    @JvmField
    val rowsAdapter = AccountListAdapter(
        ConnectionsClickListener2(
            this,
            2
        ),
        RowAction(2, this)
    )

    // Function references to this fragment's observers; the list order follows the order in which
    // they are declared here.
    override val collectors = arrayListOf<suspend () -> Unit>(
        ::observeScope,
        ::observeHeader,
        ::observeAccountsVersion,
        ::observeRows,
        ::observeScreen,
        ::observeLoading,
        ::observeMessages
    )

    override fun setUpViews() {
        listStateHelper = MultiActionHelper(
            7,
            binding.listState
        )
        listState = listStateHelper
        binding.recycler.layoutManager = LinearLayoutManager(requireContext())
        binding.recycler.adapter = rowsAdapter
    }

    override fun setUpListeners() {
        binding.swipeRefresh.setOnRefreshListener(
            MultiplexedCallback(25, this)
        )
        ClickBinder.bind(binding.emptyView, ConnectionsClickListener2(this, 0))
        ClickBinder.bind(binding.errorView, ConnectionsClickListener2(this, 1))
    }

    private suspend fun observeScope() {
        getViewModel().scopeFlow.collect(
            FlowCollectorAdapter(
                createViewModel(),
                0
            )
        )
    }

    private suspend fun observeScreen() {
        getViewModel().screenFlow.collect(
            ConnectionsStateCollector(
                this,
                4
            )
        )
    }

    private suspend fun observeAccountsVersion() {
        createViewModel().accountsVersion.collect(
            ConnectionsStateCollector(
                this,
                1
            )
        )
    }

    // Nullable comparisons: a missing user or workspace counts as false, so the result is true
    // only when either value exists and carries its admin flag.
    fun canManageAccounts(): Boolean =
        getViewModel().userFlow.value?.isGlobalAdmin == true || getViewModel().workspaceFlow.value?.isAdmin == true

    // requireActivity throws if the fragment is not attached; a null msg passes null account
    // arguments instead of calling createAccountArgs.
    fun createBinder(msg: String?, r: Int) {
        val notifier = ChatNotifier.forContext(requireActivity())
        notifier.show(r, msg?.let { ChatTimeUtils.createAccountArgs(it) }, null)
    }

    /** Opens [r] for the account [msg] (null: no account); see [createBinder]. */
    fun showMessage(msg: String?, r: Int) = createBinder(msg, r)

    companion object {
        /** The view binding of [fragment]; only while its view exists. */
        @JvmStatic
        fun bindingOf(fragment: ConnectionsFragment): FragmentConnectionsBinding = fragment.binding!!
    }
}
