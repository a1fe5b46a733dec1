package app.account2

import app.auth.AccountApi

/** Sends the autoReject ([section] == 0) or readReceipts setting to the api and hands the result
 *  to [ChatAccountViewModel.handleResult], which applies it via [AccountFlagUpdater] on success. */
internal class HubSettingsUpdater(
    private val owner: ChatAccountViewModel,
    private val enabled: Boolean,
    val section: Int,
) {
    suspend operator fun invoke() = when (section) {
        0 -> {
            // The cast throws if the repository target is not an AccountApi.
            val a = owner.repo.target as AccountApi
            val r = Utils.executeRequestWith({ a.setAutoReject(owner.currentAccountId, enabled) }, true) { it.autoReject }
            // The section passed on matches this branch, so success updates the same flag that was
            // sent.
            owner.handleResult(r, prompt = "autoReject", category = "hub", onSuccess = AccountFlagUpdater(owner,0))
            // Runs after handleResult whether the request succeeded or failed.
            owner.bumpPending()
        }
        else -> {
            val a = owner.repo.target as AccountApi
            val r = Utils.executeRequestWith({ a.setReadReceipts(owner.currentAccountId, enabled) }, true) { it.readReceipts }
            owner.handleResult(r, prompt = "readReceipts", category = "hub", onSuccess = AccountFlagUpdater(owner,1))
            owner.bumpPending()
        }
    }
}
