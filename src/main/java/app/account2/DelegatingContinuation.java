package app.account2;

import app.source.DataSource;

public final class DelegatingContinuation extends ib.c_2 {
    public Object result;
    public int label;
    public final DataSource owner;

    public DelegatingContinuation(DataSource owner, gb.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object q(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this call as a resumption for emit. emit is re-entered with
        // this continuation and a null value.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
