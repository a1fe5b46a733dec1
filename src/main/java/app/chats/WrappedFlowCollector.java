/*
 * A Flow that forwards collection to an upstream flow, wrapping the downstream collector in a
 * CollectAdapter whose variant is derived from kind. Nothing runs until collect is called, each
 * collect call builds a new adapter, and the upstream's suspension result is passed through.
 */
package app.chats;

import app.inbox.CollectAdapter;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.Flow;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class WrappedFlowCollector implements Flow {
    public final int kind;
    /**
     * The source flow, collected once per collect call on this wrapper.
     */
    public final Flow upstream;

    public WrappedFlowCollector(Flow flowSource, int i) {
        this.kind = i;
        this.upstream = flowSource;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // For kind 0 through 3 the adapter variant is kind plus 2, so kind 1 gives variant 3; any
        // other kind, such as 9, gives variant 6.
        switch (this.kind) {
            case 0:
                Object collect2 = this.upstream.collect(new CollectAdapter(flowCollector, 2), continuation);
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                Unit unit = Unit.INSTANCE;
                // Returns the COROUTINE_SUSPENDED marker when upstream suspended, so the caller
                // suspends too; any finished result is reported as Unit.
                return collect2 == coroutineSingletons ? collect2 : unit;
            case 1:
                Object collect3 = this.upstream.collect(new CollectAdapter(flowCollector, 3), continuation);
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                Unit unit2 = Unit.INSTANCE;
                return collect3 == coroutineSingletons2 ? collect3 : unit2;
            case 2:
                Object collect4 = this.upstream.collect(new CollectAdapter(flowCollector, 4), continuation);
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                Unit unit3 = Unit.INSTANCE;
                return collect4 == coroutineSingletons3 ? collect4 : unit3;
            case 3:
                Object collect5 = this.upstream.collect(new CollectAdapter(flowCollector, 5), continuation);
                CoroutineSingletons coroutineSingletons4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                Unit unit4 = Unit.INSTANCE;
                return collect5 == coroutineSingletons4 ? collect5 : unit4;
            default:
                Object collect6 = this.upstream.collect(new CollectAdapter(flowCollector, 6), continuation);
                CoroutineSingletons coroutineSingletons5 = CoroutineSingletons.COROUTINE_SUSPENDED;
                Unit unit5 = Unit.INSTANCE;
                return collect6 == coroutineSingletons5 ? collect6 : unit5;
        }
    }
}
