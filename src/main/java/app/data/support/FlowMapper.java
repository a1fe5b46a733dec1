/*
 * Wraps an upstream Flow and, when collected, passes its values through a collector chosen by the
 * variant number. It returns Unit once collection finishes, or the suspension marker if collection
 * suspends. Variants 0 to 27 pick an EventTypeTable mode, while variant 28 and every other value
 * pick one of two CollectAdapter modes; each wrapper receives the caller's downstream collector. A
 * FlowMapper holds no mutable state, so each collect builds its own new wrapping collector and one
 * instance can be collected many times.
 */
package app.data.support;

import app.inbox.CollectAdapter;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class FlowMapper implements Flow {

    /**
     * Selects the collector mode; values 0 through 28 have their own case, and any other value,
     * including negative ones, falls to the default CollectAdapter mode 1.
     */
    public final int variant;
    /**
     * The source Flow; it is collected once for each call to collect on this wrapper.
     */
    public final Flow upstream;

    /**
     * Takes the upstream first and the variant second, the reverse of the field order; the variant
     * is fixed for the object's lifetime.
     */
    public FlowMapper(Flow upstream, int variant) {
        this.variant = variant;
        this.upstream = upstream;
    }

    /**
     * Returns Unit when upstream.collect completes without suspending, and otherwise hands back
     * COROUTINE_SUSPENDED so the caller suspends and is later resumed through continuation;
     * exceptions from upstream or the wrapper propagate unchanged.
     */
    @Override
    public final Object collect(FlowCollector self, Continuation continuation) {
        // Each variant wraps the downstream collector in the matching mapping collector
        switch (variant) {
            // Variants 0 to 6 map to the EventTypeTable mode one higher: variant 0 uses mode 1 and
            // variant 6 uses mode 7.
            case 0: {
                EventTypeTable transformer = new EventTypeTable(self, 1);
                Object prev = upstream.collect(transformer, continuation);
                // Any non-suspended return value from upstream.collect is replaced by Unit; only
                // the COROUTINE_SUSPENDED marker passes through.
                return prev != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : prev;
            }
            case 1: {
                EventTypeTable transformer = new EventTypeTable(self, 2);
                Object prev = upstream.collect(transformer, continuation);
                return prev != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : prev;
            }
            case 2: {
                EventTypeTable transformer = new EventTypeTable(self, 3);
                Object prev = upstream.collect(transformer, continuation);
                return prev != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : prev;
            }
            case 3: {
                EventTypeTable transformer = new EventTypeTable(self, 4);
                Object prev = upstream.collect(transformer, continuation);
                return prev != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : prev;
            }
            case 4: {
                EventTypeTable transformer = new EventTypeTable(self, 5);
                Object prev = upstream.collect(transformer, continuation);
                return prev != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : prev;
            }
            case 5: {
                EventTypeTable transformer = new EventTypeTable(self, 6);
                Object prev = upstream.collect(transformer, continuation);
                return prev != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : prev;
            }
            case 6: {
                EventTypeTable transformer = new EventTypeTable(self, 7);
                Object prev = upstream.collect(transformer, continuation);
                return prev != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : prev;
            }
            // Variant 7 wraps around to EventTypeTable mode 0 instead of mode 8.
            case 7: {
                EventTypeTable transformer = new EventTypeTable(self, 0);
                Object prev = upstream.collect(transformer, continuation);
                return prev != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : prev;
            }
            // Variants 8 and 9 use the mode with the same number, unlike their neighbours.
            case 8: {
                EventTypeTable transformer = new EventTypeTable(self, 8);
                Object prev = upstream.collect(transformer, continuation);
                return prev != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : prev;
            }
            case 9: {
                EventTypeTable transformer = new EventTypeTable(self, 9);
                Object prev = upstream.collect(transformer, continuation);
                return prev != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : prev;
            }
            // From variant 10 to 16 the mode is again one higher (10 uses 11, 16 uses 17), so no
            // case in this switch selects mode 10.
            case 10: {
                EventTypeTable transformer = new EventTypeTable(self, 11);
                Object prev = upstream.collect(transformer, continuation);
                return prev != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : prev;
            }
            case 11: {
                EventTypeTable transformer = new EventTypeTable(self, 12);
                Object prev = upstream.collect(transformer, continuation);
                return prev != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : prev;
            }
            case 12: {
                EventTypeTable transformer = new EventTypeTable(self, 13);
                Object prev = upstream.collect(transformer, continuation);
                return prev != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : prev;
            }
            case 13: {
                EventTypeTable transformer = new EventTypeTable(self, 14);
                Object prev = upstream.collect(transformer, continuation);
                return prev != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : prev;
            }
            case 14: {
                EventTypeTable transformer = new EventTypeTable(self, 15);
                Object prev = upstream.collect(transformer, continuation);
                return prev != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : prev;
            }
            case 15: {
                EventTypeTable transformer = new EventTypeTable(self, 16);
                Object prev = upstream.collect(transformer, continuation);
                return prev != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : prev;
            }
            case 16: {
                EventTypeTable transformer = new EventTypeTable(self, 17);
                Object prev = upstream.collect(transformer, continuation);
                return prev != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : prev;
            }
            // From variant 17 to 27 the mode is two higher (17 uses 19, 27 uses 29), so mode 18 is
            // not selected by any case here.
            case 17: {
                EventTypeTable transformer = new EventTypeTable(self, 19);
                Object prev = upstream.collect(transformer, continuation);
                return prev != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : prev;
            }
            case 18: {
                EventTypeTable transformer = new EventTypeTable(self, 20);
                Object prev = upstream.collect(transformer, continuation);
                return prev != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : prev;
            }
            case 19: {
                EventTypeTable transformer = new EventTypeTable(self, 21);
                Object prev = upstream.collect(transformer, continuation);
                return prev != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : prev;
            }
            case 20: {
                EventTypeTable transformer = new EventTypeTable(self, 22);
                Object prev = upstream.collect(transformer, continuation);
                return prev != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : prev;
            }
            case 21: {
                EventTypeTable transformer = new EventTypeTable(self, 23);
                Object prev = upstream.collect(transformer, continuation);
                return prev != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : prev;
            }
            case 22: {
                EventTypeTable transformer = new EventTypeTable(self, 24);
                Object prev = upstream.collect(transformer, continuation);
                return prev != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : prev;
            }
            case 23: {
                EventTypeTable transformer = new EventTypeTable(self, 25);
                Object prev = upstream.collect(transformer, continuation);
                return prev != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : prev;
            }
            case 24: {
                EventTypeTable transformer = new EventTypeTable(self, 26);
                Object prev = upstream.collect(transformer, continuation);
                return prev != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : prev;
            }
            case 25: {
                EventTypeTable transformer = new EventTypeTable(self, 27);
                Object prev = upstream.collect(transformer, continuation);
                return prev != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : prev;
            }
            case 26: {
                EventTypeTable transformer = new EventTypeTable(self, 28);
                Object prev = upstream.collect(transformer, continuation);
                return prev != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : prev;
            }
            case 27: {
                EventTypeTable transformer = new EventTypeTable(self, 29);
                Object prev = upstream.collect(transformer, continuation);
                return prev != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : prev;
            }
            // Variant 28 switches the wrapper type to CollectAdapter in mode 0 and hands it the
            // same downstream collector.
            case 28: {
                CollectAdapter transformer = new CollectAdapter(self, 0);
                Object prev = upstream.collect(transformer, continuation);
                return prev != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : prev;
            }
            // Reached for 29 and for every value outside 0 to 28, such as -1 or 100; each of these
            // collects through CollectAdapter mode 1.
            default: {
                CollectAdapter transformer = new CollectAdapter(self, 1);
                Object prev = upstream.collect(transformer, continuation);
                return prev != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : prev;
            }
        }
    }
}
