/*
 * Base view model with a one-off event channel exposed as eventFlow. receiveAsFlow delivers each
 * event to only one collector, and capacity -2 (Channel.BUFFERED) with SUSPEND makes senders wait
 * when the buffer is full.
 */
package app.chatdetails;

import app.ui.base.BaseViewModel;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public abstract class EventChannelHolder extends BaseViewModel {
    public final Channel events8 = ChannelKt.Channel(-2, BufferOverflow.SUSPEND, null);
    public final Flow eventFlow = FlowKt.receiveAsFlow(this.events8);
}
