package app.inbox;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * The collector the R8-merged "map to a redraw signal" flows wrap their downstream in:
 * {@code app.chats.WrappedFlowCollector} (kinds 2-6: the API-key detail screen's name and scope,
 * the API-key list's four flows, the broadcast screen's recipient and status) and
 * {@code app.data.support.FlowMapper} (kinds 0 and 1: the inbox's view-model flows). Each value the
 * upstream emits reaches the downstream as {@link Unit}: the renderers behind these merges read
 * everything they show from the view model's current state (see ApiKeyDetailCollector kind 1:
 * "The emitted Unit is only a redraw signal"), so only the fact of a change is passed on.
 */
public final class CollectAdapter implements FlowCollector {
    public final FlowCollector downstream;
    public final int kind;

    public CollectAdapter(FlowCollector downstream, int kind) {
        this.downstream = downstream;
        this.kind = kind;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        if (kind < 0 || kind > 6) {
            throw new IllegalStateException("CollectAdapter has no kind " + kind);
        }
        // A tail call: the downstream's COROUTINE_SUSPENDED (or its Unit) is this emit's result.
        return downstream.emit(Unit.INSTANCE, continuation);
    }
}
