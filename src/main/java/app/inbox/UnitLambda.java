package app.inbox;

/**
 * All three variants accept a unit value and return unit, so they behave the same. The shared
 * instances avoid creating a new one for each use.
 */
public final class UnitLambda implements dc.h_2 {
    public static final UnitLambda ZERO = new UnitLambda(0);
    public static final UnitLambda ONE = new UnitLambda(1);
    public static final UnitLambda TWO = new UnitLambda(2);

    public final int variant;

    public UnitLambda(int i) {
        this.variant = i;
    }

    @Override
    public final Object g(Object obj, gb.c_2 continuation) {
        switch (this.variant) {
            case 0: {
                cb.l_2 unit = (cb.l_2) obj;
                return cb.l_2.a;
            }
            case 1: {
                cb.l_2 unit = (cb.l_2) obj;
                return cb.l_2.a;
            }
            default: {
                cb.l_2 unit = (cb.l_2) obj;
                return cb.l_2.a;
            }
        }
    }
}
