package app.account2

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * One of the account page's header actions as the suspend block [ChatAccountViewModel.markPending]
 * runs: [action] 0 deletes the account, 1 forgets (logs out) it, 2 reconnects it, 3 restarts it;
 * see [HubActionRunner].
 */
class SignInExpired(
    private val owner: ChatAccountViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val action: Int,
) : Function1<Continuation<*>, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(completion: Continuation<*>): Any? =
        suspend { HubActionRunner(owner, action).run() }
            .startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)
}
