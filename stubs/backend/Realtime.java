package backend;

import com.google.gson.JsonObject;
import io.socket.engineio.server.EngineIoServer;
import io.socket.engineio.server.EngineIoServerOptions;
import io.socket.engineio.server.EngineIoWebSocket;
import io.socket.socketio.server.SocketIoServer;
import io.socket.socketio.server.SocketIoSocket;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.function.BiPredicate;
import java.util.function.Function;
import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.ByteString;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for the console backend's realtime Socket.IO service (the default namespace "/" under
 * /socket.io/): a client authenticates with {@code auth = {"token": ...}} in its connect packet,
 * subscribes with "subscribe.accounts" (every account its user may watch) or "subscribe" /
 * "unsubscribe" (one account, as a string or as {@code {"accountId": ...}}), and receives the
 * events the stand-in's HTTP side {@link #emit}s. A missing or unknown token gets "unauthorized"
 * and a server-side disconnect.
 *
 * <p>The protocol is the served io.socket socket.io-server / engine.io-server libraries', fed with
 * the WebSocket of a MockWebServer upgrade. All library work (frames, handshakes, their ping
 * timers, emits) runs on one daemon thread, so the public methods may be called from any thread.
 */
public final class Realtime {
    /** What a connected socket has said about itself. */
    private static final class Session {
        final String userId;
        boolean allAccounts;
        final Set<String> accounts = new LinkedHashSet<>();

        Session(String userId) {
            this.userId = userId;
        }
    }

    private final Function<String, String> tokenToUserId;
    private final BiPredicate<String, String> mayWatch;
    private final ScheduledExecutorService executor;
    private volatile Thread thread;
    private final EngineIoServer engine;
    /** Only touched on the library thread. */
    private final Map<SocketIoSocket, Session> sessions = new LinkedHashMap<>();

