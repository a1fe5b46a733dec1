package app.avatar;

import app.data.support.SupportDataLoader;

public final class OwnedContinuation extends ib.c_2 {
    public Object result;
    public int resultState;
    public final SupportDataLoader owner;

    public OwnedContinuation(SupportDataLoader supportDataLoader, gb.c_2 continuation) {
        super(continuation);
        this.owner = supportDataLoader;
    }

    @Override
    public final Object q(Object obj) {
        this.result = obj;
        // Sets the sign bit on each resume, then re-enters owner.g with this object.
        this.resultState = this.resultState | Integer.MIN_VALUE;
        return this.owner.g(null, this);
    }
}
