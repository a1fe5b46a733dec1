package app.chats;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * A read-only view of a state that its view model keeps up to date: readers see a StateFlow, and
 * the view model (and the screen's first render, which reads {@link #flow} directly) reach the
 * mutable state behind it.
 */
public final class StateView<T> implements StateFlow<T> {
    public final MutableStateFlow<T> flow;

    public StateView(T initial) {
        this.flow = StateFlowKt.MutableStateFlow(initial);
    }

    @Override
    public T getValue() {
        return flow.getValue();
    }

    @Override
    public List<T> getReplayCache() {
        return flow.getReplayCache();
    }

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public Object collect(FlowCollector collector, Continuation continuation) {
        return flow.collect(collector, continuation);
    }
}
