package details

/*
 * The three handlers body 20 of androidx.lifecycle.p0_2 passes to handleResult when the inbox
 * loads its accounts, under the names the merged lambdas have in app.inbox.
 */

/** Run when the call throws: republishes the accounts, null as an empty list (kind 0). */
typealias MessageLoadedAction = app.inbox.InboxFlagAction

/** Run on an API error: republishes the accounts, null as an empty list (kind 1). */
typealias MessageErrorAction = app.inbox.InboxSignalAction

/** Run with the loaded account list: applies it and resets the list when the scope changed (kind 0). */
typealias MessageFailureAction = app.inbox.InboxPageHandler