    /** tokenToUserId: the session token the client sends in its auth payload -> user id, or null if the token is not valid. mayWatch: (userId, accountId) -> whether that user may subscribe to that account. */
    public Realtime(Function<String, String> tokenToUserId, BiPredicate<String, String> mayWatch) {
        this.tokenToUserId = tokenToUserId;
        this.mayWatch = mayWatch;
        executor = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "backend-realtime");
            t.setDaemon(true);
            thread = t;
            return t;
        });
        EngineIoServerOptions options = EngineIoServerOptions.newFromDefault();
        options.setScheduledExecutorService(executor);
        try {
            engine = new EngineIoServer(options);
        } catch (NoClassDefFoundError e) {
            // its Polling transport implements jakarta.servlet.AsyncListener, a "provided" dependency
            throw new IllegalStateException("engine.io-server needs jakarta.servlet:jakarta.servlet-api on the classpath", e);
        }
        new SocketIoServer(engine).namespace("/").on("connection", args -> onConnection((SocketIoSocket) args[0]));
    }

    /** The 101 answer to a request under /socket.io/; the upgraded WebSocket goes to the Engine.IO server. */
    public MockResponse upgrade(RecordedRequest request) {
        Connection connection = new Connection(request);
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                connection.webSocket = webSocket;
                post(() -> engine.handleWebSocket(connection));
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                post(() -> connection.emit("message", text));
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                post(() -> connection.emit("message", (Object) bytes.toByteArray()));
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                webSocket.close(1000, null);
                post(() -> connection.emit("close"));
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                post(() -> connection.emit("error", "websocket failure", String.valueOf(t)));
            }
        });
    }

    /** Emits `event` with the JSON payload (one argument, an org.json.JSONObject built from the Gson object) to every connected socket subscribed to accountId with "subscribe", and to every socket that sent "subscribe.accounts" whose user mayWatch the account. */
    public void emit(String accountId, String event, JsonObject payload) {
        String json = payload.toString();
        call(() -> {
            for (Map.Entry<SocketIoSocket, Session> e : sessions.entrySet()) {
                Session s = e.getValue();
                if (s.accounts.contains(accountId) || s.allAccounts && mayWatch.test(s.userId, accountId)) {
                    e.getKey().send(event, new JSONObject(json));
                }
            }
            return null;
        }, null);
    }

    /** Disconnects every socket of this user (server-side disconnect: the client sees "io server disconnect"), e.g. after sign-out or session revoke. */
    public void disconnectUser(String userId) {
        call(() -> {
            List<SocketIoSocket> sockets = new ArrayList<>();
            sessions.forEach((socket, s) -> {
                if (s.userId.equals(userId)) sockets.add(socket);
            });
            sockets.forEach(socket -> socket.disconnect(true));
            return null;
        }, null);
    }

    /** How many authenticated sockets are connected now. */
    public int connectedCount() {
        return call(sessions::size, 0);
    }

    /** The account ids the user's sockets are subscribed to with "subscribe" ("subscribe.accounts" adds none here: it is a predicate, not a list). */
    public Set<String> subscriptions(String userId) {
        return call(() -> {
            Set<String> ids = new LinkedHashSet<>();
            sessions.values().forEach(s -> {
                if (s.userId.equals(userId)) ids.addAll(s.accounts);
            });
            return Set.copyOf(ids);
        }, Set.of());
    }

    /** Disconnects every socket and stops the library thread; later calls do nothing. */
    public void close() {
        call(() -> {
            new ArrayList<>(sessions.keySet()).forEach(socket -> socket.disconnect(true));
            engine.shutdown();
            return null;
        }, null);
        executor.shutdownNow();
    }

    private void onConnection(SocketIoSocket socket) {
        Object auth = socket.getConnectData();
        String token = auth instanceof JSONObject o ? o.optString("token", "") : "";
        String userId = token.isEmpty() ? null : tokenToUserId.apply(token);
        if (userId == null) {
            socket.send("unauthorized");
            // after the library has finished adding the socket, so that the client gets the DISCONNECT packet
            post(() -> socket.disconnect(true));
            return;
        }
        Session session = new Session(userId);
        sessions.put(socket, session);
        socket.on("disconnect", args -> sessions.remove(socket));
        socket.on("subscribe.accounts", args -> session.allAccounts = true);
        socket.on("subscribe", args -> {
            String accountId = accountId(args);
            if (accountId != null && mayWatch.test(userId, accountId)) session.accounts.add(accountId);
        });
        socket.on("unsubscribe", args -> session.accounts.remove(accountId(args)));
    }

    /** The account id of a "subscribe"/"unsubscribe": a string, or an object's "accountId" (what the app sends). */
    private static String accountId(Object[] args) {
        Object a = args.length > 0 ? args[0] : null;
        if (a instanceof String s) return s;
        if (a instanceof JSONObject o && o.opt("accountId") instanceof String s) return s;
        return null;
    }

    private void post(Runnable task) {
        try {
            executor.execute(task);
        } catch (RejectedExecutionException closed) {
            // closed: frames that arrive after close() are dropped
        }
    }

    /** Runs the task on the library thread and waits for it; ifClosed after close(). */
    private <T> T call(Callable<T> task, T ifClosed) {
        try {
            if (Thread.currentThread() == thread) return task.call();
            return executor.submit(task).get();
        } catch (RejectedExecutionException closed) {
            return ifClosed;
        } catch (ExecutionException e) {
            throw e.getCause() instanceof RuntimeException r ? r : new IllegalStateException(e.getCause());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The Engine.IO side of one upgraded MockWebServer WebSocket. */
    private static final class Connection extends EngineIoWebSocket {
        private final Map<String, String> query = new LinkedHashMap<>();
        private final Map<String, List<String>> headers;
        volatile WebSocket webSocket;

        Connection(RecordedRequest request) {
            HttpUrl url = request.getRequestUrl();
            if (url != null) {
                for (String name : url.queryParameterNames()) {
                    String value = url.queryParameter(name);
                    query.put(name, value == null ? "" : value);
                }
            }
            headers = request.getHeaders().toMultimap();
        }

        @Override
        public Map<String, String> getQuery() {
            return query;
        }

        @Override
        public Map<String, List<String>> getConnectionHeaders() {
            return headers;
        }

        @Override
        public void write(String message) throws IOException {
            if (!webSocket.send(message)) throw new IOException("websocket closed");
        }

        @Override
        public void write(byte[] message) throws IOException {
            if (!webSocket.send(ByteString.of(message))) throw new IOException("websocket closed");
        }

        @Override
        public void close() {
            webSocket.close(1000, null);
        }
    }
}
