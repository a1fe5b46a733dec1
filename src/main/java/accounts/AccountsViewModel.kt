package accounts

/**
 * The connected-accounts list's view model, under the name body 19 of androidx.lifecycle.p0_2
 * uses: it reconnects one listed account, tells the screen how that went and reloads the list.
 */
typealias AccountsViewModel = app.account2.ConnectionsViewModel
