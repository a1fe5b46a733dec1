package app.chat.realtime

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Launches the connector's suspending work for a single key.
internal fun ChatSyncManager.launchProcess(scope: CoroutineScope, key: String) = scope.launch {
  process(key)
}

/**
 * Returns the launched Job, so callers can cancel or join finish.
 */
internal fun ChatSyncManager.launchFinish(scope: CoroutineScope, key: String) = scope.launch {
  finish(key)
}

/**
 * A manager's per-account work as a launchable block: kind 0 catches the account up from its
 * known position ([ChatSyncManager.process]), which a reconnect runs for every subscribed account;
 * kind 1 only learns the account's current position ([ChatSyncManager.finish]). The completion
 * argument of the merged-lambda form is not used.
 */
internal class PendingAction(
  private val manager: ChatSyncManager,
  private val accountId: String,
  @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
  private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    if (kind == 0) manager.process(accountId) else manager.finish(accountId)
  }
}
