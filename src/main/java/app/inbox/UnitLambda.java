/*
 * A FlowCollector that takes a Unit value, discards it and returns Unit; the three shared
 * instances differ only in variant, and every branch does the same.
 */
package app.inbox;

public final class UnitLambda implements kotlinx.coroutines.flow.FlowCollector {
    public static final UnitLambda ZERO = new UnitLambda(0);
    public static final UnitLambda ONE = new UnitLambda(1);
    public static final UnitLambda TWO = new UnitLambda(2);

    public final int variant;

    public UnitLambda(int i) {
        this.variant = i;
    }

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        switch (this.variant) {
            case 0: {
                // The cast throws ClassCastException for any value that is neither Unit nor null.
                kotlin.Unit unit = (kotlin.Unit) obj;
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                kotlin.Unit unit = (kotlin.Unit) obj;
                return kotlin.Unit.INSTANCE;
            }
            default: {
                kotlin.Unit unit = (kotlin.Unit) obj;
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
