package app.account2

import com.peltato.console.model.response.WaAccountStatus
import java.time.Instant

/**
 * What follows a successful header action of the account screen (see [HubActionRunner]), one per
 * [action]: 0 = deleted, 1 = forgotten (logged out), 2 = reconnect and 3 = restart sent.
 */
internal class AccountActionCoroutine(
    private val owner: ChatAccountViewModel,
    private val action: Int,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(result: Any?) {
        when (action) {
            0 -> {
                // The account is gone: the screen leaves and the account list loads again.
                owner.emitEvent(DoneState("delete"))
                owner.emitEvent(DoneState("accountsChanged"))
            }
            1 -> {
                // The session was logged out; the account stays and shows its new status.
                owner.emitEvent(DoneState("forget"))
                owner.emitEvent(DoneState("accountsChanged"))
                owner.reload()
            }
            else -> {
                // Follows the account from its current status until it is ready again; polling
                // runs while the transition has not reached ready.
                val from = owner.accountFlow.value?.accountStatus
                owner.linkState.value = StatusTransition(from, WaAccountStatus.READY, Instant.now(), false, null, null)
                owner.ensurePolling()
                owner.emitEvent(DoneState(if (action == 2) "reconnect" else "restart"))
            }
        }
    }
}
