package ec

import app.account2.AccountRow

/** Runs the status action of an account row in the account list (reconnect, scan QR, start). */
fun interface AccountRowListener {
    fun onRowAction(row: AccountRow)

    /**
     * The row's status button tapped (AccountListAdapter's click, ClickHandler kind 11) with the
     * status the button showed; the action follows the row's own status, as [onRowAction] reads it.
     */
    fun invoke(row: AccountRow, status: app.avatar.RegionStatus) = onRowAction(row)
}
