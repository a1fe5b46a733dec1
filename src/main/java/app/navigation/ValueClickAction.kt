package app.navigation

import androidx.navigation.fragment.NavHostFragment
import app.account2.ChatTimeUtils
import app.chatdata.AccountIssue
import app.chatdetails.GroupChatLoader
import com.peltato.console.R
import com.peltato.console.model.response.WaContactGroup
import com.peltato.console.presentation.chatinfo.ChatDetailsFragment

/**
 * The chat details screen's row actions that carry a value, picked by [kind]: 12 copies the
 * invite link ([second]), 13 fixes the account issue ([first]) the invite section shows (reconnect,
 * or scan the QR code again), 15 opens the chat of a group ([second]) the contact shares.
 */
class ValueClickAction(private val first: Any?, val kind: Int, private val second: Any?) : () -> Unit {
    override fun invoke() {
        when (kind) {
            12 -> (first as ChatDetailsFragment).copyToClipboard(second as String)
            13 -> {
                val issue = first as AccountIssue
                val fragment = second as ChatDetailsFragment
                val viewModel = fragment.createViewModel()
                when (issue.kind) {
                    AccountIssue.Kind.RECONNECT -> viewModel.reconnectAccount()
                    AccountIssue.Kind.SCAN -> {
                        val accountId = viewModel.currentAccount()?.id ?: return
                        NavHostFragment.findNavController(fragment)
                            .navigate(R.id.pairFragment, ChatTimeUtils.createAccountArgs(accountId), null)
                    }
                    // Waiting for the account to connect: there is nothing to do.
                    AccountIssue.Kind.WAIT, null -> Unit
                }
            }
            15 -> {
                val fragment = first as ChatDetailsFragment
                val group = second as WaContactGroup
                val viewModel = fragment.createViewModel()
                val conversation = viewModel.currentConversation() ?: return
                viewModel.runAction("open_group", GroupChatLoader(viewModel, conversation, group))
            }
            else -> throw IllegalArgumentException("ValueClickAction has no case $kind")
        }
    }
}
