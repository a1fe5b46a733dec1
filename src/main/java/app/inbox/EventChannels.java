package app.inbox;

import kotlinx.coroutines.channels.BufferOverflow;

/**
 * Holds an event channel with a flow built on it, and a version state starting at 0 with a second
 * object built on it.
 */
public final class EventChannels {
    public final dc.i0_2 eventChannel;
    public final dc.c0_2 eventFlow;
    public final dc.p0_2 versionState = dc.j0_2.b(0);
    public final dc.d0_2 versionReadOnly = new dc.d0_2(this.versionState);

    public EventChannels() {
        BufferOverflow bufferOverflow = BufferOverflow.SUSPEND;
        dc.i0_2 createChannel = dc.j0_2.a(1, 1);
        this.eventChannel = createChannel;
        this.eventFlow = new dc.c0_2(createChannel);
    }
}
