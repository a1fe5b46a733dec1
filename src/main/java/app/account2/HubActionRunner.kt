package app.account2

import app.api.ResponseMapper
import app.auth.AccountApi
import app.auth.ConsoleSuspendCall
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** Runs a header action (one per instance, selected by `action`): 0=delete,
 *  1=forget, 2=reconnect, 3=restart. */
internal class HubActionRunner(
    private val owner: ChatAccountViewModel,
    private val action: Int,
) : Function1<Continuation<*>, Any?> {
    /**
     * The runner as the suspend block [ChatAccountViewModel.markPending] runs, as the Java pages
     * build it (the continuation argument is unused).
     */
    constructor(owner: ChatAccountViewModel, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?, action: Int) :
        this(owner, action)

    /** Runs [run] as a coroutine body with [completion]. */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(completion: Continuation<*>): Any? =
        suspend { run() }.startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)

    suspend fun run() {
        if (action == 0) { // delete
            // The cast throws ClassCastException when repo.api is not an AccountApi; the forget
            // branch has the same cast.
            val api = owner.repo.api as AccountApi
            owner.handleResult(
                runMappedApiCall(ConsoleSuspendCall(api, owner.accountId, 1), true, ResponseMapper(3)),
                "delete", "hub", AccountActionCoroutine(owner, 0),
            )
        } else if (action == 1) { // forget
            val api = owner.repo.api as AccountApi
            owner.handleResult(
                runMappedApiCall(ConsoleSuspendCall(api, owner.accountId, 4), true, ResponseMapper(6)),
                "forget", "hub", AccountActionCoroutine(owner, 1),
            )
        } else if (action == 2) { // reconnect
            // Reconnect and restart call the same repository method and differ only in its boolean
            // flag.
            owner.handleResult(owner.repo.reconnect(owner.accountId, false), "reconnect", "hub", AccountActionCoroutine(owner, 2))
        } else { // restart
            owner.handleResult(owner.repo.reconnect(owner.accountId, true), "restart", "hub", AccountActionCoroutine(owner, 3))
        }
    }
}
