package accounts

/**
 * The account detail screens' view model under the name the merged bodies use: body 17 of
 * androidx.lifecycle.p0_2 polls its account until it is ready, and body 18 is the launch of
 * markPending, which drops the key from the busy set when its block ends.
 */
typealias AccountDetailsViewModel = app.account2.ChatAccountViewModel
