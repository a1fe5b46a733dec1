package accounts

/**
 * The account's reconnect in progress, under the name body 17 of androidx.lifecycle.p0_2 reads:
 * polling a READY account goes on only while the transition has not yet been seen ready
 * ([app.account2.StatusTransition.readyAt], which that body reads as linkCode).
 */
typealias LinkState = app.account2.StatusTransition
