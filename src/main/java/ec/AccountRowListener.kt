package ec

import app.account2.AccountRow

/** Runs the status action of an account row in the account list (reconnect, scan QR, start). */
fun interface AccountRowListener {
    fun onRowAction(row: AccountRow)
}
