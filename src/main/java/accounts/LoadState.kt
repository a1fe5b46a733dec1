package accounts

/** Loading, loaded or failed: the account detail screens' load state, under the merged bodies' name. */
typealias LoadState = app.account2.AccountLoadState
