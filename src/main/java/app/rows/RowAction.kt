package app.rows

import androidx.lifecycle.ViewModelProvider
import app.account2.AccountRow
import app.account2.ChatAccountViewModel
import app.avatar.RegionStatus
import app.avatar.statusIssue
import com.peltato.console.R
import com.peltato.console.presentation.connections.ConnectionsFragment
import ec.AccountRowListener

/**
 * The status action of a row in the account list ([kind] 2, the only one the list uses): an
 * account that needs pairing opens the QR pair screen; one to reconnect or start is reconnected
 * through the shared account view model. Rows the user may not manage have no action.
 */
class RowAction(
    val kind: Int,
    private val fragment: ConnectionsFragment,
) : AccountRowListener {
    override fun onRowAction(row: AccountRow) {
        val account = row.account
        when (statusIssue(account.accountStatus, row.canManage)) {
            RegionStatus.SCAN_QR -> fragment.createBinder(account.id, R.id.pairFragment)
            RegionStatus.RECONNECT, RegionStatus.START -> {
                val viewModel = ViewModelProvider(fragment.requireActivity())[ChatAccountViewModel::class.java]
                viewModel.reconnect(account.id)
            }
            null -> Unit
        }
    }
}
