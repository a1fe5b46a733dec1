package app.inbox;

import app.data.support.SupportFlowCollector;

/**
 * Continuation for SupportFlowCollector.emit. It stores the resumed result and calls emit again with a
 * null first argument and itself.
 */
public final class SourceContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final SupportFlowCollector source;

    public SourceContinuation(SupportFlowCollector collector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.source = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.source.emit(null, this);
    }
}
