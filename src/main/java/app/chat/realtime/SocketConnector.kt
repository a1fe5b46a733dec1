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
  val token = repository.tokenFlow.first().orEmpty()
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
  options.extraHeaders = buildMap {
    put("X-MC-Client", listOf("android"))
    put("X-MC-Device", listOf(AppInfo.deviceId.value as String))
    (AppInfo.appVersion.value as String?)?.let { put("X-MC-App-Version", listOf(it)) }
  }
  chatSocket.httpClient?.let {
    options.callFactory = it
    options.webSocketFactory = it
  }

  // Normalize the server address: default scheme, default port and root path.
  val serverUri = chatSocket.serverUri
  var scheme = serverUri.scheme
  // matches() needs the whole string, so only http, https, ws and wss pass; anything else becomes
  // https.
  if (scheme == null || !scheme.matches(Regex("^https?|wss?$"))) {
    scheme = "https"
  }
  var port = serverUri.port
  // -1 means no explicit port; the scheme picks it: 80 for http/ws, 443 for https/wss.
  if (port == -1) {
    if ("http" != scheme && "ws" != scheme) {
      if ("https" == scheme || "wss" == scheme) {
        port = 443
      }
    } else {
      port = 80
    }
  }
  var rawPath = serverUri.rawPath
  if (rawPath == null || rawPath.isEmpty()) {
    rawPath = "/"
  }
  val rawUserInfo = serverUri.rawUserInfo
  val rawQuery = serverUri.rawQuery
  val rawFragment = serverUri.rawFragment
  var host = serverUri.host
  // URI leaves host null when it can't parse the authority; the matcher's group 2 recovers it, or
  // the run fails.
  if (host == null) {
    val rawAuthority = serverUri.rawAuthority
      ?: throw RuntimeException("unable to parse the host from the authority")
    val matcher = ra.r_2.a.matcher(rawAuthority)
    if (!matcher.matches()) {
      throw RuntimeException("unable to parse the host from the authority")
    }
    host = matcher.group(2)
  }
  val uri = URI.create(
    scheme + "://" +
      (if (rawUserInfo != null) "$rawUserInfo@" else "") +
      host +
      (if (port != -1) ":$port" else "") +
      rawPath +
      (if (rawQuery != null) "?$rawQuery" else "") +
      (if (rawFragment != null) "#$rawFragment" else "")
  )

  val key = "$scheme://$host:$port"
  val managers = ra.b_2.b
  val sameNamespace = managers.containsKey(key) && (managers[key] as Manager).p.containsKey(uri.path)
  val query = uri.query
  if (query != null) {
    val currentQuery = options.query
    // A query already in options.query wins over the URI's query.
    if (currentQuery == null || currentQuery.isEmpty()) {
      options.query = query
    }
  }
  val io: Manager
  if (sameNamespace) {
    val logger = ra.b_2.a
    if (logger.isLoggable(Level.FINE)) {
      logger.fine("ignoring socket cache for $uri")
    }
    io = Manager(uri, options)
  } else {
    if (!managers.containsKey(key)) {
      val logger = ra.b_2.a
      if (logger.isLoggable(Level.FINE)) {
        logger.fine("new io instance for $uri")
      }
      managers.putIfAbsent(key, Manager(uri, options))
    }
    io = managers[key] as Manager
  }
  val namespacePath = uri.path
  // Under the map's lock, concurrent runs get the same namespace for a path.
  val namespace = synchronized(io.p) {
    var created = io.p[namespacePath] as Socket?
    if (created == null) {
      created = Socket(io, namespacePath, options)
      io.p[namespacePath] = created
    }
    created
  }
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
