package app.support2;

public final class StateContinuation extends ib.c_2 {
    public final Outcome outcome;
    public Object input;
    public int state;

    public StateContinuation(Outcome outcome, ib.c_2 continuationImpl) {
        super(continuationImpl);
        this.outcome = outcome;
    }

    @Override // ib.c_2
    public final Object q(Object obj) {
        this.input = obj;
        this.state |= Integer.MIN_VALUE;
        return this.outcome.resolve(this);
    }
}
