package app.account2

import kotlinx.coroutines.flow.update

/** Sets [enabled] as autoReject ([section] == 0) or readReceipts (otherwise) on [owner]'s
 *  account. */
internal class AccountFlagUpdater(
    private val owner: ChatAccountViewModel,
    val section: Int,
) : suspend (Boolean) -> Unit {
    override suspend operator fun invoke(enabled: Boolean) {
        when (section) {
            // A null account state stays null, so nothing changes until an account is loaded.
            0 -> owner.accountState.update { it?.copy(autoReject = enabled) }
            else -> owner.accountState.update { it?.copy(readReceipts = enabled) }
        }
    }
}
