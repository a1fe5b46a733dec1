/*
 * Holds a list of gateway options and the id of the selected one, each as a MutableStateFlow
 * exposed read-only through asStateFlow, plus a one-shot event stream built on a channel. The
 * constructor starts a SuspendTask in viewModelScope, with this view model passed in, as soon as
 * the object exists. Selection is written from outside through pendingState.
 */
package app.account2;

import kotlinx.coroutines.BuildersKt;
import androidx.lifecycle.ViewModelKt;
import app.avatar.SendViewModel;
import app.chat.SuspendTask;
import app.dispatch3.TaggedWrapper;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.channels.Channel;
import kotlin.collections.EmptyList;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import com.peltato.console.model.response.WaGatewayOption;
import java.util.List;

public final class ConnectionsViewModel2 extends SendViewModel {
    public String selectedId;
    public final TaggedWrapper handle;
    public final Channel eventChannel7;
    public final Flow eventFlow;

    public final StateFlow rows;
    public final MutableStateFlow<List<WaGatewayOption>> rowsState;
    public final StateFlow pending;
    public final MutableStateFlow<String> pendingState;

    public ConnectionsViewModel2(TaggedWrapper taggedWrapper) {
        this.handle = taggedWrapper;
        // -2 is Channel.BUFFERED, the default buffer size; with SUSPEND a sender waits when the
        // buffer is full instead of dropping events.
        Channel appRepository = ChannelKt.Channel(-2, BufferOverflow.SUSPEND, null);
        this.eventChannel7 = appRepository;
        // receiveAsFlow hands each event to only one collector, so events are consumed once rather
        // than replayed.
        this.eventFlow = FlowKt.receiveAsFlow(appRepository);
        MutableStateFlow rowsFlow = StateFlowKt.MutableStateFlow(EmptyList.INSTANCE);
        this.rowsState = rowsFlow;
        this.rows = FlowKt.asStateFlow(rowsFlow);
        // Starts as null, meaning no gateway is chosen yet.
        MutableStateFlow pendingFlow = StateFlowKt.MutableStateFlow(null);
        this.pendingState = pendingFlow;
        this.pending = FlowKt.asStateFlow(pendingFlow);
        // Launched last, after every flow is assigned, so the task never sees an unset field.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SuspendTask(13, null, this));
    }
}
