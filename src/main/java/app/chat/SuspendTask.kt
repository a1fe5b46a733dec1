package app.chat

import app.chats.YouViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Coroutine bodies launched by several callers, picked by [kind]; [owner] is what the chosen body
 * works on and [completion] mirrors the lambda's shape.
 *
 * Cases: 20 reloads the "You" screen (profile, workspaces, sign-in alerts, release check) of the
 * [YouViewModel] in [owner]; 11 loads the chat details' extras (ChatDetailsViewModel.loadChatExtras); 13 loads the
 * regions (gateway options) of the add-account screen's [app.account2.ConnectionsViewModel2]; 3 connects the
 * [app.chat.realtime.ChatSyncManager] in [owner] again after a refusal of a replaced session's token; [BLOCK] runs the suspend block in [owner] (a view model's dispatch).
 */
class SuspendTask(
    val kind: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val owner: Any?,
) : suspend (CoroutineScope) -> Unit {

    /** Runs [block] (a compiled suspend block taking no argument but its continuation). */
    constructor(block: Function1<*, *>, completion: Continuation<*>?) : this(BLOCK, completion, block)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            20 -> (owner as YouViewModel).refresh()
            11 -> (owner as app.chatdetails.ChatDetailsViewModel).loadChatExtras()
            13 -> (owner as app.account2.ConnectionsViewModel2).let { vm ->
                val result = app.network.safeApiCall(app.auth.resendGatewayOptions(vm.handle.target as app.auth.AccountApi), true)
                if (result is app.ui.base.Success) vm.rowsState.value = result.value
            }
            // The realtime feed refused a token of a session that is no longer the stored one
            // (replaced since): it connects again with the stored session's token.
            3 -> (owner as app.chat.realtime.ChatSyncManager).restart()
            BLOCK -> (owner as suspend () -> Any?).invoke()
            else -> throw IllegalStateException("SuspendTask has no case $kind")
        }
    }

    private companion object {
        const val BLOCK = -1
    }
}
