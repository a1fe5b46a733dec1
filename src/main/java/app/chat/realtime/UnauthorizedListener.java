package app.chat.realtime;

import app.support.ClickActionHandler;

/**
 * Drops the client's connection and reports [Unauthorized] with [generation],
 * but only while [socket] is still the client's live socket.
 */
public final class UnauthorizedListener implements sa.a_2 {

    public final RealtimeClient client;
    public final ra.q_2 socket;
    public final long generation;

    public UnauthorizedListener(RealtimeClient client, ra.q_2 socket, long generation) {
        this.client = client;
        this.socket = socket;
        this.generation = generation;
    }

    @Override
    public final void a(Object[] args) {
        RealtimeClient c = this.client;
        ra.q_2 expected = this.socket;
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
