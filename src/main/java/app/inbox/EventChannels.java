/*
 * Holds two flows: a hot event stream with no replay and a one-slot buffer, and a version counter
 * that starts at 0. Each mutable flow is paired with a read-only view, so observers can collect
 * without being able to emit.
 */
package app.inbox;

import kotlinx.coroutines.channels.BufferOverflow;

public final class EventChannels {
    public final kotlinx.coroutines.flow.MutableSharedFlow eventChannel;
    public final kotlinx.coroutines.flow.SharedFlow eventFlow;
    public final kotlinx.coroutines.flow.MutableStateFlow versionState = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(0);
    public final kotlinx.coroutines.flow.StateFlow versionReadOnly = kotlinx.coroutines.flow.FlowKt.asStateFlow(this.versionState);

    public EventChannels() {
        BufferOverflow bufferOverflow = BufferOverflow.SUSPEND;
        // Replay 0 means a new collector receives no earlier events; the extra buffer of 1 lets
        // one emit return without waiting for a slow collector, and with SUSPEND a further pending
        // emit suspends instead of being dropped.
        kotlinx.coroutines.flow.MutableSharedFlow createChannel = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 1, bufferOverflow);
        this.eventChannel = createChannel;
        this.eventFlow = kotlinx.coroutines.flow.FlowKt.asSharedFlow(createChannel);
    }
}
