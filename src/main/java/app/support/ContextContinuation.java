package app.support;

import android.content.Context;

public final class ContextContinuation extends ib.c_2 {
    public v2.x_2 owner;
    public Context context;
    public Object result;
    public int state;

    public ContextContinuation(gb.c_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object q(Object obj) {
        this.result = obj;
        // Sets the sign bit of state as a flag, then re-enters d7.b_2.v with this continuation.
        this.state |= Integer.MIN_VALUE;
        return d7.b_2.v(null, null, this);
    }
}
