package app.chat.realtime

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Launches the connector's suspending work for a single key.
internal fun SocketConnector.launchProcess(scope: CoroutineScope, key: String) = scope.launch {
  process(key)
}

/**
 * Returns the launched Job, so callers can cancel or join finish.
 */
internal fun SocketConnector.launchFinish(scope: CoroutineScope, key: String) = scope.launch {
  finish(key)
}
