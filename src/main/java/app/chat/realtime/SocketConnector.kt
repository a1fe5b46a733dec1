package app.chat.realtime

import app.api.AppInfo
import app.chat3.ChatViewModel
import io.socket.client.IO
import io.socket.client.Manager
import io.socket.client.Socket
import java.net.URI
import java.util.logging.Level
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

// Connects the namespace socket with the current token unless one is already open.
internal fun ChatSyncManager.run(scope: CoroutineScope) = scope.launch {
  // Read before suspending for the token, so an unauthorized reply is matched to the generation
  // this connection started with.
  val tokenGeneration = synchronized(chatStore.lock) { chatStore.version }
  // The session's bearer token as the REST calls send it (the stored one decrypted).
  val token = (repository.dataChanges.first() as? String).orEmpty()
  // An empty token means no connection attempt at all.
  if (token.isEmpty()) return@launch
  if (!active || !ready) return@launch
  val chatSocket = socket
  // A namespace already attached means this run leaves the existing connection alone.
  if (chatSocket.socket != null) return@launch
  val options = IO.Options()
  options.transports = arrayOf("websocket")
  options.reconnectionDelay = 2_000L
  options.reconnectionDelayMax = 20_000L
  options.auth = mapOf("token" to token)
  // A manager of its own: the cached one's namespace socket would connect again with the token it
  // was first made with (a session replaced since, e.g. by a new email, was refused).
  options.forceNew = true
  options.extraHeaders = buildMap {
    put("X-MC-Client", listOf("android"))
    put("X-MC-Device", listOf(AppInfo.deviceId.value as String))
    (AppInfo.appVersion.value as String?)?.let { put("X-MC-App-Version", listOf(it)) }
  }
  chatSocket.httpClient?.let {
    options.callFactory = it
    options.webSocketFactory = it
  }

  // IO.socket parses the address (default scheme, port and path), reuses the manager cached for
  // it and hands back the namespace socket for its path, creating it once.
  val namespace = IO.socket(chatSocket.serverUri, options)
  chatSocket.socket = namespace
  namespace.on("connect") { chatSocket.onConnect(namespace) }
  namespace.on("disconnect") { chatSocket.onDisconnect(namespace, it) }
  namespace.on("connect_error") { chatSocket.onConnectError(namespace, it) }
  namespace.on("unauthorized") { chatSocket.onUnauthorized(namespace, tokenGeneration) }
  (RealtimeClient.EVENT_NAMES as List<String>).forEach { eventName ->
    namespace.on(eventName) { chatSocket.onEvent(eventName, it) }
  }
  namespace.connect()
}

// Clears the view model's state once the delay has passed.
internal fun ChatViewModel.launchReset(scope: CoroutineScope, delayMillis: Long) = scope.launch {
  // Cancelling the scope during the delay skips setActive(false).
  delay(delayMillis)
  setActive(false)
}

/**
 * The block ChatSyncManager.updateConnection launches: connects the manager's socket through
 * [run] from the launching coroutine, which then waits for that connect attempt.
 */
internal class SocketConnector(private val manager: ChatSyncManager) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    manager.run(scope)
  }
}

// The namespace socket's callbacks, each handed to the RealtimeClient listener class that handles
// it (SocketListener kinds: 0 connect, 1 disconnect, 2 connect error, other values a named event).

internal fun RealtimeClient.onConnect(socket: Socket, args: Array<out Any?> = emptyArray()) {
  SocketListener(this, socket, 0).call(*args)
}

// The first argument is the reason; "io server disconnect" makes the client connect again.
internal fun RealtimeClient.onDisconnect(socket: Socket, args: Array<out Any?>) {
  SocketListener(this, socket, 1).call(*args)
}

internal fun RealtimeClient.onConnectError(socket: Socket, args: Array<out Any?>) {
  SocketListener(this, socket, 2).call(*args)
}

internal fun RealtimeClient.onUnauthorized(socket: Socket, generation: Long) {
  UnauthorizedListener(this, socket, generation).call()
}

internal fun RealtimeClient.onEvent(eventName: String, args: Array<out Any?>) {
  SocketListener(eventName, this, 3).call(*args)
}
