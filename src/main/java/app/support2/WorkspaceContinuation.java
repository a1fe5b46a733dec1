package app.support2;

public final class WorkspaceContinuation extends ib.c_2 {
    public final c0.f_2 owner;
    public Object input;
    public int state;
    public String name;

    public WorkspaceContinuation(c0.f_2 callback, ib.c_2 continuationImpl) {
        super(continuationImpl);
        this.owner = callback;
    }

    @Override // ib.c_2
    public final Object q(Object obj) {
        this.input = obj;
        this.state |= Integer.MIN_VALUE;
        // Sets the top bit of state with the low bits kept. v then receives null and this object.
        return this.owner.v(null, this);
    }
}
