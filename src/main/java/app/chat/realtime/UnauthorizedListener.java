package app.chat.realtime;

import app.support.ClickActionHandler;

/**
 * Drops the client's connection and reports [Unauthorized] with [generation],
 * but only while [socket] is still the client's live socket.
 */
public final class UnauthorizedListener implements io.socket.emitter.Emitter.Listener {

    public final RealtimeClient client;
    public final io.socket.client.Socket socket;
    public final long generation;

    public UnauthorizedListener(RealtimeClient client, io.socket.client.Socket socket, long generation) {
        this.client = client;
        this.socket = socket;
        this.generation = generation;
    }

    @Override
    public final void call(Object... args) {
        RealtimeClient c = this.client;
        io.socket.client.Socket expected = this.socket;
        long id = this.generation;
        if (c.socket != expected) {
            // A newer socket took over; this callback is stale.
            return;
        }
        // Not a logout, so everConnected stays set and the next connect reports first as false.
        c.disconnect(false);
        ClickActionHandler l = c.listener;
        if (l != null) {
            // The generation given at construction is reported unchanged.
            l.invoke(new Unauthorized(id));
        }
    }
}
