/*
 * Delivers one auth event to LoginViewModel as a suspending block. While the pending flag is set,
 * it holds the event until the flag clears. It drops the event if the status check passed before
 * that wait but fails after it. Otherwise it dispatches by event type.
 */
package app.base

import app.chat2.AuthEvent
import app.chat2.IdleEvent
import app.chat2.NoneEvent
import app.chat2.SignInEvent
import app.chat2.StartupEvent
import app.chat2.TextEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

internal class UpdateCheckContinuation(
    private val event: AuthEvent,
    private val viewModel: LoginViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A NoneEvent never waits. Any other event suspends on the flag, so it stays held for as
        // long as the flag remains true.
        if (viewModel.pendingFlag.value && event !is NoneEvent) {
            val passedBefore = viewModel.statusCheck.repository.check()
            // wait until the pending flag is cleared, then check again
            viewModel.pendingFlag.first { !it }
            val passedAfter = viewModel.statusCheck.repository.check()
            // the event is dropped when the check no longer passes after waiting
            if (passedBefore && !passedAfter) {
                return
            }
        }
        // NoneEvent and IdleEvent reach this point but trigger no handler.
        when (event) {
            is SignInEvent -> viewModel.handleSignIn(event)
            is TextEvent -> viewModel.handleText(event.text)
            is StartupEvent -> viewModel.handleStartup()
            is NoneEvent, is IdleEvent -> Unit
        }
    }
}
