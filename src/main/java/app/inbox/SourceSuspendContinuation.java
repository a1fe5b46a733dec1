package app.inbox;

/**
 * Continuation for CollectAdapter.emit. It stores the resumed result and calls emit again with itself.
 */
public final class SourceSuspendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final CollectAdapter adapter;

    public SourceSuspendContinuation(CollectAdapter collectAdapter, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.adapter = collectAdapter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.adapter.emit(null, this);
    }
}
