package com.peltato.console.presentation.connections

import android.view.View
import app.account2.AccountItemsMapper
import app.account2.ConnectionsStateCollector
import app.account2.ConnectionsViewModel
import app.base.LoginViewModel
import app.base.NoScope
import app.base.NonAdminScope
import app.base.ScopeKey
import app.base.ScopedState
import app.ui.binding.FragmentConnectionsBinding
import com.peltato.console.model.response.User
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine

/*
 * The account list screen's (ConnectionsFragment) observers and the flows they read, under the
 * names the screen uses. The values go to ConnectionsStateCollector, whose kind picks the view
 * they update: 0 the workspace header, 1 the refresh spinner, 2 a message, 3 the rows, 4 the
 * workspace scope, 5 the summary and the placeholders.
 */

/** Whether the account list is loading; the refresh spinner follows it. */
@Suppress("UNCHECKED_CAST")
val ConnectionsViewModel.accountsVersion: StateFlow<Boolean>
    get() = loadingFlow as StateFlow<Boolean>

/** A counter the app raises whenever its accounts change; the list reloads on each new value. */
val LoginViewModel.scopeFlow: StateFlow<Int>
    get() = counterFlow

/**
 * Which accounts the list shows: those of the chosen workspace ([ScopedState]); with none chosen,
 * every account for a signed-in global admin ([ScopedState] with a null id), the list as it is for
 * other users ([NonAdminScope]), and no scope while signed out ([NoScope]).
 */
val LoginViewModel.screenFlow: Flow<ScopeKey>
    get() = combine(userStateFlow, sessionReadyState, summaryFlow) { user, ready, workspace ->
        when {
            workspace != null -> ScopedState(workspace.id)
            ready == true && user != null ->
                if ((user as? User)?.isGlobalAdmin == true) ScopedState(null) else NonAdminScope
            else -> NoScope
        }
    }

/** The "add account" button. */
val FragmentConnectionsBinding.errorView: View
    get() = addAccountButton

/** Shows the chosen workspace in the header, or the no-workspace note. */
suspend fun ConnectionsFragment.observeHeader() {
    getViewModel().workspaceFlow.collect(ConnectionsStateCollector(this, 0))
}

/**
 * Shows one row per account: whether it is hidden from the inbox and whether the user may manage
 * it (a global admin, or an admin of the account's workspace); see [AccountItemsMapper].
 */
suspend fun ConnectionsFragment.observeRows() {
    val viewModel = createViewModel()
    val shared = getViewModel()
    combine(viewModel.statusReadOnly, viewModel.sessionsState, shared.userFlow, shared.workspaces) { state, hidden, user, workspaces ->
        val allAdmin = user?.isGlobalAdmin == true
        val adminWorkspaceIds = workspaces.filter { it.isAdmin }.map { it.id }.toSet()
        val mapper = AccountItemsMapper(allAdmin, adminWorkspaceIds, null)
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation -> mapper.invoke(state, hidden, continuation) }
    }.collect(ConnectionsStateCollector(this, 3))
}

/** Shows the summary line and the placeholders from the list, the connection and the workspace. */
suspend fun ConnectionsFragment.observeLoading() {
    val shared = getViewModel()
    combine(createViewModel().statusReadOnly, shared.isConnected, shared.workspaceFlow) { state, online, workspace ->
        Triple(state, online, workspace)
    }.collect(ConnectionsStateCollector(this, 5))
}

/** Shows the list's one-shot messages (string resources) as toasts. */
suspend fun ConnectionsFragment.observeMessages() {
    createViewModel().events.collect(ConnectionsStateCollector(this, 2))
}
