/*
 * Applies the local outcome of an account action picked by step. Step 0 renames the held account
 * and emits rename and accountsChanged events. Any other step posts a success notice under the hub
 * key, emits testSend and calls incrementPoll.
 */
package app.account2

import com.peltato.console.R
import app.avatar.BannerLevel
import app.avatar.PageNotice
import app.avatar.ResourceText
import kotlinx.coroutines.flow.update

internal class AccountActions(
    private val owner: ChatAccountViewModel,
    private val name: String,
    private val step: Int,
) {
    fun run() {
        if (step == 0) { // rename
            owner.accountState.update { it?.copy(name = name) }
            owner.emitEvent(DoneState("rename"))
            owner.emitEvent(DoneState("accountsChanged"))
        } else { // testSend
            owner.setError(
                "hub",
                PageNotice(BannerLevel.SUCCESS, ResourceText(listOf(name), R.string.p5_test_sent)),
            )
            owner.emitEvent(DoneState("testSend"))
            owner.incrementPoll()
        }
    }
}
