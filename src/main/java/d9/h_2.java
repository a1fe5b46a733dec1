package d9;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * A flow that passes on one signal for each value of its upstream (the screens' merged
 * "something changed" flows: each source is wrapped, the wrappers are merged, and the collector
 * redraws from the view models' current values, so the value itself is dropped). The kind names
 * the call site: 21 the connected-account page's render inputs (BaseActionFragment.observeRender),
 * 22 to 25 the pairing page's status, code, device and timer flows (PairFragment), 26 the inbox's
 * row-display inputs (InboxStateHandler mode 2, which reads the fragment's current state).
 */
public final class h_2 implements Flow<Object> {
    public final Flow upstream;
    public final int kind;

    public h_2(Flow upstream, int kind) {
        this.upstream = upstream;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public Object collect(FlowCollector collector, Continuation continuation) {
        switch (this.kind) {
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26: {
                FlowCollector signal = (value, step) -> collector.emit(Unit.INSTANCE, step);
                Object result = this.upstream.collect(signal, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            default:
                throw new IllegalArgumentException("h_2: no case " + this.kind);
        }
    }
}
