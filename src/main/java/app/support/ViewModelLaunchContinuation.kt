/*
 * Helpers for the compose view model: one submits drafts, two collect the account and draft-event
 * flows until cancelled.
 */
package app.support

internal suspend fun TicketComposeViewModel.loadDrafts() {
    drafts.submit()
}

internal suspend fun TicketComposeViewModel.observeAccounts(): Nothing {
    // Collection only ends by cancellation
    accountSource.enabledAccounts.collect(AccountRow(this, 0))
}

internal suspend fun TicketComposeViewModel.observeEvents(): Nothing {
    drafts.events.collect(AccountRow(this, 1))
}
