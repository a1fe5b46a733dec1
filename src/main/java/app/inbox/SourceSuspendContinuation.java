package app.inbox;

/**
 * Continuation for CollectAdapter.g. It stores the resumed result and calls g again with itself.
 */
public final class SourceSuspendContinuation extends ib.c_2 {
    public Object result;
    public int label;
    public final CollectAdapter adapter;

    public SourceSuspendContinuation(CollectAdapter collectAdapter, gb.c_2 continuation) {
        super(continuation);
        this.adapter = collectAdapter;
    }

    @Override
    public final Object q(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.adapter.g(null, this);
    }
}
