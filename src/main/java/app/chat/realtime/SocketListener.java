/*
 * Handles socket.io callbacks for a RealtimeClient, taking one of four roles selected by kind. It
 * shares the client's online flag, everConnected flag, backoff, reconnectTask and listener. On
 * connect it resets the backoff, resubscribes the stored accounts and reports Connected. On
 * disconnect it reports Disconnected and reconnects only after the server disconnects the live
 * socket. On an error while the socket is inactive, it schedules one handshake retry with a
 * capped, jittered delay. Any other kind forwards JSON-object payloads as an Event.
 */
package app.chat.realtime;

import android.util.Log;

import app.dispatch.Backoff;
import app.dispatch2.ActionRunnable;
import app.support.ClickActionHandler;

import java.util.Objects;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Socket callback of a [RealtimeClient]; [kind] selects connect (0), disconnect (1),
 * socket error (2) or a named server event (any other value, [context] being the event name).
 */
public final class SocketListener implements io.socket.emitter.Emitter.Listener {

    /**
     * Holds the Socket for kinds 0 to 2 and the event name String for any other kind. call casts
     * it to match, so a wrong pairing throws ClassCastException.
     */
    public final Object context;
    public final int kind;
    public final RealtimeClient client;

    public SocketListener(RealtimeClient client, io.socket.client.Socket socket, int kind) {
        this.kind = kind;
        this.client = client;
        this.context = socket;
    }

    public SocketListener(Object context, RealtimeClient client, int kind) {
        this.kind = kind;
        this.context = context;
        this.client = client;
    }

    @Override
    public final void call(Object... os) {
        try {
            RealtimeClient c = this.client;
            switch (this.kind) {
                case 0: {
                    io.socket.client.Socket socket = (io.socket.client.Socket) context;
                    c.online = true;
                    synchronized (c.lock) {
                        // Resets the count under the lock, because the error branch reads and
                        // increments attempts under the same lock.
                        c.backoff.attempts = 0;
                    }
                    // true only for the first connect since the client was created or since
                    // disconnect(true) cleared everConnected.
                    boolean first = !c.everConnected;
                    c.everConnected = true;
                    Log.d("RealtimeClient", "connected (first=" + first + ")");
                    socket.emit("subscribe.accounts");

                    Iterable accounts;
                    synchronized (c.subscriptions) {
                        // Copies the set while holding its monitor, so the emits below run without
                        // blocking threads that change the subscriptions.
                        accounts = kotlin.collections.CollectionsKt.toList(c.subscriptions);
                    }
                    for (Object account : accounts) {
                        // Emits one subscribe per stored account, in insertion order, each with
                        // {"accountId": id}. JSONObject.put can throw JSONException, which is
                        // handled at the end of call.
                        socket.emit("subscribe", new Object[]{new JSONObject().put("accountId", (String) account)});
                    }
                    ClickActionHandler p0 = c.listener;
                    if (p0 != null) {
                        p0.invoke(new Connected(first));
                    }
                    return;
                }
                case 1: {
                    io.socket.client.Socket socket = (io.socket.client.Socket) context;
                    Log.d("RealtimeClient", "disconnected: " + kotlin.collections.ArraysKt.firstOrNull(os));
                    c.online = false;
                    ClickActionHandler p2 = c.listener;
                    if (p2 != null) {
                        p2.invoke(Disconnected.INSTANCE);
                    }
                    // socket.io does not reconnect by itself after a server-side disconnect, so
                    // only that case is retried here. The identity check skips a socket that has
                    // been replaced or cleared.
                    if (Objects.equals(kotlin.collections.ArraysKt.firstOrNull(os), "io server disconnect") && c.socket == socket) {
                        socket.connect();
                    }
                    return;
                }
                case 2: {
                    io.socket.client.Socket socket = (io.socket.client.Socket) context;
                    Log.w("RealtimeClient", "socket error: " + kotlin.collections.ArraysKt.firstOrNull(os));
                    // An active socket is still under socket.io's own reconnection. Only an
                    // inactive one, whose handshake was refused, gets a manual retry.
                    if (!socket.isActive()) {
                        synchronized (c.lock) {
                            // Ignores stale sockets, and cancels any earlier pending retry so that
                            // at most one is queued.
                            if (c.socket == socket) {
                                Future future = c.reconnectTask;
                                if (future != null) {
                                    future.cancel(false);
                                }
                                Backoff backoff = c.backoff;
                                int attempts = backoff.attempts;
                                // The base delay doubles with each attempt and is capped. Attempts
                                // 0 to 4 give 2000, 4000, 8000, 16000 and then 32000 ms, which is
                                // capped to 20000 ms.
                                long delay = 2000L << attempts;
                                if (delay > 20000L) {
                                    delay = 20000L;
                                }
                                if (attempts < 4) {
                                    attempts++;
                                    backoff.attempts = attempts;
                                }
                                // Jitter the delay by a factor in [0.8, 1.2), then keep it within 2..20 s.
                                long retryIn = (long) ((((Number) ((kotlin.jvm.functions.Function0) backoff.backoffDelay).invoke()
).doubleValue()
                                        * 0.4 + 0.8) * (double) delay);
                                // For example, a factor of 0.85 on 2000 gives 1700, which is
                                // raised to 2000. A factor of 1.15 on 20000 gives 23000, which is
                                // lowered to 20000.
                                if (retryIn < 2000L) {
                                    retryIn = 2000L;
                                }
                                if (retryIn > 20000L) {
                                    retryIn = 20000L;
                                }
                                Log.d("RealtimeClient", "handshake refused; retrying in " + retryIn + "ms");
                                Object value = c.scheduler.getValue();
                                // Stored under the lock so that a later error or disconnect() can
                                // cancel it.
                                c.reconnectTask = ((ScheduledExecutorService) value)
                                        .schedule(new ActionRunnable(c, 9, socket), retryIn, TimeUnit.MILLISECONDS);
                            }
                        }
                    }
                    return;
                }
                default: {
                    String eventName = (String) context;
                    Object first = kotlin.collections.ArraysKt.firstOrNull(os);
                    JSONObject payload;
                    // Only a JSONObject first argument is accepted. An array, a string or a
                    // missing argument is logged and dropped.
                    if (first instanceof JSONObject) {
                        payload = (JSONObject) first;
                    } else {
                        payload = null;
                    }
                    if (payload == null) {
                        Log.w("RealtimeClient", "undecodable " + eventName + " payload");
                    } else {
                        ClickActionHandler p3 = c.listener;
                        if (p3 != null) {
                            // The payload is serialized back to text, so listeners receive a
                            // String rather than the mutable JSONObject.
                            String json = payload.toString();
                            p3.invoke(new Event(eventName, json));
                        }
                    }
                    return;
                }
            }
        } catch (JSONException e) {
            // Rethrows the checked JSONException unchanged and undeclared, so call keeps the
            // Emitter.Listener signature.
            throw sneakyThrow(e);
        }
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original exception propagates. The return
        // type lets callers write throw.
        throw (T) thrown;
    }
}
