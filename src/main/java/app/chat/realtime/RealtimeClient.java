package app.chat.realtime;

import app.support.ClickActionHandler;
import app.dispatch.Backoff;
import app.di.SupplierFactory;

import java.net.URI;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Socket.IO realtime connection: owns the live socket, the subscribed accounts
 * and the backoff used to retry a refused handshake.
 */
public final class RealtimeClient {

    /** Receives connection events and server payloads. */
    public ClickActionHandler listener;

    public final URI serverUri;

    public final okhttp3.OkHttpClient httpClient;

    /** Accounts subscribed again on each connect. Synchronized on itself. */
    public final LinkedHashSet subscriptions;

    /** Guards [socket], [backoff], and [reconnectTask]. */
    public final Object lock;

    public final Backoff backoff;

    public final kotlin.Lazy scheduler;

    /** The live socket; callbacks compare against it to ignore stale ones. */
    public volatile io.socket.client.Socket socket;

    /** Pending handshake retry; guarded by [lock]. */
    public ScheduledFuture reconnectTask;

    public volatile boolean online;

    /** Set once a connection succeeded; cleared on logout. */
    public volatile boolean everConnected;

    public RealtimeClient(URI uri, okhttp3.CertificatePinner httpConfig) {
        this.serverUri = uri;
        // Without httpConfig no HTTP client is built and httpClient stays null.
        okhttp3.OkHttpClient client = null;
        if (httpConfig != null) {
            okhttp3.OkHttpClient.Builder builder = new okhttp3.OkHttpClient.Builder();
            builder.readTimeout(1L, TimeUnit.MINUTES);
            builder.certificatePinner(httpConfig);
            client = builder.build();
        }
        this.httpClient = client;
        this.subscriptions = new LinkedHashSet();
        this.lock = new Object();
        this.backoff = new Backoff(2);
        this.scheduler = kotlin.LazyKt.lazy(new SupplierFactory(2));
    }

    /**
     * Stops any pending retry, resets backoff and detaches the socket under the lock.
     */
    public final void disconnect(boolean logout) {
        io.socket.client.Socket socket;
        synchronized(this.lock) {
            Future task = this.reconnectTask;
            if(task != null) {
                task.cancel(false);
            }
            this.reconnectTask = null;
            this.backoff.attempts = 0;
            socket = this.socket;
            // Cleared so UnauthorizedListener and the disconnect and error callbacks treat the old
            // socket as stale.
            this.socket = null;
        }
        // Done outside the lock, on the socket just detached.
        if(socket != null) {
            socket.off();
        }
        if(socket != null) {
            socket.disconnect();
        }
        this.online = false;
        // Only a logout clears everConnected, so the next Connected reports first as true.
        if(logout) {
            this.everConnected = false;
        }
    }

    public static final List EVENT_NAMES;

    static {
        EVENT_NAMES = kotlin.collections.CollectionsKt.listOf(new String[]
{"account.qr", "account.status", "message.received", "message.ack", "outbound.sent", "outbound.failed", "outbound.deleted", "message.pinned", "chat.typing", "message.revoked", "message.removed", "message.reaction", "message.edited", "group.updated", "chat.updated", "chat.deleted", "chats.synced"});
    }


}
