package app.account2;

import ac.CoroutineBuilders;
import androidx.lifecycle.ViewModelKt;
import app.avatar.SendViewModel;
import app.chat.SuspendTask;
import app.dispatch3.TaggedWrapper;
import c5.ChannelKt;
import cc.AppRepository;
import db.EmptyList;
import app.ui.bridge.Channel;
import app.ui.bridge.MutableStateFlow;
import app.ui.bridge.StateFlow;
import app.ui.bridge.StateFlowKt;

/**
 * Rows start as an empty list and the pending selection starts as null. Case 1 of ActionLambda
 * sets the selection to a gateway id.
 */
public final class ConnectionsViewModel2 extends SendViewModel {
    public String selectedId;
    public final TaggedWrapper handle;
    public final AppRepository eventChannel7;
    public final Channel eventFlow;

    public final StateFlow rows;
    public final MutableStateFlow rowsState;
    public final StateFlow pending;
    public final MutableStateFlow pendingState;

    public ConnectionsViewModel2(TaggedWrapper taggedWrapper) {
        this.handle = taggedWrapper;
        AppRepository appRepository = ChannelKt.createChannel(-2, 6, null);
        this.eventChannel7 = appRepository;
        this.eventFlow = new Channel(appRepository);
        MutableStateFlow rowsFlow = StateFlowKt.MutableStateFlow(EmptyList.INSTANCE);
        this.rowsState = rowsFlow;
        this.rows = new StateFlow(rowsFlow);
        MutableStateFlow pendingFlow = StateFlowKt.MutableStateFlow(null);
        this.pendingState = pendingFlow;
        this.pending = new StateFlow(pendingFlow);
        // This task starts as soon as the view model is constructed, in a scope that ends with the
        // view model.
        CoroutineBuilders.launch(ViewModelKt.getViewModelScope(this), null, new SuspendTask(13, null, this), 3);
    }
}
